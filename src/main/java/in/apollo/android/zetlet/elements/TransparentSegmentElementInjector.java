package in.apollo.android.zetlet.elements;

import dagger.MembersInjector;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the inherited analytics tracker field on a
 * TransparentSegmentElement from a provider.
 */
public final class TransparentSegmentElementInjector implements MembersInjector<TransparentSegmentElement> {
    private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

    public TransparentSegmentElementInjector(
            Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
        // This check only runs when the JVM has assertions enabled.
        assert zetaAnalyticsManagerProvider != null;
        this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    }

    public static MembersInjector<TransparentSegmentElement> create(
            Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
        return new TransparentSegmentElementInjector(zetaAnalyticsManagerProvider);
    }

    @Override
    public void injectMembers(TransparentSegmentElement instance) {
        injectZetaAnalyticsManager(instance);
    }

    /**
     * Throws for a null instance before the provider is called. Otherwise it writes the provider's
     * value into the field declared on SegmentElement, which this code can reach because it is in
     * the same package.
     */
    public void injectZetaAnalyticsManager(TransparentSegmentElement instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    }

}
