/*
 * Dagger subcomponent whose single method fills a SignUpWebViewActivity's @Inject fields.
 */
package in.zeta.apollo.sso.di;

import dagger.Subcomponent;

import in.zeta.apollo.sso.signupview.SignUpWebViewActivity;

@Subcomponent
public interface SignUpWebViewSubcomponent {
  void inject(SignUpWebViewActivity signUpWebViewActivity);
}
