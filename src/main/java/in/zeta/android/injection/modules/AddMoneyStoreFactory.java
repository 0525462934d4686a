/*
 * Produces an AddMoneyStore from AppModule.provideAddMoneyStore, giving it the Context its
 * provider returns at call time, and refuses a null result.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.AddMoneyStore;

import javax.inject.Provider;

public final class AddMoneyStoreFactory implements Factory<AddMoneyStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Only stores references; the Context provider is not consulted until get().
   */
  public AddMoneyStoreFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddMoneyStore get() {
    // Each call fetches the Context again and invokes the module again, so whether one store is
    // reused depends on how the providers are scoped.
    return Preconditions.checkNotNull(
        module.provideAddMoneyStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddMoneyStore> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AddMoneyStoreFactory(module, contextProvider);
  }
}
