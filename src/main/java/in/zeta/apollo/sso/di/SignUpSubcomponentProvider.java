/*
 * Exposes a factory method for the sign-up web view injection subcomponent.
 */
package in.zeta.apollo.sso.di;

public interface SignUpSubcomponentProvider {
  SignUpWebViewSubcomponent signUpComponent();
}
