/*
 * Fills the three injected service fields of an AcceptMoneyFromBankAccountFragment from Dagger
 * providers. create builds an injector over the given providers. Each injectMembers call asks
 * every provider for a value at that moment, so whether fragments share instances depends on the
 * providers' own scoping.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class AcceptMoneyFromBankAccountFragmentMembersInjector implements MembersInjector<AcceptMoneyFromBankAccountFragment> {
    private final Provider<UserProfileManager> userProfileServiceProvider;
    
    private final Provider<IfiConfigManager> ifiServiceProvider;
    
    private final Provider<GatekeeperManager> gatekeeperServiceProvider;

    public AcceptMoneyFromBankAccountFragmentMembersInjector(
        Provider<UserProfileManager> userProfileServiceProvider,
        Provider<IfiConfigManager> ifiServiceProvider, 
        Provider<GatekeeperManager> gatekeeperServiceProvider) {  
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and surfaces as a NullPointerException on the first injectMembers call with a
        // real fragment.
        assert userProfileServiceProvider != null;
        this.userProfileServiceProvider = userProfileServiceProvider;
        assert ifiServiceProvider != null;
        this.ifiServiceProvider = ifiServiceProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    }

    public static MembersInjector<AcceptMoneyFromBankAccountFragment> create(Provider<UserProfileManager> userProfileServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider) {
           return new AcceptMoneyFromBankAccountFragmentMembersInjector(userProfileServiceProvider, ifiServiceProvider, gatekeeperServiceProvider);
    }

    @Override
    public void injectMembers(AcceptMoneyFromBankAccountFragment instance) {
        // A null target is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in declaration order, with one get() call per field.
        instance.userProfileService = userProfileServiceProvider.get();
        instance.ifiService = ifiServiceProvider.get();
        instance.gatekeeperService = gatekeeperServiceProvider.get();
    }

}
