/*
 * Gives a LogoutActivity its logout manager: the provider stored at construction is asked for a
 * value each time injectDependencies runs, and injectMembers casts its argument to reach that
 * method.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.logout.LogoutManager;

import javax.inject.Provider;

public final class LogoutActivityMembersInjector implements MembersInjector {
  private final Provider<LogoutManager> logoutServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    injectDependencies((LogoutActivity) instance);
  }
  
  public LogoutActivityMembersInjector(Provider<LogoutManager> logoutServiceProvider) {
    assert logoutServiceProvider != null;
    this.logoutServiceProvider = logoutServiceProvider;
  }
  
  public static MembersInjector<LogoutActivity> create(Provider<LogoutManager> logoutServiceProvider) {
    return new LogoutActivityMembersInjector(logoutServiceProvider);
  }
  
  /**
   * Null is rejected with NullPointerException; otherwise exactly one provider call is made.
   */
  public void injectDependencies(LogoutActivity instance) {
    if (instance != null) {
      instance.logoutService = this.logoutServiceProvider.get();
      return;
    } 
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
