/*
 * Dagger Factory that supplies AppTriggerHandler instances from twenty-three javax.inject
 * Providers. The constructor only stores the providers, each guarded by an assert. create, reached
 * directly or through get, calls get on each provider in a fixed order and passes the results
 * positionally to a new AppTriggerHandler. Nothing is cached, so each call yields a separate
 * handler built from whatever instances the providers hand out; whether those are shared depends
 * on how each provider is bound. newInstance wraps a set of providers in a new factory without
 * resolving any of them.
 */
package in.zeta.android;

import android.content.Context;

import dagger.internal.Factory;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.apprating.AppRatingManager;
import in.zeta.android.datainjection.DataInjectionStore;
import in.zeta.android.logs.AppLogsSender;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

/**
 * Produces AppTriggerHandler objects, as its Factory type argument states; it is final and keeps
 * no state beyond the providers.
 */
public final class MainServiceFactory implements Factory<AppTriggerHandler> {
    /**
     * Yields the Android Context, which create passes as the handler's first argument.
     */
    private final Provider<Context> contextProvider;

    private final Provider<UserProfileManager> userProfileServiceProvider;

    private final Provider<SuperCardService> superCardServiceProvider;

    /**
     * Supplies an AuthManager from the doorauth package. For this and every other field, the
     * Provider's type argument, not the field name, decides which dependency is injected.
     */
    private final Provider<AuthManager> doorAuthenticatorProvider;

    private final Provider<ShadowCardManager> shadowCardServiceProvider;

    /**
     * Its type is PinSecureStore, and create passes it as the sixth argument.
     */
    private final Provider<PinSecureStore> encryptedStoreServiceProvider;

    private final Provider<WalletManager> walletServiceProvider;

    private final Provider<WalletAuth> walletAuthServiceProvider;

    /**
     * Supplies a Signatory; create calls it ninth, after the wallet and wallet auth providers.
     */
    private final Provider<Signatory> signingAuthorityProvider;

    private final Provider<CollectionManager> collectionsServiceProvider;

    /**
     * PaymentService has no import, so it resolves to the class of that name in this package.
     */
    private final Provider<PaymentService> paymentServiceProvider;

    private final Provider<CorpConfigManager> corpConfigServiceProvider;

    private final Provider<IfiConfigManager> ifiServiceProvider;

    /**
     * Supplies the AppRatingManager from the apprating package.
     */
    private final Provider<AppRatingManager> appRatingServiceProvider;

    private final Provider<PushMessageHandler> pushMessageHandlerProvider;

    private final Provider<DataInjectionStore> userTriggerDataInjectionServiceProvider;

    /**
     * Supplies an AppLogsSender from the logs package, passed as the seventeenth argument.
     */
    private final Provider<AppLogsSender> zetaLogsSenderProvider;

    private final Provider<GatekeeperManager> gatekeeperServiceProvider;

    /**
     * AppStartupController, like PaymentService and AppTriggerHandler, has no import and so comes
     * from this same package.
     */
    private final Provider<AppStartupController> zetaLifecycleManagerProvider;

    /**
     * Its type is ServerTimeStore from the commons time package, whatever the field name suggests.
     */
    private final Provider<ServerTimeStore> serverStateManagerProvider;

    private final Provider<AuthenticationManager> authenticationManagerProvider;

    private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

    /**
     * Last field and last constructor argument; create passes its value as the final argument.
     */
    private final Provider<UserAuthManager> userAuthManagerProvider;

    /**
     * Assignments keep the parameter order. Each assert rejects a null provider only when
     * assertions are enabled; otherwise the null is stored and surfaces as a NullPointerException
     * once create calls it.
     */
    public MainServiceFactory(Provider<Context> contextProvider,
                              Provider<UserProfileManager> userProfileServiceProvider,
                              Provider<SuperCardService> superCardServiceProvider,
                              Provider<AuthManager> doorAuthenticatorProvider,
                              Provider<ShadowCardManager> shadowCardServiceProvider,
                              Provider<PinSecureStore> encryptedStoreServiceProvider,
                              Provider<WalletManager> walletServiceProvider,
                              Provider<WalletAuth> walletAuthServiceProvider,
                              Provider<Signatory> signingAuthorityProvider,
                              Provider<CollectionManager> collectionsServiceProvider,
                              Provider<PaymentService> paymentServiceProvider,
                              Provider<CorpConfigManager> corpConfigServiceProvider,
                              Provider<IfiConfigManager> ifiServiceProvider,
                              Provider<AppRatingManager> appRatingServiceProvider,
                              Provider<PushMessageHandler> pushMessageHandlerProvider,
                              Provider<DataInjectionStore> userTriggerDataInjectionServiceProvider,
                              Provider<AppLogsSender> zetaLogsSenderProvider,
                              Provider<GatekeeperManager> gatekeeperServiceProvider,
                              Provider<AppStartupController> zetaLifecycleManagerProvider,
                              Provider<ServerTimeStore> serverStateManagerProvider,
                              Provider<AuthenticationManager> authenticationManagerProvider,
                              Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
                              Provider<UserAuthManager> userAuthManagerProvider) {
        // With assertions on, the first null argument stops construction before any later field is
        // assigned.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userProfileServiceProvider != null;
        this.userProfileServiceProvider = userProfileServiceProvider;
        assert superCardServiceProvider != null;
        this.superCardServiceProvider = superCardServiceProvider;
        assert doorAuthenticatorProvider != null;
        this.doorAuthenticatorProvider = doorAuthenticatorProvider;
        assert shadowCardServiceProvider != null;
        this.shadowCardServiceProvider = shadowCardServiceProvider;
        assert encryptedStoreServiceProvider != null;
        this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
        assert walletServiceProvider != null;
        this.walletServiceProvider = walletServiceProvider;
        assert walletAuthServiceProvider != null;
        this.walletAuthServiceProvider = walletAuthServiceProvider;
        assert signingAuthorityProvider != null;
        this.signingAuthorityProvider = signingAuthorityProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
        assert paymentServiceProvider != null;
        this.paymentServiceProvider = paymentServiceProvider;
        assert corpConfigServiceProvider != null;
        this.corpConfigServiceProvider = corpConfigServiceProvider;
        assert ifiServiceProvider != null;
        this.ifiServiceProvider = ifiServiceProvider;
        assert appRatingServiceProvider != null;
        this.appRatingServiceProvider = appRatingServiceProvider;
        assert pushMessageHandlerProvider != null;
        this.pushMessageHandlerProvider = pushMessageHandlerProvider;
        assert userTriggerDataInjectionServiceProvider != null;
        this.userTriggerDataInjectionServiceProvider = userTriggerDataInjectionServiceProvider;
        assert zetaLogsSenderProvider != null;
        this.zetaLogsSenderProvider = zetaLogsSenderProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
        assert zetaLifecycleManagerProvider != null;
        this.zetaLifecycleManagerProvider = zetaLifecycleManagerProvider;
        assert serverStateManagerProvider != null;
        this.serverStateManagerProvider = serverStateManagerProvider;
        assert authenticationManagerProvider != null;
        this.authenticationManagerProvider = authenticationManagerProvider;
        assert paymentInstrumentServiceProvider != null;
        this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
    }

