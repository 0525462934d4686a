/*
 * Writes a LogoutManager into a LogoutPlugin's logoutService field for Dagger, taking it from the
 * stored provider each time injectMembers is called.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.apollo.android.logout.LogoutManager;

import javax.inject.Provider;

public final class LogoutPluginMembersInjector implements MembersInjector<LogoutPlugin> {
  private final Provider<LogoutManager> logoutServiceProvider;

  public LogoutPluginMembersInjector(
      Provider<LogoutManager> logoutServiceProvider) {  
    assert logoutServiceProvider != null;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public void injectMembers(LogoutPlugin instance) {  
    // A null plugin throws NullPointerException with a message before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logoutService = logoutServiceProvider.get();
  }

  public static MembersInjector<LogoutPlugin> create(
      Provider<LogoutManager> logoutServiceProvider) {  
    return new LogoutPluginMembersInjector(logoutServiceProvider);
  }
}
