/*
 * Fills seven fields of an OpenZSAWebViewActivity, among them an endpoint String and a
 * StringSupplier, from Providers handed to the constructor or create. injectMembers forwards to
 * injectFields, which checks the activity for null and then assigns each provider's current value
 * in declaration order. Nothing is cached, so repeated injections ask every provider again.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.user.UserProfileManager;
import in.zeta.android.zsa.ZsaService;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.commons.util.StringSupplier;

import javax.inject.Provider;

public final class OpenZsaWebViewActivityInjector implements MembersInjector<OpenZSAWebViewActivity> {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<DoorService> doorProvider;

  private final Provider<ZsaService> zsaServiceProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  /**
   * A Provider of String, so the activity receives a plain string value taken at injection time.
   */
  private final Provider<String> zetaEndpointProvider;

  /**
   * Unlike the endpoint, this delivers a StringSupplier object, so the activity holds a supplier
   * it can query later rather than a fixed string.
   */
  private final Provider<StringSupplier> countryCodeProvider;

  @Override
  public void injectMembers(OpenZSAWebViewActivity instance) {
    injectFields(instance);
  }

  public OpenZsaWebViewActivityInjector(Provider<UserAuthManager> userAuthManagerProvider,
      Provider<DoorService> doorProvider, Provider<ZsaService> zsaServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider, Provider<String> zetaEndpointProvider,
      Provider<StringSupplier> countryCodeProvider) {
    // These are assertion checks only; with assertions disabled, any null provider is stored and
    // the error moves to injectFields.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert doorProvider != null;
    this.doorProvider = doorProvider;
    assert zsaServiceProvider != null;
    this.zsaServiceProvider = zsaServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert zetaEndpointProvider != null;
    this.zetaEndpointProvider = zetaEndpointProvider;
    assert countryCodeProvider != null;
    this.countryCodeProvider = countryCodeProvider;
  }

  /**
   * Mirrors the constructor's parameter order. Only one parameter is a Provider of String, so the
   * compiler catches any swap between differently typed arguments.
   */
  public static MembersInjector<OpenZSAWebViewActivity> create(
      Provider<UserAuthManager> userAuthManagerProvider, Provider<DoorService> doorProvider,
      Provider<ZsaService> zsaServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider, Provider<String> zetaEndpointProvider,
      Provider<StringSupplier> countryCodeProvider) {
    return new OpenZsaWebViewActivityInjector(userAuthManagerProvider, doorProvider, zsaServiceProvider, userProfileServiceProvider, ifiServiceProvider, zetaEndpointProvider, countryCodeProvider);
  }

  public void injectFields(OpenZSAWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.door = doorProvider.get();
    instance.zsaService = zsaServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.zetaEndpoint = zetaEndpointProvider.get();
    // The activity field named countryCodeProvider receives the supplied StringSupplier, not this
    // injector's Provider.
    instance.countryCodeProvider = countryCodeProvider.get();
  }
}
