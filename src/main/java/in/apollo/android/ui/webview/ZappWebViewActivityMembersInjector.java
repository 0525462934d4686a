package in.apollo.android.ui.webview;

import dagger.MembersInjector;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * Dagger members injector for ApolloZappWebViewActivity. It keeps one provider per dependency and
 * calls get() on each injection, so every injected activity receives whatever its provider returns
 * at that moment.
 */
public final class ZappWebViewActivityMembersInjector
  implements MembersInjector<ApolloZappWebViewActivity>
{
  private final Provider<ShopHookRepository> shopHooksServiceProvider;
  private final Provider<TemplateDialogBridge> templateResolverProvider;
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  
  @Override
  public void injectMembers(ApolloZappWebViewActivity paramApolloZappWebViewActivity)
  {
    injectActivity(paramApolloZappWebViewActivity);
  }
  
  private final Provider<LocationServiceManager> locationServiceManagerProvider;
  private final Provider<WebviewLogsStore> webviewSessionLogsManagerProvider;
  private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  
  /**
   * These asserts run only when JVM assertions are enabled. Without them, a null provider is
   * stored here and fails later with a NullPointerException inside injectActivity.
   */
  public ZappWebViewActivityMembersInjector(Provider<ShopHookRepository> paramProvider1, Provider<TemplateDialogBridge> paramProvider2, Provider<TemplateService> paramProvider3, Provider<GatekeeperManager> paramProvider4, Provider<LocationServiceManager> paramProvider5, Provider<WebviewLogsStore> paramProvider6, Provider<DeeplinkRouter> paramProvider7, Provider<UserAuthManager> paramProvider8)
  {
    assert (paramProvider1 != null);
    this.shopHooksServiceProvider = paramProvider1;
    assert (paramProvider2 != null);
    this.templateResolverProvider = paramProvider2;
    assert (paramProvider3 != null);
    this.templateServiceProvider = paramProvider3;
    assert (paramProvider4 != null);
    this.gatekeeperServiceProvider = paramProvider4;
    assert (paramProvider5 != null);
    this.locationServiceManagerProvider = paramProvider5;
    assert (paramProvider6 != null);
    this.webviewSessionLogsManagerProvider = paramProvider6;
    assert (paramProvider7 != null);
    this.apolloDeepLinkResolverProvider = paramProvider7;
    assert (paramProvider8 != null);
    this.userAuthManagerProvider = paramProvider8;
  }
  
  /**
   * Takes the same parameter order as the constructor and forwards it unchanged.
   */
  public static MembersInjector<ApolloZappWebViewActivity> create(Provider<ShopHookRepository> paramProvider1, Provider<TemplateDialogBridge> paramProvider2, Provider<TemplateService> paramProvider3, Provider<GatekeeperManager> paramProvider4, Provider<LocationServiceManager> paramProvider5, Provider<WebviewLogsStore> paramProvider6, Provider<DeeplinkRouter> paramProvider7, Provider<UserAuthManager> paramProvider8)
  {
    return new ZappWebViewActivityMembersInjector(paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8);
  }
  
  /**
   * A null target is rejected before any field is touched, so an activity is never left partly
   * injected.
   */
  public void injectActivity(ApolloZappWebViewActivity paramApolloZappWebViewActivity)
  {
    if (paramApolloZappWebViewActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first six dependencies are handed to ActivityMembersInjector's static helpers as
    // providers, not resolved values. The last three are resolved here and assigned directly.
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectShopHooksService(paramApolloZappWebViewActivity, this.shopHooksServiceProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectTemplateResolver(paramApolloZappWebViewActivity, this.templateResolverProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectTemplateService(paramApolloZappWebViewActivity, this.templateServiceProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectGatekeeperService(paramApolloZappWebViewActivity, this.gatekeeperServiceProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectLocationServiceManager(paramApolloZappWebViewActivity, this.locationServiceManagerProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectWebviewSessionLogsManager(paramApolloZappWebViewActivity, this.webviewSessionLogsManagerProvider);
    paramApolloZappWebViewActivity.apolloDeepLinkResolver = this.apolloDeepLinkResolverProvider.get();
    // The shop hook provider is read a second time here. The activity's own shopHooksService field
    // gets a separate get() result from the one handed to injectShopHooksService above.
    paramApolloZappWebViewActivity.shopHooksService = this.shopHooksServiceProvider.get();
    paramApolloZappWebViewActivity.userAuthManager = this.userAuthManagerProvider.get();
  }
}
