/*
 * Builds the ssoService binding as an SsoManager. Its inputs are a signing authority, four
 * qualified strings, the analytics tracker, the userDataConnector auth state and a sign-up webview
 * intent.
 */
package in.zeta.apollo.migration.di2;

import android.content.Intent;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.sso.SsoManager;
import in.zeta.apollo.sso.SsoHandler;

import javax.inject.Named;

@Module
public class SsoModule {

  @Provides
  @Named("ssoService")
  public SsoHandler provideSsoService(
      @Named("signUpWebviewIntent") Intent signUpWebviewIntent,
      @Named("signingAuthority") Signatory signingAuthority,
      @Named("appEndpoint") String appEndpoint,
      @Named("appSignupEndpoint") String appSignupEndpoint,
      @Named("appName") String appName,
      @Named("appVersion") String appVersion,
      AnalyticsTracker analyticsManager,
      @Named("userDataConnector") AuthStateStore userDataConnector) {
    // The constructor takes the intent last, although this method takes it first. The four strings
    // keep their order: appEndpoint, appSignupEndpoint, appName, appVersion. All of them are
    // String, so the compiler cannot catch a swap.
    return new SsoManager(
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
