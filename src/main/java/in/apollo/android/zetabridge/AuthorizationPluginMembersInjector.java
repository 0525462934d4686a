/*
 * Writes a UserAuthManager into an AuthorizationPlugin's userAuthManager field for Dagger. The
 * provider is kept at construction and asked again on each injectMembers call.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class AuthorizationPluginMembersInjector implements MembersInjector<AuthorizationPlugin> {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public AuthorizationPluginMembersInjector(
      Provider<UserAuthManager> userAuthManagerProvider) {  
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  @Override
  public void injectMembers(AuthorizationPlugin instance) {  
    // A null plugin is rejected with NullPointerException before the provider is touched, so no
    // value is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userAuthManager = userAuthManagerProvider.get();
  }

  public static MembersInjector<AuthorizationPlugin> create(
      Provider<UserAuthManager> userAuthManagerProvider) {  
    return new AuthorizationPluginMembersInjector(userAuthManagerProvider);
  }
}
