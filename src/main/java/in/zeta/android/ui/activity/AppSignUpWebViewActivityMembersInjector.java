/*
 * Gives an AppSignUpWebViewActivity its SsoHandler and DeepLinkIntentResolver from two Dagger
 * providers stored by the constructor. injectMembers goes through injectFields, which throws
 * NullPointerException for a null activity and otherwise writes one value from each provider into
 * the activity's fields.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.apollo.sso.SsoHandler;

import javax.inject.Provider;

public final class AppSignUpWebViewActivityMembersInjector implements MembersInjector<AppSignUpWebViewActivity> {
  private final Provider<SsoHandler> ssoServiceProvider;

  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  public AppSignUpWebViewActivityMembersInjector(Provider<SsoHandler> ssoServiceProvider, Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    assert ssoServiceProvider != null;
    this.ssoServiceProvider = ssoServiceProvider;
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
  }

  public static MembersInjector<AppSignUpWebViewActivity> create(Provider<SsoHandler> ssoServiceProvider, Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    return new AppSignUpWebViewActivityMembersInjector(ssoServiceProvider, deepLinkingResolverProvider);
  }

  @Override
  public void injectMembers(AppSignUpWebViewActivity instance) {
    injectFields(instance);
  }

  public void injectFields(AppSignUpWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The SSO field is set first, so a failure in ssoServiceProvider leaves deepLinkingResolver
    // unassigned.
    instance.ssoService = ssoServiceProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
  }
}
