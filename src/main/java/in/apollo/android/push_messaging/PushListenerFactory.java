/*
 * Enum singleton Dagger factory whose get calls PushModule.providePushListener each time and
 * throws NullPointerException, with a message, if that returns null.
 */
package in.apollo.android.push_messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum PushListenerFactory implements Factory<PushListener> {
  INSTANCE;

  @Override
  public PushListener get() {
    return Preconditions.checkNotNull(PushModule.providePushListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushListener> create() {
    return INSTANCE;
  }
}
