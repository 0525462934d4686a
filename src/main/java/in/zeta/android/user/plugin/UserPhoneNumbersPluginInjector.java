/*
 * Fills both injected fields of a UserPhoneNumbersPlugin, the profile manager and the country code
 * supplier, each from its own provider. Each injectMembers call invokes get once on each provider,
 * so the providers' own scoping decides whether plugins share instances. Both fields must stay
 * package-private for these assignments to compile.
 */
package in.zeta.android.user.plugin;

import dagger.MembersInjector;

import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.user.UserProfileManager;

import javax.inject.Provider;

public final class UserPhoneNumbersPluginInjector
        implements
        MembersInjector<UserPhoneNumbersPlugin> {
    private final Provider<UserProfileManager> userProfileServiceProvider;
    private final Provider<StringSupplier> countryCodeProvider;

    public UserPhoneNumbersPluginInjector(
            Provider<UserProfileManager> userProfileServiceProvider,
            Provider<StringSupplier> countryCodeProvider) {
        assert userProfileServiceProvider != null;
        this.userProfileServiceProvider = userProfileServiceProvider;
        assert countryCodeProvider != null;
        this.countryCodeProvider = countryCodeProvider;
    }

    public static MembersInjector<UserPhoneNumbersPlugin> create(
            Provider<UserProfileManager> profileServiceProvider,
            Provider<StringSupplier> countryCodeProvider) {
        return new UserPhoneNumbersPluginInjector(profileServiceProvider, countryCodeProvider);
    }

    @Override
    public void injectMembers(UserPhoneNumbersPlugin instance) {
        injectDependencies(instance);
    }

    public void injectDependencies(UserPhoneNumbersPlugin instance) {
        // The null check comes first, so neither provider is called for a null instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userProfileService = userProfileServiceProvider.get();
        // The supplier itself is stored, not a code value, so the country code is read later, at
        // reply time.
        instance.countryCodeProvider = countryCodeProvider.get();
    }
}
