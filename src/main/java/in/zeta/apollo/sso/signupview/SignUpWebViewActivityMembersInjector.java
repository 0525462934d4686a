/*
 * Dagger members injector that sets a SignUpWebViewActivity's ssoService field from a provider,
 * asking the provider again on each injection.
 */
package in.zeta.apollo.sso.signupview;

import dagger.MembersInjector;

import in.zeta.apollo.sso.SsoHandler;

import javax.inject.Provider;

public final class SignUpWebViewActivityMembersInjector
    implements MembersInjector<SignUpWebViewActivity> {
  private final Provider<SsoHandler> ssoServiceProvider;

  public  SignUpWebViewActivityMembersInjector(
      Provider<SsoHandler> ssoServiceProvider) {  
    assert ssoServiceProvider != null;
    this.ssoServiceProvider = ssoServiceProvider;
  }

  public static MembersInjector<SignUpWebViewActivity> create(
      Provider<SsoHandler> ssoServiceProvider) {
    return new  SignUpWebViewActivityMembersInjector(ssoServiceProvider);
  }

  @Override
  public void injectMembers(SignUpWebViewActivity instance) {
    // Rejects a null activity with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment works because ssoService is package-private and this class shares
    // its package.
    instance.ssoService = ssoServiceProvider.get();
  }
}
