/*
 * Dagger factory that produces an SsoHandler by pulling one value from each of eight providers on
 * every get() call. It hands those values to SsoModule.provideSsoService in that method's
 * parameter order. The providers are fixed at construction, and create() is a static shortcut for
 * the constructor. A null from the module method becomes a NullPointerException with a message
 * instead of being returned.
 */
package in.zeta.apollo.sso.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.sso.SsoHandler;

import javax.inject.Provider;

public final class  SsoModuleProvideSsoServiceFactory implements Factory<SsoHandler> {
  private final SsoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Signatory> signingAuthorityProvider;

  /**
   * Supplies the module's appEndpoint argument, the third in provideSsoService's list, despite
   * this field's name.
   */
  private final Provider<String> zetaEndpointProvider;

  private final Provider<String> zetaSignupEndpointProvider;

  private final Provider<String> appNameProvider;

  private final Provider<String> appVersionProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<AuthStateStore> userDataConnectorProvider;

  public  SsoModuleProvideSsoServiceFactory(
      SsoModule module,
      Provider<Context> contextProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<String> zetaEndpointProvider,
      Provider<String> zetaSignupEndpointProvider,
      Provider<String> appNameProvider,
      Provider<String> appVersionProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<AuthStateStore> userDataConnectorProvider) {
    // Java assert statements run only when assertions are enabled, for example with -ea; with them
    // off, a null provider is stored and fails later with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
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

  @Override
  public SsoHandler get() {
    // Each provider is asked again on every call, so unscoped providers give fresh values each
    // time. The four String providers are matched by position only: swapping two of them still
    // compiles but sends, say, the app name where the version belongs.
    return Preconditions.checkNotNull(
        module.provideSsoService(
            contextProvider.get(),
            signingAuthorityProvider.get(),
            zetaEndpointProvider.get(),
            zetaSignupEndpointProvider.get(),
            appNameProvider.get(),
            appVersionProvider.get(),
            zetaAnalyticsManagerProvider.get(),
            userDataConnectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, with the same assertions; the result is returned as its
   * Factory interface.
   */
  public static Factory<SsoHandler> create(
      SsoModule module,
      Provider<Context> contextProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<String> zetaEndpointProvider,
      Provider<String> zetaSignupEndpointProvider,
      Provider<String> appNameProvider,
      Provider<String> appVersionProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<AuthStateStore> userDataConnectorProvider) {
    return new  SsoModuleProvideSsoServiceFactory(
        module,
            contextProvider,
            signingAuthorityProvider,
            zetaEndpointProvider,
            zetaSignupEndpointProvider,
            appNameProvider,
            appVersionProvider,
            zetaAnalyticsManagerProvider,
            userDataConnectorProvider);
    }
}
