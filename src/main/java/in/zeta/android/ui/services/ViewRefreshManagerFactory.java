/*
 * Builds ViewRefreshManager instances for dependency injection by taking an AppDataStore and a
 * TemplateService from their providers on each get call. The static create method wraps the two
 * providers in a factory, and the constructor only stores them.
 */
package in.zeta.android.ui.services;

import dagger.internal.Factory;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateService;

import javax.inject.Provider;

public final class ViewRefreshManagerFactory implements Factory<ViewRefreshManager> {

    private final Provider<AppDataStore> appDataProvider;
    private final Provider<TemplateService> templateServiceProvider;

    public ViewRefreshManagerFactory(
            Provider<AppDataStore> appDataProvider,
            Provider<TemplateService> templateServiceProvider) {
        // assert checks only when assertions are enabled, so otherwise a null provider is stored
        // and fails later in get.
        assert appDataProvider != null;
        this.appDataProvider = appDataProvider;

        assert templateServiceProvider != null;
        this.templateServiceProvider = templateServiceProvider;
    }

    @Override
    public ViewRefreshManager get() {
        // Each call creates a new manager, and that manager subscribes itself to the store and the
        // service in its constructor.
        return new ViewRefreshManager(appDataProvider.get(), templateServiceProvider.get());
    }

    public static Factory<ViewRefreshManager> create(Provider<AppDataStore> appDataProvider,
                                                     Provider<TemplateService> templateServiceProvider) {
        return new ViewRefreshManagerFactory(appDataProvider, templateServiceProvider);
    }
}
