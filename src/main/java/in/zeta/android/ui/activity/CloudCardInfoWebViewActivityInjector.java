/*
 * Injects the single user auth manager field of a CloudCardInfoWebViewActivity through Dagger's
 * MembersInjector, keeping one provider and reading it on each injectMembers call via
 * injectActivity.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudCardInfoWebViewActivityInjector implements MembersInjector<CloudCardInfoWebViewActivity> {
  private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

  @Override
  public void injectMembers(CloudCardInfoWebViewActivity instance) {
    injectActivity(instance);
  }

  public CloudCardInfoWebViewActivityInjector(
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider) {  
    // This assert is checked only when assertions are enabled.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<CloudCardInfoWebViewActivity> create(
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider) {  
    return new CloudCardInfoWebViewActivityInjector(userAuthManagerProvider);
  }

  /**
   * A null activity throws NullPointerException; otherwise the provider's current value overwrites
   * userAuthManager.
   */
  public void injectActivity(CloudCardInfoWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userAuthManager = userAuthManagerProvider.get();
  }
}
