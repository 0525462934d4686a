/*
 * Yields the String from module.provideMercuryScopeId(), fetched anew on each get() and never
 * stored.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientSecretFactory implements Factory<String> {
  private final ApplicationModule module;

  public ClientSecretFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // checkNotNull passes a non-null value straight through and throws NullPointerException on
    // null.
    return Preconditions.checkNotNull(
        module.provideMercuryScopeId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ClientSecretFactory(module);
  }
}