    @Override
    public AppTriggerHandler get() {
        return create();
    }

    public AppTriggerHandler create() {
        // Arguments are positional and must match the AppTriggerHandler constructor's parameter
        // order. Java evaluates the provider calls left to right, so the Context is obtained first
        // and the UserAuthManager last.
        return new AppTriggerHandler(
                contextProvider.get(),
                userProfileServiceProvider.get(),
                superCardServiceProvider.get(),
                doorAuthenticatorProvider.get(),
                shadowCardServiceProvider.get(),
                encryptedStoreServiceProvider.get(),
                walletServiceProvider.get(),
                walletAuthServiceProvider.get(),
                signingAuthorityProvider.get(),
                collectionsServiceProvider.get(),
                paymentServiceProvider.get(),
                corpConfigServiceProvider.get(),
                ifiServiceProvider.get(),
                appRatingServiceProvider.get(),
                pushMessageHandlerProvider.get(),
                userTriggerDataInjectionServiceProvider.get(),
                zetaLogsSenderProvider.get(),
                gatekeeperServiceProvider.get(),
                zetaLifecycleManagerProvider.get(),
                serverStateManagerProvider.get(),
                    authenticationManagerProvider.get(),
                paymentInstrumentServiceProvider.get(),
                    userAuthManagerProvider.get());
    }

    /**
     * Static alternative to the constructor. It returns the factory typed as
     * Factory<AppTriggerHandler>, so callers see only get and not create.
     */
    public static Factory<AppTriggerHandler> newInstance(Provider<Context> contextProvider,
                            Provider<UserProfileManager> userProfileServiceProvider,
                            Provider<SuperCardService> superCardServiceProvider,
                            Provider<AuthManager> doorAuthenticatorProvider,
                            Provider<ShadowCardManager> shadowCardServiceProvider,
                            Provider<PinSecureStore> encryptedStoreServiceProvider,
                            Provider<WalletManager> walletServiceProvider,
                            Provider<WalletAuth> walletAuthServiceProvider,
                            Provider<Signatory> signingAuthorityProvider,
                            Provider<CollectionManager> collectionsServiceProvider,
                            Provider<PaymentService> paymentServiceProvider,
                            Provider<CorpConfigManager> corpConfigServiceProvider,
                            Provider<IfiConfigManager> ifiServiceProvider,
                            Provider<AppRatingManager> appRatingServiceProvider,
                            Provider<PushMessageHandler> pushMessageHandlerProvider,
                            Provider<DataInjectionStore> userTriggerDataInjectionServiceProvider,
                            Provider<AppLogsSender> zetaLogsSenderProvider,
                            Provider<GatekeeperManager> gatekeeperServiceProvider,
                            Provider<AppStartupController> zetaLifecycleManagerProvider,
                            Provider<ServerTimeStore> serverStateManagerProvider,
                            Provider<AuthenticationManager> authenticationManagerProvider,
                            Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
                            Provider<UserAuthManager> userAuthManagerProvider) {
        // Forwards all twenty-three providers in the constructor's parameter order and resolves
        // none of them here.
        return new MainServiceFactory(
                                    contextProvider,
                                    userProfileServiceProvider,
                superCardServiceProvider,
                doorAuthenticatorProvider,
                shadowCardServiceProvider,
                encryptedStoreServiceProvider,
                walletServiceProvider,
                walletAuthServiceProvider,
                signingAuthorityProvider,
                collectionsServiceProvider,
                paymentServiceProvider,
                corpConfigServiceProvider,
                ifiServiceProvider,
                appRatingServiceProvider,
                pushMessageHandlerProvider,
                userTriggerDataInjectionServiceProvider,
                zetaLogsSenderProvider,
                gatekeeperServiceProvider,
                zetaLifecycleManagerProvider,
                serverStateManagerProvider,
                        authenticationManagerProvider,
                paymentInstrumentServiceProvider,
                        userAuthManagerProvider);
    }
}
