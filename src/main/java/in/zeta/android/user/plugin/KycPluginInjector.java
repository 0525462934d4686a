/*
 * Sets the package-private userProfileService field of a KycPlugin from a provider, calling the
 * provider once for each injection. Calling create or the public constructor wraps the same single
 * provider.
 */
package in.zeta.android.user.plugin;

import dagger.MembersInjector;

import in.zeta.android.user.UserProfileManager;

import javax.inject.Provider;

public final class KycPluginInjector implements MembersInjector<KycPlugin> {

    private final Provider<UserProfileManager> userProfileServiceProvider;

    public KycPluginInjector(Provider<UserProfileManager> userProfileServiceProvider) {
        assert userProfileServiceProvider != null;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    public static MembersInjector<KycPlugin> create(Provider<UserProfileManager> profileServiceProvider) {
        return new KycPluginInjector(profileServiceProvider);
    }

    @Override
    public void injectMembers(KycPlugin instance) {
        injectUserProfileService(instance);
    }

    public void injectUserProfileService(KycPlugin instance) {
        // Null is rejected with a descriptive message before the provider is used, so get is never
        // called for a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userProfileService = userProfileServiceProvider.get();
    }
}
