/*
 * Sets AuthorizationPlugin.userAuthManager from a provider when the plugin subcomponent injects a
 * plugin instance. injectMembers casts its argument and delegates to injectUserAuthManager.
 */
package in.zeta.apollo.migration.plugins;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class AuthorizationPluginMembersInjector implements MembersInjector {
    private final Provider<UserAuthManager> userAuthManagerProvider;

    @Override
    public void injectMembers(Object instance) {
        // Any object that is not an AuthorizationPlugin throws ClassCastException here.
        injectUserAuthManager((AuthorizationPlugin) instance);
    }

    public AuthorizationPluginMembersInjector(Provider<UserAuthManager> userAuthManagerProvider) {
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
    }

    public static MembersInjector<AuthorizationPlugin> create(Provider<UserAuthManager> userAuthManagerProvider) {
        return new AuthorizationPluginMembersInjector(userAuthManagerProvider);
    }

    public void injectUserAuthManager(AuthorizationPlugin instance) {
        // Null is rejected explicitly; each call then asks the provider again, so a non-scoped
        // provider gives each plugin its own manager.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userAuthManager = userAuthManagerProvider.get();
    }
}
