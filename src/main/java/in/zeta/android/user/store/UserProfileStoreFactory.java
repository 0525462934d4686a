/*
 * Gives dependency injection a UserProfileStore built from the Context provider, creating a new
 * store on every get call.
 */
package in.zeta.android.user.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileStoreFactory implements Factory<UserProfileStore> {
  private final Provider<Context> contextProvider;

  public UserProfileStoreFactory(Provider<Context> contextProvider) {
    // The assert runs only when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserProfileStore get() {
    return new UserProfileStore(contextProvider.get());
  }

  public static Factory<UserProfileStore> create(Provider<Context> contextProvider) {
    return new UserProfileStoreFactory(contextProvider);
  }
}
