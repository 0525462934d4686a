/*
 * Creates an AppChangeTracker from a Context by calling the module's provideUserDataStore. The
 * Context is drawn from its provider on each provide() or get() call.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import in.apollo.android.userdata.apps.AppChangeTracker;

import javax.inject.Provider;

public final class UserDataClientFactory implements dagger.internal.Factory {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provide();
  }

  public UserDataClientFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public AppChangeTracker provide() {
    // The Context is the module method's only input. A null tracker from the module throws a
    // NullPointerException instead of being returned.
    return dagger.internal.Preconditions.checkNotNull(module.provideUserDataStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AppChangeTracker> create(AppModule module,
      Provider<Context> contextProvider) {
    return new UserDataClientFactory(module, contextProvider);
  }
}
