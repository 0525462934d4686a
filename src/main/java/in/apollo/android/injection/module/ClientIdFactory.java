/*
 * Serves module.provideMercuryScopeName() as an injectable String, calling the module again on
 * each get().
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientIdFactory implements Factory<String> {
  private final ApplicationModule module;

  public ClientIdFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // The message names the contract: a non-@Nullable binding returned null, so
    // NullPointerException is thrown.
    return Preconditions.checkNotNull(
        module.provideMercuryScopeName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ClientIdFactory(module);
  }
}
