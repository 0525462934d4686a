package in.zeta.apollo.migration.di2;

import android.content.Intent;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.apollo.analytics.AnalyticsManager;
import in.zeta.apollo.signatory.SigningAuthority;
import in.zeta.apollo.sso.DefaultSsoService;
import in.zeta.apollo.sso.SsoService;

import javax.inject.Named;

@Module
public class SsoModule {

  /**
   * DefaultSsoService takes these in a different order, with the sign-up intent last. Four
   * arguments are Strings, so a swap among endpoint, signup endpoint, name and version compiles
   * silently.
   */
  @Provides
  @Named("ssoService")
  public SsoService provideSsoService(
      @Named("signUpWebviewIntent") Intent signUpWebviewIntent,
      @Named("signingAuthority") SigningAuthority signingAuthority,
      @Named("appEndpoint") String appEndpoint,
      @Named("appSignupEndpoint") String appSignupEndpoint,
      @Named("appName") String appName,
      @Named("appVersion") String appVersion,
      AnalyticsManager analyticsManager,
      @Named("userDataConnector") AuthStateStore userDataConnector) {
    return new DefaultSsoService(
        signingAuthority,
        appEndpoint,
        appSignupEndpoint,
        appName,
        appVersion,
        analyticsManager,
        userDataConnector,
        signUpWebviewIntent);
  }
}
