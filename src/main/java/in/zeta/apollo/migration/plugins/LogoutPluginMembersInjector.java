/*
 * Assigns LogoutPlugin.logoutService from a provider when the plugin subcomponent injects a
 * plugin. injectMembers casts and calls injectLogoutService.
 */
package in.zeta.apollo.migration.plugins;

import dagger.MembersInjector;

import in.apollo.android.logout.LogoutManager;

import javax.inject.Provider;

public final class LogoutPluginMembersInjector implements MembersInjector {
    private final Provider<LogoutManager> logoutServiceProvider;

    @Override
    public void injectMembers(Object instance) {
        // A non-LogoutPlugin argument throws ClassCastException.
        injectLogoutService((LogoutPlugin) instance);
    }

    public LogoutPluginMembersInjector(Provider<LogoutManager> logoutServiceProvider) {
        assert logoutServiceProvider != null;
        this.logoutServiceProvider = logoutServiceProvider;
    }

    public static MembersInjector<LogoutPlugin> create(Provider<LogoutManager> logoutServiceProvider) {
        return new LogoutPluginMembersInjector(logoutServiceProvider);
    }

    /**
     * A null instance throws NullPointerException. The field is overwritten with a fresh provider
     * lookup on each call.
     */
    public void injectLogoutService(LogoutPlugin instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.logoutService = logoutServiceProvider.get();
    }
}
