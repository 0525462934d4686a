/*
 * Supplies a WalletAuth by fetching eight dependencies from providers and passing them to
 * WalletModule.provideWallet, which builds an AutoAuthManager. The module and the providers are
 * the only state, set once in the constructor or in the static create. Every get() reads each
 * provider again and builds a new wallet. Whether any of those dependencies is shared between
 * wallets depends on how the providers themselves behave.
 */
package in.zeta.apollo.wallet;

public final class WalletFactory implements dagger.internal.Factory<in.zeta.apollo.wallet.WalletAuth> {
    private final in.zeta.apollo.wallet.WalletModule module;

    private final javax.inject.Provider<android.content.Context> contextProvider;

    private final javax.inject.Provider<in.zeta.apollo.signatory.Signatory> signingAuthorityProvider;

    /**
     * Supplies the client that the module passes to AutoAuthManager as its third argument.
     */
    private final javax.inject.Provider<in.zeta.apollo.wallet.WalletServiceClient> walletServiceClientProvider;

    private final javax.inject.Provider<in.zeta.apollo.auth.PinSecureStore> encryptedStoreServiceProvider;

    private final javax.inject.Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider;

    private final javax.inject.Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider;

    /**
     * The wallet needs a UserAuthManager, so obtaining a WalletAuth also triggers this provider.
     * When it is a UserAuthManagerFactory, each wallet gets a newly built manager.
     */
    private final javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

    private final javax.inject.Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider;

    /**
     * Providers arrive in the same order as provideWallet's parameters, with the module first.
     */
    public WalletFactory(in.zeta.apollo.wallet.WalletModule module,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<in.zeta.apollo.signatory.Signatory> signingAuthorityProvider,
            javax.inject.Provider<in.zeta.apollo.wallet.WalletServiceClient> walletServiceClientProvider,
            javax.inject.Provider<in.zeta.apollo.auth.PinSecureStore> encryptedStoreServiceProvider,
            javax.inject.Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider,
            javax.inject.Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider,
            javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
            javax.inject.Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider) {
        // These asserts run only with JVM assertions enabled; otherwise a null provider fails with
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert signingAuthorityProvider != null;
        this.signingAuthorityProvider = signingAuthorityProvider;
        assert walletServiceClientProvider != null;
        this.walletServiceClientProvider = walletServiceClientProvider;
        assert encryptedStoreServiceProvider != null;
        this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
        assert serverStateManagerProvider != null;
        this.serverStateManagerProvider = serverStateManagerProvider;
        assert doorAuthenticatorProvider != null;
        this.doorAuthenticatorProvider = doorAuthenticatorProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    @Override
    public in.zeta.apollo.wallet.WalletAuth get() {
        return provideWallet();
    }

    public in.zeta.apollo.wallet.WalletAuth provideWallet() {
        // Arguments are evaluated left to right, so the providers are queried from the Context
        // through to the thread pool, and an exception in any of them aborts the call before the
        // module runs. The module's qualifiers (signingAuthority, serverStateManager,
        // doorAuthenticator, userAuthManager, bgpool) are not visible here, so the matching
        // instances must be bound to these providers where the factory is created. A null wallet
        // throws NullPointerException with the message shown.
        return dagger.internal.Preconditions.checkNotNull(module.provideWallet(contextProvider.get(), signingAuthorityProvider.get(), walletServiceClientProvider.get(), encryptedStoreServiceProvider.get(), serverStateManagerProvider.get(), doorAuthenticatorProvider.get(), userAuthManagerProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<in.zeta.apollo.wallet.WalletAuth> create(
            in.zeta.apollo.wallet.WalletModule module,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<in.zeta.apollo.signatory.Signatory> signingAuthorityProvider,
            javax.inject.Provider<in.zeta.apollo.wallet.WalletServiceClient> walletServiceClientProvider,
            javax.inject.Provider<in.zeta.apollo.auth.PinSecureStore> encryptedStoreServiceProvider,
            javax.inject.Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider,
            javax.inject.Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider,
            javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
            javax.inject.Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider) {
        // Static form of the constructor. Each provider has a distinct type, so passing the
        // arguments in the wrong order fails to compile rather than silently miswiring.
        return new WalletFactory(module, contextProvider, signingAuthorityProvider, walletServiceClientProvider, encryptedStoreServiceProvider, serverStateManagerProvider, doorAuthenticatorProvider, userAuthManagerProvider, threadPoolServiceProvider);
    }
}
