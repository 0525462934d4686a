/*
 * Implements Dagger's MembersInjector for SignatoryPlugin. It keeps one Provider for the user auth
 * manager and one for the signing authority, and injectMembers writes a value from each into the
 * plugin's fields, in that order. Which named binding each Provider carries is decided by the
 * caller of create, because the qualifiers sit only on the plugin's fields.
 */
package in.zeta.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Provider;

public final class SignatoryPlugin_MembersInjector implements MembersInjector<SignatoryPlugin> {
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<Signatory> signingAuthorityProvider;

  public SignatoryPlugin_MembersInjector(Provider<UserAuthManager> userAuthManagerProvider, Provider<Signatory> signingAuthorityProvider) {  
    // The assertions guard the Providers only when they are enabled; with them off, a null
    // Provider surfaces as a NullPointerException on the first injection.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
  }

  public static MembersInjector<SignatoryPlugin> create(Provider<UserAuthManager> userAuthManagerProvider, Provider<Signatory> signingAuthorityProvider) {  
      return new SignatoryPlugin_MembersInjector(userAuthManagerProvider, signingAuthorityProvider);
  }

  @Override
  public void injectMembers(SignatoryPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the first Provider throws, signingAuthority is left untouched.
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.signingAuthority = signingAuthorityProvider.get();
  }

  public static void injectUserAuthManager(SignatoryPlugin instance, Provider<UserAuthManager> userAuthManagerProvider) {
    instance.userAuthManager = userAuthManagerProvider.get();
  }

  /**
   * Static setter for a single field; it skips the null check that injectMembers performs.
   */
  public static void injectSigningAuthority(SignatoryPlugin instance, Provider<Signatory> signingAuthorityProvider) {
    instance.signingAuthority = signingAuthorityProvider.get();
  }
}
