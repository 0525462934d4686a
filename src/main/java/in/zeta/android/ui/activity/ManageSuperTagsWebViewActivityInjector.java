/*
 * Supplies the single UserAuthManager dependency of a ManageSuperTagsWebViewActivity.
 * injectMembers forwards to injectFields, which rejects a null activity with a
 * NullPointerException and then stores the provider's current value in the activity's
 * userAuthManager field.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class ManageSuperTagsWebViewActivityInjector implements MembersInjector<ManageSuperTagsWebViewActivity> {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  @Override
  public void injectMembers(ManageSuperTagsWebViewActivity instance) {
    injectFields(instance);
  }

  public ManageSuperTagsWebViewActivityInjector(
      Provider<UserAuthManager> userAuthManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at injection time.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<ManageSuperTagsWebViewActivity> create(
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new ManageSuperTagsWebViewActivityInjector(userAuthManagerProvider);
  }

  public void injectFields(ManageSuperTagsWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userAuthManager = userAuthManagerProvider.get();
  }
}
