/*
 * Produces an AcsRequestHandler by resolving nine dependencies (Context, AcsClient, Signatory,
 * UserAuthManager, AcsUiConnector, PushMessageHandler, NotificationDisplayer, GatekeeperManager
 * and AnalyticsTracker) and passing them in that order to AppModule.provideAcsManager. The
 * constructor only stores the module and the providers; no dependency is touched until get() runs.
 * Each get() resolves all nine providers again and calls the module anew, so whether callers share
 * one handler depends on how those providers and any wrapper around this factory are scoped. A
 * null handler from the module is rejected with a NullPointerException.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.acs.AcsClient;
import in.zeta.android.acs.AcsRequestHandler;
import in.zeta.android.acs.AcsUiConnector;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class AcsManagerFactory implements Factory<AcsRequestHandler> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AcsClient> acsClientProvider;

  private final Provider<Signatory> signingAuthorityProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  /**
   * The same AcsUiConnector type that AcsUiConnectorFactory supplies through provideAcsCallbacks.
   */
  private final Provider<AcsUiConnector> acsUiConnectorProvider;

  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  private final Provider<NotificationDisplayer> notificationServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  public AcsManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<AcsClient> acsClientProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<AcsUiConnector> acsUiConnectorProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<NotificationDisplayer> notificationServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    // Each assert checks only when assertions are enabled; with them off, a null provider is
    // accepted here and the failure shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert acsClientProvider != null;
    this.acsClientProvider = acsClientProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert acsUiConnectorProvider != null;
    this.acsUiConnectorProvider = acsUiConnectorProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  @Override
  public AcsRequestHandler get() {
    // Java evaluates these arguments left to right, so the providers are called in the listed
    // order, and an exception from one skips every later provider and the module call. All nine
    // parameter types differ, so putting them in the wrong order fails to compile rather than
    // passing the wrong object. If provideAcsManager returns null, checkNotNull throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAcsManager(
            contextProvider.get(),
            acsClientProvider.get(),
            signingAuthorityProvider.get(),
            userAuthManagerProvider.get(),
            acsUiConnectorProvider.get(),
            pushMessageHandlerProvider.get(),
            notificationServiceProvider.get(),
            gatekeeperServiceProvider.get(),
            zetaAnalyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method; its arguments must be given in the constructor's order, which is also
   * the order get() passes them to the module.
   */
  public static Factory<AcsRequestHandler> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<AcsClient> acsClientProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<AcsUiConnector> acsUiConnectorProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<NotificationDisplayer> notificationServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    return new AcsManagerFactory(
        module,
        contextProvider,
        acsClientProvider,
        signingAuthorityProvider,
        userAuthManagerProvider,
        acsUiConnectorProvider,
        pushMessageHandlerProvider,
        notificationServiceProvider,
        gatekeeperServiceProvider,
        zetaAnalyticsManagerProvider);
  }
}
