/*
 * Fills five fields of a PaySplashScreenActivity with a UserAuthManager, UserProfileManager,
 * GatekeeperManager, CollectionManager and DeepLinkIntentResolver, each from a Provider captured
 * by the constructor. injectMembers forwards to injectFields, which rejects a null activity. It
 * then assigns each provider's get() result to the field of the matching name. The providers are
 * final and are consulted again on every injection.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

public final class PaySplashScreenActivityInjector implements MembersInjector<PaySplashScreenActivity> {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  /**
   * Named after the activity's collectionsService field, which it fills.
   */
  private final Provider<CollectionManager> collectionsServiceProvider;

  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  @Override
  public void injectMembers(PaySplashScreenActivity instance) {
    injectFields(instance);
  }

  public PaySplashScreenActivityInjector(Provider<UserAuthManager> userAuthManagerProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider passes and fails at the
    // first injectFields call.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
  }

  /**
   * Static entry point returning the interface type; its arguments go to the constructor unchanged
   * and in the same order.
   */
  public static MembersInjector<PaySplashScreenActivity> create(
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    return new PaySplashScreenActivityInjector(userAuthManagerProvider, userProfileServiceProvider, gatekeeperServiceProvider, collectionsServiceProvider, deepLinkingResolverProvider);
  }

  public void injectFields(PaySplashScreenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly from this package, so the activity must keep them
    // non-private and non-final for this class to compile.
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.collectionsService = collectionsServiceProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
  }
}
