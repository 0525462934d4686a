/*
 * Supplies a UserAuthManager by gathering seventeen dependencies from providers and passing them
 * to UserAuthModule.provideUserAuthManager. The constructor, or the static create shortcut, stores
 * the module and every provider, and nothing else is kept as state. On each get() the factory
 * pulls one value from each provider, except the SignatoryClient provider, which is wrapped in a
 * Lazy instead. It then checks that the module's result is not null. Because the module builds a
 * new UserAuthManagerImpl on every call, each get() yields a separate manager object.
 */
package in.zeta.apollo.userauth.di;

public final class UserAuthManagerFactory implements dagger.internal.Factory<in.zeta.apollo.i.UserAuthManager> {
    private final in.zeta.apollo.userauth.di.UserAuthModule module;

    private final javax.inject.Provider<android.content.Context> contextProvider;

    /**
     * Supplies the ApolloSession that goes to the module as its second argument;
     * UserAuthStoreFactory is one factory that produces this type.
     */
    private final javax.inject.Provider<in.zeta.apollo.i.ApolloSession> userAuthManagerStoreProvider;

    private final javax.inject.Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> uaInfoGeneratorProvider;

    /**
     * Supplies the thread pool; the module expects the one qualified as bgpool, so the binding
     * passed in here decides which pool the manager runs on.
     */
    private final javax.inject.Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider;

    private final javax.inject.Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider;

    private final javax.inject.Provider<in.zeta.apollo.door.DoorService> doorProvider;

    private final javax.inject.Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider;

    private final javax.inject.Provider<in.zeta.apollo.signatory.Signatory> signingAuthorityProvider;

    private final javax.inject.Provider<in.zeta.apollo.i.ApolloMarker> analyticsConnectorProvider;

    private final javax.inject.Provider<in.zeta.apollo.auth.PinSecureStore> encryptedStoreServiceProvider;

    /**
     * This is one of three String providers, alongside sdkNameProvider and apolloApiKeyProvider.
     * The constructor, create and provideUserAuthManager must keep them in the same positions,
     * because swapping two of them still compiles but hands the wrong value to the module.
     */
    private final javax.inject.Provider<java.lang.String> securedKeyPairNameProvider;

    private final javax.inject.Provider<in.zeta.apollo.sdkauth.SdkAuthService> sdkAuthServiceProvider;

    /**
     * This provider is never called directly. It is only wrapped in a Lazy, so the SignatoryClient
     * is resolved when the manager first asks for it, not when the manager is built.
     */
    private final javax.inject.Provider<in.zeta.apollo.i.SignatoryClient> userServiceClientProvider;

    private final javax.inject.Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider;

    private final javax.inject.Provider<in.zeta.apollo.config.AppConfig> apolloConfigServiceProvider;

    private final javax.inject.Provider<java.lang.String> sdkNameProvider;

    private final javax.inject.Provider<java.lang.String> apolloApiKeyProvider;

    /**
     * Takes the module first, then the providers in the same order as the parameters of the
     * module's provide method.
     */
    public UserAuthManagerFactory(in.zeta.apollo.userauth.di.UserAuthModule module,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<in.zeta.apollo.i.ApolloSession> userAuthManagerStoreProvider,
            javax.inject.Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> uaInfoGeneratorProvider,
            javax.inject.Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider,
            javax.inject.Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider,
            javax.inject.Provider<in.zeta.apollo.door.DoorService> doorProvider,
            javax.inject.Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider,
            javax.inject.Provider<in.zeta.apollo.signatory.Signatory> signingAuthorityProvider,
            javax.inject.Provider<in.zeta.apollo.i.ApolloMarker> analyticsConnectorProvider,
            javax.inject.Provider<in.zeta.apollo.auth.PinSecureStore> encryptedStoreServiceProvider,
            javax.inject.Provider<java.lang.String> securedKeyPairNameProvider,
            javax.inject.Provider<in.zeta.apollo.sdkauth.SdkAuthService> sdkAuthServiceProvider,
            javax.inject.Provider<in.zeta.apollo.i.SignatoryClient> userServiceClientProvider,
            javax.inject.Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider,
            javax.inject.Provider<in.zeta.apollo.config.AppConfig> apolloConfigServiceProvider,
            javax.inject.Provider<java.lang.String> sdkNameProvider,
            javax.inject.Provider<java.lang.String> apolloApiKeyProvider) {
        // Each assert checks its provider only when JVM assertions are enabled. With them off, a
        // null is stored and fails with NullPointerException at the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userAuthManagerStoreProvider != null;
        this.userAuthManagerStoreProvider = userAuthManagerStoreProvider;
        assert uaInfoGeneratorProvider != null;
        this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
        assert doorAuthenticatorProvider != null;
        this.doorAuthenticatorProvider = doorAuthenticatorProvider;
        assert doorProvider != null;
        this.doorProvider = doorProvider;
        assert locationServiceManagerProvider != null;
        this.locationServiceManagerProvider = locationServiceManagerProvider;
        assert signingAuthorityProvider != null;
        this.signingAuthorityProvider = signingAuthorityProvider;
        assert analyticsConnectorProvider != null;
        this.analyticsConnectorProvider = analyticsConnectorProvider;
        assert encryptedStoreServiceProvider != null;
        this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
        assert securedKeyPairNameProvider != null;
        this.securedKeyPairNameProvider = securedKeyPairNameProvider;
        assert sdkAuthServiceProvider != null;
        this.sdkAuthServiceProvider = sdkAuthServiceProvider;
        assert userServiceClientProvider != null;
        this.userServiceClientProvider = userServiceClientProvider;
        assert serverStateManagerProvider != null;
        this.serverStateManagerProvider = serverStateManagerProvider;
        assert apolloConfigServiceProvider != null;
        this.apolloConfigServiceProvider = apolloConfigServiceProvider;
        assert sdkNameProvider != null;
        this.sdkNameProvider = sdkNameProvider;
        assert apolloApiKeyProvider != null;
        this.apolloApiKeyProvider = apolloApiKeyProvider;
    }

