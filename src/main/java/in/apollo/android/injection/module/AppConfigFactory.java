/*
 * Supplies the ThemeConfigProvider binding by passing an AppConfigManager, CurrencyManager,
 * Context, ThemeConfigManager and ThemeConfigManager2 to ApplicationModule.provideCommerceHelper.
 * The five providers are stored at construction and resolved only inside provide(), which get()
 * calls directly. TemplatingEngineFactory in this package takes a Provider<ThemeConfigProvider>,
 * so a graph that wires the two together builds this object on the way to an AppDataStore.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.config.ThemeConfigProvider;
import in.apollo.android.currency.CurrencyManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;

import javax.inject.Provider;

public final class AppConfigFactory implements dagger.internal.Factory<ThemeConfigProvider> {
    private final ApplicationModule module;
    private final Provider<AppConfigManager> appConfigServiceProvider;
    private final Provider<CurrencyManager> currencyServiceProvider;
    private final Provider<Context> contextProvider;
    /**
     * ThemeConfigManager and ThemeConfigManager2 are separate types with separate providers, and
     * both are required. The module receives them as its fourth and fifth arguments.
     */
    private final Provider<ThemeConfigManager> themeConfigServiceProvider;
    private final Provider<ThemeConfigManager2> themeManagerProvider;

    @Override
    public ThemeConfigProvider get() {
        return provide();
    }

    public AppConfigFactory(ApplicationModule module, Provider<AppConfigManager> appConfigServiceProvider, Provider<CurrencyManager> currencyServiceProvider, Provider<Context> contextProvider, Provider<ThemeConfigManager> themeConfigServiceProvider, Provider<ThemeConfigManager2> themeManagerProvider) {
        assert module != null;
        this.module = module;
        assert appConfigServiceProvider != null;
        this.appConfigServiceProvider = appConfigServiceProvider;
        assert currencyServiceProvider != null;
        this.currencyServiceProvider = currencyServiceProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert themeConfigServiceProvider != null;
        this.themeConfigServiceProvider = themeConfigServiceProvider;
        assert themeManagerProvider != null;
        this.themeManagerProvider = themeManagerProvider;
    }

    public ThemeConfigProvider provide() {
        // Dependencies are fetched left to right, with the Context third. Nothing is cached, so
        // repeated get() calls query every provider and the module again.
        return dagger.internal.Preconditions.checkNotNull(module.provideCommerceHelper(appConfigServiceProvider.get(), currencyServiceProvider.get(), contextProvider.get(), themeConfigServiceProvider.get(), themeManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ThemeConfigProvider> create(ApplicationModule module, Provider<AppConfigManager> appConfigServiceProvider, Provider<CurrencyManager> currencyServiceProvider, Provider<Context> contextProvider, Provider<ThemeConfigManager> themeConfigServiceProvider, Provider<ThemeConfigManager2> themeManagerProvider) {
        return new AppConfigFactory(module, appConfigServiceProvider, currencyServiceProvider, contextProvider, themeConfigServiceProvider, themeManagerProvider);
    }
}
