/*
 * Builds DeepLinkIntentResolver instances for Dagger from one Provider for each constructor
 * dependency. The constructor stores the providers. get() and newDeepLinkIntentResolver ask each
 * provider for a value at call time and pass them to the resolver constructor in its parameter
 * order. Nothing is cached here, so each get() builds a new resolver, and that resolver registers
 * itself with the router it is given. create is a static way to call the constructor.
 */
package in.zeta.android;

import dagger.internal.Factory;
import in.apollo.android.DeeplinkRouter;
import in.zeta.android.shortcuts.ZetaShortcutManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.services.SupportChatLauncher;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.sso.SsoHandler;

import javax.inject.Provider;

public final class DeepLinkIntentResolverFactory implements Factory<DeepLinkIntentResolver> {
  private final Provider<ZetaShortcutManager> zetaShortcutManagerProvider;

  private final Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider;

  private final Provider<DeeplinkTransformer> deeplinkInterceptorProvider;

  private final Provider<SsoHandler> ssoServiceProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  /**
   * Supplies the DeeplinkRouter that the new resolver registers itself with. The resolver does not
   * keep it after construction.
   */
  private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;

  private final Provider<BlockingScreenManager> blockingSpotlightServiceProvider;

  private final Provider<SupportChatLauncher> supportServiceProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * The parameter order here matches the order of the resolver's constructor, which
   * newDeepLinkIntentResolver relies on.
   */
  public DeepLinkIntentResolverFactory(Provider<ZetaShortcutManager> zetaShortcutManagerProvider,
      Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider,
      Provider<DeeplinkTransformer> deeplinkInterceptorProvider,
      Provider<SsoHandler> ssoServiceProvider, Provider<UserAuthManager> userAuthManagerProvider,
      Provider<DeeplinkRouter> apolloDeepLinkResolverProvider,
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider,
      Provider<SupportChatLauncher> supportServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    // These checks run only when Java assertions are enabled. Without them, a null provider is
    // stored and fails later with a NullPointerException in newDeepLinkIntentResolver.
    assert zetaShortcutManagerProvider != null;
    this.zetaShortcutManagerProvider = zetaShortcutManagerProvider;
    assert zetaSupercardFloaterManagerProvider != null;
    this.zetaSupercardFloaterManagerProvider = zetaSupercardFloaterManagerProvider;
    assert deeplinkInterceptorProvider != null;
    this.deeplinkInterceptorProvider = deeplinkInterceptorProvider;
    assert ssoServiceProvider != null;
    this.ssoServiceProvider = ssoServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert apolloDeepLinkResolverProvider != null;
    this.apolloDeepLinkResolverProvider = apolloDeepLinkResolverProvider;
    assert blockingSpotlightServiceProvider != null;
    this.blockingSpotlightServiceProvider = blockingSpotlightServiceProvider;
    assert supportServiceProvider != null;
    this.supportServiceProvider = supportServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
  }

  /**
   * Each call builds a new instance. Any sharing of a single resolver has to come from scoping
   * outside this class.
   */
  @Override
  public DeepLinkIntentResolver get() {
    return newDeepLinkIntentResolver();
  }

  public DeepLinkIntentResolver newDeepLinkIntentResolver() {
    // The providers are asked in argument order, so a provider that has side effects runs in that
    // order. The sixth argument is the router, used only for registration.
    return new DeepLinkIntentResolver(zetaShortcutManagerProvider.get(), zetaSupercardFloaterManagerProvider.get(), deeplinkInterceptorProvider.get(), ssoServiceProvider.get(), userAuthManagerProvider.get(), apolloDeepLinkResolverProvider.get(), blockingSpotlightServiceProvider.get(), supportServiceProvider.get(), userProfileServiceProvider.get(), encryptedStoreServiceProvider.get(), walletServiceProvider.get(), paymentInstrumentServiceProvider.get());
  }

  public static Factory<DeepLinkIntentResolver> create(Provider<ZetaShortcutManager> zetaShortcutManagerProvider,
      Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider,
      Provider<DeeplinkTransformer> deeplinkInterceptorProvider,
      Provider<SsoHandler> ssoServiceProvider, Provider<UserAuthManager> userAuthManagerProvider,
      Provider<DeeplinkRouter> apolloDeepLinkResolverProvider,
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider,
      Provider<SupportChatLauncher> supportServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    // Builds the factory with the same providers and the same null checks as the constructor.
    return new DeepLinkIntentResolverFactory(zetaShortcutManagerProvider, zetaSupercardFloaterManagerProvider, deeplinkInterceptorProvider, ssoServiceProvider, userAuthManagerProvider, apolloDeepLinkResolverProvider, blockingSpotlightServiceProvider, supportServiceProvider, userProfileServiceProvider, encryptedStoreServiceProvider, walletServiceProvider, paymentInstrumentServiceProvider);
  }
}
