/*
 * Dagger module that supplies the SsoHandler binding. Its provider method takes the signing,
 * endpoint, app identity, analytics and auth-state values from the graph. It pairs them with an
 * Intent aimed at the sign-up web view activity and returns an SsoManager built from all of them.
 * The four String inputs are told apart only by their @Named qualifiers.
 */
package in.zeta.apollo.sso.di;

import android.content.Context;
import android.content.Intent;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.sso.SsoManager;
import in.zeta.apollo.sso.signupview.SignUpWebViewActivity;

import javax.inject.Named;

@Module public class SsoModule {
  @Provides public SsoHandler provideSsoService(Context context,
                                                Signatory signatory,
                                                @Named("appEndpoint") String appEndpoint,
                                                @Named("zetaSignupEndpoint") String zetaSignupEndpoint,
                                                @Named("appName") String appName,
                                                @Named("appVersion") String appVersion,
                                                AnalyticsTracker zetaAnalyticsUtil,
                                                AuthStateStore authStateStore) {
    // The Intent only names the target activity; none of the ARG_ extras that the activity reads
    // are set on it here.
    Intent signUpIntent = new Intent(context, SignUpWebViewActivity.class);
    return new SsoManager(signatory, appEndpoint, zetaSignupEndpoint, appName, appVersion,
        zetaAnalyticsUtil, authStateStore, signUpIntent);
  }
}
