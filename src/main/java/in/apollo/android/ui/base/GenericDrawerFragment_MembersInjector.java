/*
 * Fills the six injected fields of GenericDrawerFragment from Providers, which is possible because
 * those fields are package-private and this class is in the same package. create is a static
 * factory that builds the injector. Each injectMembers call asks every provider again, so whether
 * instances are shared depends on the providers. Field assignment follows the declaration order of
 * the providers.
 */
package in.apollo.android.ui.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.DrawerHost;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class GenericDrawerFragment_MembersInjector
        implements MembersInjector<GenericDrawerFragment> {
    private final Provider<Gson> gsonProvider;

    private final Provider<TemplateService> templateServiceProvider;

    private final Provider<ZetletService> zetletServiceProvider;

    private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

    private final Provider<DrawerHost> baseUIConnectorProvider;

    private final Provider<AppDataStore> appDataProvider;

    public GenericDrawerFragment_MembersInjector(
            Provider<Gson> gsonProvider,
            Provider<TemplateService> templateServiceProvider,
            Provider<ZetletService> zetletServiceProvider,
            Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
            Provider<DrawerHost> baseUIConnectorProvider,
            Provider<AppDataStore> appDataProvider) {
        // These checks run only when JVM assertions are enabled; otherwise a null provider is
        // accepted and fails later, at get().
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert templateServiceProvider != null;
        this.templateServiceProvider = templateServiceProvider;
        assert zetletServiceProvider != null;
        this.zetletServiceProvider = zetletServiceProvider;
        assert zetaAnalyticsManagerProvider != null;
        this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
        assert baseUIConnectorProvider != null;
        this.baseUIConnectorProvider = baseUIConnectorProvider;
        assert appDataProvider != null;
        this.appDataProvider = appDataProvider;
    }

    public static MembersInjector<GenericDrawerFragment> create(
            Provider<Gson> gsonProvider,
            Provider<TemplateService> templateServiceProvider,
            Provider<ZetletService> zetletServiceProvider,
            Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
            Provider<DrawerHost> baseUIConnectorProvider,
            Provider<AppDataStore> appDataProvider) {
        return new GenericDrawerFragment_MembersInjector(
                gsonProvider,
                templateServiceProvider,
                zetletServiceProvider,
                zetaAnalyticsManagerProvider,
                baseUIConnectorProvider,
                appDataProvider);
    }

    @Override
    public void injectMembers(GenericDrawerFragment instance) {
        // The Dagger entry point hands off to injectFields, which does the work.
        injectFields(instance);
    }

    public void injectFields(GenericDrawerFragment instance) {
        // A null fragment fails with an explicit message before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = gsonProvider.get();
        instance.templateService = templateServiceProvider.get();
        instance.zetletService = zetletServiceProvider.get();
        instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
        instance.baseUIConnector = baseUIConnectorProvider.get();
        instance.appDataProvider = appDataProvider.get();
    }
}
