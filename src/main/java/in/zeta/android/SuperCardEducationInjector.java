/*
 * Dagger members injector that fills SuperCardEducation's walletService and zetaAnalyticsManager
 * fields from two providers, asking each provider once per injection. injectMembers simply
 * delegates to injectFields, and create() wraps the two providers in a new injector.
 */
package in.zeta.android;

import dagger.MembersInjector;

import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class SuperCardEducationInjector
    implements MembersInjector<SuperCardEducation> {
    private final Provider<WalletManager> walletServiceProvider;

    private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

    public SuperCardEducationInjector(Provider<WalletManager> walletServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
        // The asserts reject a null provider only when assertions are enabled; otherwise the null
        // is stored and fails during injection.
        assert walletServiceProvider != null;
        this.walletServiceProvider = walletServiceProvider;
        assert zetaAnalyticsManagerProvider != null;
        this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    }

    @Override
    public void injectMembers(SuperCardEducation instance) {  
        injectFields(instance);
    }

    public static MembersInjector<SuperCardEducation> create(Provider<WalletManager> walletServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
        return new SuperCardEducationInjector(walletServiceProvider, zetaAnalyticsManagerProvider);
    }

    public void injectFields(SuperCardEducation instance) {
        // A null instance fails at once with a NullPointerException before any provider is
        // queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
  
        // Direct assignment needs these fields to be non-private, which holds because they carry
        // no access modifier and this class shares SuperCardEducation's package.
        instance.walletService = walletServiceProvider.get();
        instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    }
}
