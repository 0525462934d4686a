/*
 * Supplies an AddFundsConnector by passing the CurrencyManager from its provider to
 * AppModule.providePluginConnector and rejecting a null result.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.plugin.AddFundsConnector;

import javax.inject.Provider;

public final class PluginManagerFactory implements Factory<AddFundsConnector> {
  private final AppModule module;

  /**
   * The same CurrencyManager type that ZsaServiceFactory passes to provideZsaService.
   */
  private final Provider<CurrencyManager> currencyServiceProvider;

  public PluginManagerFactory(
      AppModule module, Provider<CurrencyManager> currencyServiceProvider) {
    assert module != null;
    this.module = module;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  @Override
  public AddFundsConnector get() {
    // The CurrencyManager is resolved and the module called on every get(); this factory keeps no
    // connector.
    return Preconditions.checkNotNull(
        module.providePluginConnector(currencyServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddFundsConnector> create(
      AppModule module, Provider<CurrencyManager> currencyServiceProvider) {
    return new PluginManagerFactory(module, currencyServiceProvider);
  }
}
