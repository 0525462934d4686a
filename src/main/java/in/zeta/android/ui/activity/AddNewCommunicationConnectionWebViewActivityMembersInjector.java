/*
 * Fills the single userAuthManager field of an AddNewCommunicationConnectionWebViewActivity. The
 * provider is stored at construction, through the constructor or create, and injectMembers copies
 * one value from it into the activity on each call.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class AddNewCommunicationConnectionWebViewActivityMembersInjector implements MembersInjector<AddNewCommunicationConnectionWebViewActivity> {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public AddNewCommunicationConnectionWebViewActivityMembersInjector(
      Provider<UserAuthManager> userAuthManagerProvider) {  
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<AddNewCommunicationConnectionWebViewActivity> create(
      Provider<UserAuthManager> userAuthManagerProvider) {  
    return new AddNewCommunicationConnectionWebViewActivityMembersInjector(userAuthManagerProvider);
  }

  @Override
  public void injectMembers(AddNewCommunicationConnectionWebViewActivity instance) {
    // A null activity is rejected before the provider is called, so no value is requested when
    // there is nothing to fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userAuthManager = userAuthManagerProvider.get();
  }
}
