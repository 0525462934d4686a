/*
 * Builds the SsoHandler by fetching eight dependencies from providers and passing them to
 * SsoModule.provideSsoService, which assembles an SsoManager. Four of them are plain String
 * providers that differ only by position. The constructor, create and the call in
 * provideSsoService must therefore keep one order: endpoint, sign-up endpoint, app name, app
 * version. The factory holds no instance, and each get() fetches all eight values again.
 */
package in.zeta.apollo.migration.di2;

import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.sso.SsoHandler;

import javax.inject.Provider;

public final class SsoServiceFactory implements Factory<SsoHandler> {
  private final SsoModule module;
  private final Provider<Intent> signUpWebviewIntentProvider;
  private final Provider<Signatory> signingAuthorityProvider;
  /**
   * Feeds the parameter qualified appEndpoint. The field name does not match the qualifier, so
   * match these fields to parameters by position, not by name.
   */
  private final Provider<String> zetaEndpointProvider;
  /**
   * Feeds appSignupEndpoint, the second of the four string arguments.
   */
  private final Provider<String> zetaSignupEndpointProvider;
  private final Provider<String> appNameProvider;
  private final Provider<String> appVersionProvider;
  /**
   * Feeds the AnalyticsTracker parameter, which the module takes with no qualifier.
   */
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  /**
   * Feeds the userDataConnector auth state. UserAuthModule builds this as a live view over the
   * user auth manager.
   */
  private final Provider<AuthStateStore> userDataConnectorProvider;

  @Override
  public SsoHandler get() {
    return provideSsoService();
  }

  public SsoServiceFactory(SsoModule module,
                             Provider<Intent> signUpWebviewIntentProvider,
                             Provider<Signatory> signingAuthorityProvider,
                             Provider<String> zetaEndpointProvider,
                             Provider<String> zetaSignupEndpointProvider,
                             Provider<String> appNameProvider,
                             Provider<String> appVersionProvider,
                             Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
                             Provider<AuthStateStore> userDataConnectorProvider) {
    // These null checks run only when assertions are enabled. A null provider otherwise surfaces
    // as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert signUpWebviewIntentProvider != null;
    this.signUpWebviewIntentProvider = signUpWebviewIntentProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert zetaEndpointProvider != null;
    this.zetaEndpointProvider = zetaEndpointProvider;
    assert zetaSignupEndpointProvider != null;
    this.zetaSignupEndpointProvider = zetaSignupEndpointProvider;
    assert appNameProvider != null;
    this.appNameProvider = appNameProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert userDataConnectorProvider != null;
    this.userDataConnectorProvider = userDataConnectorProvider;
  }

  public SsoHandler provideSsoService() {
    // Example of the positional rule: swapping the appName and appVersion lines still compiles,
    // and SsoManager would then receive the version string as the app name. A null SsoHandler from
    // the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSsoService(
            signUpWebviewIntentProvider.get(),
            signingAuthorityProvider.get(),
            zetaEndpointProvider.get(),
            zetaSignupEndpointProvider.get(),
            appNameProvider.get(),
            appVersionProvider.get(),
            zetaAnalyticsManagerProvider.get(),
            userDataConnectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SsoHandler> create(SsoModule module,
      Provider<Intent> signUpWebviewIntentProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<String> zetaEndpointProvider,
      Provider<String> zetaSignupEndpointProvider,
      Provider<String> appNameProvider,
      Provider<String> appVersionProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<AuthStateStore> userDataConnectorProvider) {
    return new SsoServiceFactory(
        module,
        signUpWebviewIntentProvider,
        signingAuthorityProvider,
        zetaEndpointProvider,
        zetaSignupEndpointProvider,
        appNameProvider,
        appVersionProvider,
        zetaAnalyticsManagerProvider,
        userDataConnectorProvider);
  }
}
