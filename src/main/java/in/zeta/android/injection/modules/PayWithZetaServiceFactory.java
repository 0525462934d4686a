/*
 * Assembles the payment manager by resolving eight dependencies and passing them to the module's
 * manager-building method: the Context, the payment client, signing, user auth, the UI connector,
 * push handling, notification display and gatekeeper. The constructor and create() only keep the
 * providers, and all eight are resolved on every provide() or get() call. Whether the same manager
 * instance comes back therefore depends on how the providers and the module are scoped, not on
 * this class.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import in.zeta.android.pwz.PayWithZetaClient;
import in.zeta.android.pwz.PayWithZetaManager;
import in.zeta.android.pwz.PayWithZetaUiConnector;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Provider;

public final class PayWithZetaServiceFactory implements dagger.internal.Factory {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<PayWithZetaClient> payWithZetaClientProvider;
  /**
   * The field is named signingAuthorityProvider and typed Signatory. It feeds the third argument
   * of the module call.
   */
  private final Provider<Signatory> signingAuthorityProvider;
  private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;
  private final Provider<PayWithZetaUiConnector> payWithZetaUiConnectorProvider;
  private final Provider<PushMessageHandler> pushMessageHandlerProvider;
  private final Provider<NotificationDisplayer> notificationServiceProvider;
  /**
   * Gatekeeper provider of the same type the offers and user data factories in this package also
   * take.
   */
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  @Override
  public Object get() {
    return provide();
  }

  public PayWithZetaServiceFactory(AppModule module, Provider<Context> contextProvider,
      Provider<PayWithZetaClient> payWithZetaClientProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<PayWithZetaUiConnector> payWithZetaUiConnectorProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<NotificationDisplayer> notificationServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider) {
    // These asserts check each argument only under -ea. With assertions off, a null provider is
    // accepted here and the NullPointerException moves to provide().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert payWithZetaClientProvider != null;
    this.payWithZetaClientProvider = payWithZetaClientProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert payWithZetaUiConnectorProvider != null;
    this.payWithZetaUiConnectorProvider = payWithZetaUiConnectorProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
  }

  public PayWithZetaManager provide() {
    // Each provider's get() runs in the order listed, so if one throws, the rest are not resolved
    // and the module method is never called. A null manager from the module throws a
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.providePayWithZetaManager(contextProvider.get(), payWithZetaClientProvider.get(), signingAuthorityProvider.get(), userAuthManagerProvider.get(), payWithZetaUiConnectorProvider.get(), pushMessageHandlerProvider.get(), notificationServiceProvider.get(), gatekeeperServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PayWithZetaManager> create(AppModule module,
      Provider<Context> contextProvider, Provider<PayWithZetaClient> payWithZetaClientProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<PayWithZetaUiConnector> payWithZetaUiConnectorProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<NotificationDisplayer> notificationServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider) {
    // Passes the providers straight to the constructor in the same order and builds a new factory
    // on each call.
    return new PayWithZetaServiceFactory(module, contextProvider, payWithZetaClientProvider, signingAuthorityProvider, userAuthManagerProvider, payWithZetaUiConnectorProvider, pushMessageHandlerProvider, notificationServiceProvider, gatekeeperServiceProvider);
  }
}
