/*
 * Members injector that fills ActionHandler's three @Inject fields from providers. The providers
 * are fixed at construction through create or the constructor. Each injectMembers call takes a
 * fresh get() from each provider, so whether instances are shared depends on how the providers are
 * scoped.
 */
package in.apollo.android.zetlet;

import dagger.MembersInjector;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class ActionHandlerMembersInjector implements MembersInjector<ActionHandler> {
    private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
    private final Provider<ZetletHandler> zetletDataApiManagerProvider;
    private final Provider<ZetletService> zetletServiceProvider;

    public ActionHandlerMembersInjector(Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<ZetletHandler> zetletDataApiManagerProvider, Provider<ZetletService> zetletServiceProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert zetaAnalyticsManagerProvider != null;
        this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
        assert zetletDataApiManagerProvider != null;
        this.zetletDataApiManagerProvider = zetletDataApiManagerProvider;
        assert zetletServiceProvider != null;
        this.zetletServiceProvider = zetletServiceProvider;
    }

    public static MembersInjector<ActionHandler> create(Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<ZetletHandler> zetletDataApiManagerProvider, Provider<ZetletService> zetletServiceProvider) {
        return new ActionHandlerMembersInjector(zetaAnalyticsManagerProvider, zetletDataApiManagerProvider, zetletServiceProvider);
    }

    @Override
    public void injectMembers(ActionHandler instance) {
        // A null target is rejected explicitly with a clear message instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
            instance.zetletDataApiManager = this.zetletDataApiManagerProvider.get();
            instance.zetletService = this.zetletServiceProvider.get();
        }
    }
}
