/*
 * Builds an AuthStateStore on request by taking a UserAuthManager from its provider and passing it
 * to UserAuthModule.provideUserAuthCallback; get() and the static create are the entry points.
 */
package in.zeta.apollo.userauth.di;

import dagger.internal.Preconditions;

public final class UserAuthCallbackFactory implements dagger.internal.Factory<in.zeta.android.commons.util.AuthStateStore> {
    private final in.zeta.apollo.userauth.di.UserAuthModule module;

    private final javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

    public UserAuthCallbackFactory(in.zeta.apollo.userauth.di.UserAuthModule module,
            javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider) {
        // These asserts check only when JVM assertions are enabled at run time; with them off, the
        // references are stored unchecked.
        assert module != null;
        this.module = module;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
    }

    @Override
    public in.zeta.android.commons.util.AuthStateStore get() {
        return provideUserAuthCallback();
    }

    public in.zeta.android.commons.util.AuthStateStore provideUserAuthCallback() {
        // Each call fetches the manager again and asks the module for a fresh adapter, so nothing
        // is cached here; a null from the module throws NullPointerException carrying the message
        // shown.
        return Preconditions.checkNotNull(module.provideUserAuthCallback(userAuthManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<in.zeta.android.commons.util.AuthStateStore> create(
            in.zeta.apollo.userauth.di.UserAuthModule module,
            javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider) {
        return new UserAuthCallbackFactory(module, userAuthManagerProvider);
    }
}
