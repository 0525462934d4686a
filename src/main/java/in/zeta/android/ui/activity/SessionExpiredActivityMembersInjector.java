/*
 * Sets the single injectable field of a SessionExpiredActivity from one Provider captured at
 * construction, so the activity can log out when its dialog is dismissed.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class SessionExpiredActivityMembersInjector
    implements MembersInjector<SessionExpiredActivity> {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public SessionExpiredActivityMembersInjector(
      Provider<UserAuthManager> userAuthManagerProvider) {
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<SessionExpiredActivity> create(
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new SessionExpiredActivityMembersInjector(userAuthManagerProvider);
  }

  @Override
  public void injectMembers(SessionExpiredActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider passed to create must supply the binding the activity asks for under
    // @Named("userAuthManager"); this class does not see or check that qualifier.
    instance.userAuthManager = userAuthManagerProvider.get();
  }
}