    /**
     * Delegates straight to provideUserAuthManager, so every lookup through the Provider interface
     * builds a new manager.
     */
    @Override
    public in.zeta.apollo.i.UserAuthManager get() {
        return provideUserAuthManager();
    }

    public in.zeta.apollo.i.UserAuthManager provideUserAuthManager(
            ) {
        // Java evaluates arguments left to right, so the providers are queried in the module's
        // parameter order, from the Context to the API key. A provider that throws stops the build
        // before the module runs. DoubleCheck.lazy returns a new Lazy on each call; that Lazy
        // fetches the SignatoryClient on its first get() and returns the same instance afterwards.
        // A null from the module fails here with NullPointerException carrying the message shown.
        return dagger.internal.Preconditions.checkNotNull(module.provideUserAuthManager(contextProvider.get(), userAuthManagerStoreProvider.get(), uaInfoGeneratorProvider.get(), threadPoolServiceProvider.get(), doorAuthenticatorProvider.get(), doorProvider.get(), locationServiceManagerProvider.get(), signingAuthorityProvider.get(), analyticsConnectorProvider.get(), encryptedStoreServiceProvider.get(), securedKeyPairNameProvider.get(), sdkAuthServiceProvider.get(), dagger.internal.DoubleCheck.lazy(userServiceClientProvider), serverStateManagerProvider.get(), apolloConfigServiceProvider.get(), sdkNameProvider.get(), apolloApiKeyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor. Its argument order matches the constructor one for
     * one, including the three String providers, which the type checker cannot tell apart.
     */
    public static dagger.internal.Factory<in.zeta.apollo.i.UserAuthManager> create(
            in.zeta.apollo.userauth.di.UserAuthModule module,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<in.zeta.apollo.i.ApolloSession> userAuthManagerStoreProvider,
            javax.inject.Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> uaInfoGeneratorProvider,
            javax.inject.Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider,
            javax.inject.Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider,
            javax.inject.Provider<in.zeta.apollo.door.DoorService> doorProvider,
            javax.inject.Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider,
            javax.inject.Provider<in.zeta.apollo.signatory.Signatory> signingAuthorityProvider,
            javax.inject.Provider<in.zeta.apollo.i.ApolloMarker> analyticsConnectorProvider,
            javax.inject.Provider<in.zeta.apollo.auth.PinSecureStore> encryptedStoreServiceProvider,
            javax.inject.Provider<java.lang.String> securedKeyPairNameProvider,
            javax.inject.Provider<in.zeta.apollo.sdkauth.SdkAuthService> sdkAuthServiceProvider,
            javax.inject.Provider<in.zeta.apollo.i.SignatoryClient> userServiceClientProvider,
            javax.inject.Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider,
            javax.inject.Provider<in.zeta.apollo.config.AppConfig> apolloConfigServiceProvider,
            javax.inject.Provider<java.lang.String> sdkNameProvider,
            javax.inject.Provider<java.lang.String> apolloApiKeyProvider) {
        return new UserAuthManagerFactory(module, contextProvider, userAuthManagerStoreProvider, uaInfoGeneratorProvider, threadPoolServiceProvider, doorAuthenticatorProvider, doorProvider, locationServiceManagerProvider, signingAuthorityProvider, analyticsConnectorProvider, encryptedStoreServiceProvider, securedKeyPairNameProvider, sdkAuthServiceProvider, userServiceClientProvider, serverStateManagerProvider, apolloConfigServiceProvider, sdkNameProvider, apolloApiKeyProvider);
    }
}
