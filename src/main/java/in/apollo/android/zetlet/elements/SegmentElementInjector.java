package in.apollo.android.zetlet.elements;

import dagger.MembersInjector;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the analytics tracker field on a SegmentElement from a
 * provider.
 */
public final class SegmentElementInjector implements MembersInjector<SegmentElement> {
    private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

    public SegmentElementInjector(
            Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
        // This check only runs when the JVM has assertions enabled.
        assert zetaAnalyticsManagerProvider != null;
        this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    }

    public static MembersInjector<SegmentElement> create(
            Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
        return new SegmentElementInjector(zetaAnalyticsManagerProvider);
    }

    @Override
    public void injectMembers(SegmentElement instance) {
        injectZetaAnalyticsManager(instance);
    }

    /**
     * Throws for a null instance before the provider is called. Otherwise it stores whatever the
     * provider returns for this call.
     */
    public void injectZetaAnalyticsManager(SegmentElement instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    }

}
