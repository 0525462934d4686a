/*
 * Dagger factory that builds an AppLogsSender from seven providers and then runs a members
 * injector over each new instance. The constructor stores the providers, and create is a static
 * wrapper around it. get pulls one value from every provider on each call, so every call
 * constructs a fresh sender rather than reusing one.
 */
package in.apollo.android;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import in.zeta.apollo.collections.CollectionManager;

public final class AppLogsSenderFactory implements Factory<AppLogsSender> {
    /**
     * Applied after construction, so the members it injects are set on a sender whose constructor
     * has already run.
     */
    private final MembersInjector<AppLogsSender> zetaLogsSenderMembersInjector;
    private final javax.inject.Provider<android.content.Context> contextProvider;
    /**
     * Supplies the LogUploader that is passed to AppLogsSender as its second constructor argument.
     */
    private final javax.inject.Provider<in.apollo.android.locker.LogUploader> lockerProvider;
    private final javax.inject.Provider<in.zeta.apollo.doorauth.AuthManager> authenticatorProvider;
    private final javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;
    private final javax.inject.Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider;
    private final javax.inject.Provider<CollectionManager> collectionsServiceProvider;
    private final javax.inject.Provider<in.apollo.android.n.ApolloSdkConfig> apolloSdkConfigProvider;

    public AppLogsSenderFactory(
            MembersInjector<AppLogsSender> zetaLogsSenderMembersInjector,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<in.apollo.android.locker.LogUploader> lockerProvider,
            javax.inject.Provider<in.zeta.apollo.doorauth.AuthManager> authenticatorProvider,
            javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
            javax.inject.Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider,
            javax.inject.Provider<CollectionManager> collectionsServiceProvider,
            javax.inject.Provider<in.apollo.android.n.ApolloSdkConfig> apolloSdkConfigProvider) {
        // These null checks use assert, so they run only when Java assertions are enabled.
        // Otherwise a null provider is stored here and fails later in get with a
        // NullPointerException.
        assert zetaLogsSenderMembersInjector != null;
        this.zetaLogsSenderMembersInjector = zetaLogsSenderMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert lockerProvider != null;
        this.lockerProvider = lockerProvider;
        assert authenticatorProvider != null;
        this.authenticatorProvider = authenticatorProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
        assert apolloSdkConfigProvider != null;
        this.apolloSdkConfigProvider = apolloSdkConfigProvider;
    }

    @Override
    public AppLogsSender get() {
        // The arguments follow AppLogsSender's constructor order. MembersInjectors.injectMembers
        // then applies the injector to the new sender and returns that same sender.
        return MembersInjectors.injectMembers(
                zetaLogsSenderMembersInjector,
                new AppLogsSender(
                        contextProvider.get(),
                        lockerProvider.get(),
                        authenticatorProvider.get(),
                        userAuthManagerProvider.get(),
                        gatekeeperServiceProvider.get(),
                        collectionsServiceProvider.get(),
                        apolloSdkConfigProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor but returns the result typed as the
     * Factory interface.
     */
    public static Factory<AppLogsSender> create(
            MembersInjector<AppLogsSender> zetaLogsSenderMembersInjector,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<in.apollo.android.locker.LogUploader> lockerProvider,
            javax.inject.Provider<in.zeta.apollo.doorauth.AuthManager> authenticatorProvider,
            javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
            javax.inject.Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider,
            javax.inject.Provider<CollectionManager> collectionsServiceProvider,
            javax.inject.Provider<in.apollo.android.n.ApolloSdkConfig> apolloSdkConfigProvider) {
        return new AppLogsSenderFactory(
                zetaLogsSenderMembersInjector,
                contextProvider,
                lockerProvider,
                authenticatorProvider,
                userAuthManagerProvider,
                gatekeeperServiceProvider,
                collectionsServiceProvider,
                apolloSdkConfigProvider);
    }
}
