/*
 * Builds AppStartupController instances for dependency injection by taking one value from each of
 * eight providers and passing them to the controller's constructor. Both get and newInstance
 * create a new controller on every call, and the static create method wraps the given providers in
 * this factory.
 */
package in.zeta.android;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import in.zeta.android.onboarding.OnboardingStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.sso.SsoHandler;

import javax.inject.Provider;

public final class AppStartupControllerFactory implements Factory<AppStartupController> {
  private final Provider<Context> contextProvider;
  private final Provider<OnboardingStore> onBoardingServiceProvider;
  private final Provider<SsoHandler> ssoServiceProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;
  private final Provider<BlockingScreenManager> blockingSpotlightServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<Gson> gsonProvider;

  public AppStartupControllerFactory(
      Provider<Context> contextProvider,
      Provider<OnboardingStore> onBoardingServiceProvider,
      Provider<SsoHandler> ssoServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException inside newInstance.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert onBoardingServiceProvider != null;
    this.onBoardingServiceProvider = onBoardingServiceProvider;
    assert ssoServiceProvider != null;
    this.ssoServiceProvider = ssoServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
    assert blockingSpotlightServiceProvider != null;
    this.blockingSpotlightServiceProvider = blockingSpotlightServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * No caching. Each call constructs a controller, and every construction adds a fresh set of SSO,
   * login-state and lifecycle handlers, so each instance obtained reacts to those events on its
   * own.
   */
  @Override
  public AppStartupController get() {
    return newInstance();
  }

  public AppStartupController newInstance() {
    // Provider order must follow the controller constructor's parameters: context, onboarding
    // store, SSO handler, auth manager, deep-link resolver, blocking-screen manager, analytics
    // tracker, Gson. Each provider's get runs once per controller.
    return new AppStartupController(contextProvider.get(),
        onBoardingServiceProvider.get(),
        ssoServiceProvider.get(),
        userAuthManagerProvider.get(),
        deepLinkingResolverProvider.get(),
        blockingSpotlightServiceProvider.get(),
        zetaAnalyticsManagerProvider.get(),
        gsonProvider.get());
  }

  /**
   * Returned as the Factory interface; the providers are stored as given and not queried until get
   * is called.
   */
  public static Factory<AppStartupController> create(
      Provider<Context> contextProvider,
      Provider<OnboardingStore> onBoardingServiceProvider,
      Provider<SsoHandler> ssoServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider) {
    return new AppStartupControllerFactory(
        contextProvider,
        onBoardingServiceProvider,
        ssoServiceProvider,
        userAuthManagerProvider,
        deepLinkingResolverProvider,
        blockingSpotlightServiceProvider,
        zetaAnalyticsManagerProvider,
    gsonProvider);
  }
}
