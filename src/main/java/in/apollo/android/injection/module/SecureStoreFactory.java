/*
 * Supplies a SecureStore by calling module.provideSignatureStore() on each get();
 * AuthenticatorFactory takes a Provider of this same type as one of its inputs.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.signatory.store.SecureStore;

public final class SecureStoreFactory implements Factory<SecureStore> {
  private final ApplicationModule module;

  public SecureStoreFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SecureStore get() {
    // A null store throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSignatureStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecureStore> create(ApplicationModule module) {
    return new SecureStoreFactory(module);
  }
}
