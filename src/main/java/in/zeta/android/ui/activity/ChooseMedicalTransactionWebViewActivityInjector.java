/*
 * Fills the two dependency fields of a ChooseMedicalTransactionWebViewActivity through Dagger's
 * MembersInjector, holding a provider for each and resolving both whenever injectMembers forwards
 * to injectActivity.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseMedicalTransactionWebViewActivityInjector implements MembersInjector<ChooseMedicalTransactionWebViewActivity> {
  private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

  /**
   * A Provider<String>; the activity's appEndpoint field gets the plain string this provider
   * returns at injection time.
   */
  private final Provider<String> appEndpointProvider;

  @Override
  public void injectMembers(ChooseMedicalTransactionWebViewActivity instance) {
    injectActivity(instance);
  }

  public ChooseMedicalTransactionWebViewActivityInjector(
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<String> appEndpointProvider) {  
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert appEndpointProvider != null;
    this.appEndpointProvider = appEndpointProvider;
  }

  public static MembersInjector<ChooseMedicalTransactionWebViewActivity> create(
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<String> appEndpointProvider) {  
    return new ChooseMedicalTransactionWebViewActivityInjector(
        userAuthManagerProvider, 
        appEndpointProvider);
  }

  /**
   * Rejects a null activity before any get(); otherwise the user auth manager is assigned first
   * and the endpoint second, so a throw from the second leaves the first already set.
   */
  public void injectActivity(ChooseMedicalTransactionWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.appEndpoint = appEndpointProvider.get();
  }
}
