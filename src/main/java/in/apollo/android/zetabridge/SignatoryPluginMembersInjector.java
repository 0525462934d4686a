/*
 * Injects a SignatoryPlugin's user auth manager and signing authority from two providers held
 * since construction. Each injectFields call queries both providers once, in the order written,
 * and assigns the results directly to the plugin's fields.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class SignatoryPluginMembersInjector implements MembersInjector {
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<Signatory> signingAuthorityProvider;

  public SignatoryPluginMembersInjector(
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<Signatory> signingAuthorityProvider) {
    // These assertions guard only when assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException at injection time.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
  }

  public static MembersInjector<SignatoryPlugin> create(
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<Signatory> signingAuthorityProvider) {
    return new SignatoryPluginMembersInjector(userAuthManagerProvider, signingAuthorityProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((SignatoryPlugin) instance);
  }

  public void injectFields(SignatoryPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userAuthManager = userAuthManagerProvider.get();
    // This runs only after userAuthManager was set, so a throwing signing provider leaves the
    // plugin half-injected.
    instance.signingAuthority = signingAuthorityProvider.get();
  }
}
