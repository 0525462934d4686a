/*
 * Supplies the DatabaseManager that AppModule.provideUserDataSettings builds from the Context its
 * provider returns, rejecting a null result.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.userdata.database.DatabaseManager;

import javax.inject.Provider;

public final class UserDataStoreFactory implements Factory<DatabaseManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Construction resolves nothing; the Context provider is used only in get().
   */
  public UserDataStoreFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseManager get() {
    // Both the Context lookup and the module call repeat on each get(), so whether one
    // DatabaseManager is shared depends on provider scoping.
    return Preconditions.checkNotNull(
        module.provideUserDataSettings(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseManager> create(
      AppModule module, Provider<Context> contextProvider) {
    return new UserDataStoreFactory(module, contextProvider);
  }
}
