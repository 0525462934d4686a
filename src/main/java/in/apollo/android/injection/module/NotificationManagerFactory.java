/*
 * Provides Android's NotificationManager through module.provideNotificationManager(), calling it
 * once per get() and keeping nothing.
 */
package in.apollo.android.injection.module;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final ApplicationModule module;

  public NotificationManagerFactory(ApplicationModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    // The module may not return null here; that case throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideNotificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(ApplicationModule module) {
    return new NotificationManagerFactory(module);
  }
}
