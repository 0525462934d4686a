/*
 * Fills the injected fields of ApolloZappWebViewActivity from eight providers, in Dagger's
 * MembersInjector form. The constructor or create captures the providers once, and each
 * injectMembers call then pulls values from them. Six fields are handled by passing providers to
 * static helpers of the same-named injector in the ui.activity package. The last three are
 * assigned here directly with Provider.get().
 */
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

public final class ZappWebViewActivityMembersInjector
  implements MembersInjector<ApolloZappWebViewActivity>
{
  /**
   * Providers are held rather than resolved, so get() runs only during injection and each
   * injection asks the provider again.
   */
  private final Provider<ShopHookRepository> shopHooksServiceProvider;
  private final Provider<TemplateDialogBridge> templateResolverProvider;
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  
  /**
   * Dagger's entry point; it only forwards to injectActivity.
   */
  @Override
  public void injectMembers(ApolloZappWebViewActivity instance)
  {
    injectActivity(instance);
  }
  
  private final Provider<LocationServiceManager> locationServiceManagerProvider;
  private final Provider<WebviewLogsStore> webviewSessionLogsManagerProvider;
  private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  
  public ZappWebViewActivityMembersInjector(Provider<ShopHookRepository> shopHooksServiceProvider, Provider<TemplateDialogBridge> templateResolverProvider, Provider<TemplateService> templateServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<LocationServiceManager> locationServiceManagerProvider, Provider<WebviewLogsStore> webviewSessionLogsManagerProvider, Provider<DeeplinkRouter> apolloDeepLinkResolverProvider, Provider<UserAuthManager> userAuthManagerProvider)
  {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and any failure shows up later, at injection time.
    assert (shopHooksServiceProvider != null);
    this.shopHooksServiceProvider = shopHooksServiceProvider;
    assert (templateResolverProvider != null);
    this.templateResolverProvider = templateResolverProvider;
    assert (templateServiceProvider != null);
    this.templateServiceProvider = templateServiceProvider;
    assert (gatekeeperServiceProvider != null);
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert (locationServiceManagerProvider != null);
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert (webviewSessionLogsManagerProvider != null);
    this.webviewSessionLogsManagerProvider = webviewSessionLogsManagerProvider;
    assert (apolloDeepLinkResolverProvider != null);
    this.apolloDeepLinkResolverProvider = apolloDeepLinkResolverProvider;
    assert (userAuthManagerProvider != null);
    this.userAuthManagerProvider = userAuthManagerProvider;
  }
  
  /**
   * Static factory returning the injector under its interface type; its arguments map one-to-one,
   * in the same order, onto the constructor's.
   */
  public static MembersInjector<ApolloZappWebViewActivity> create(Provider<ShopHookRepository> shopHooksServiceProvider, Provider<TemplateDialogBridge> templateResolverProvider, Provider<TemplateService> templateServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<LocationServiceManager> locationServiceManagerProvider, Provider<WebviewLogsStore> webviewSessionLogsManagerProvider, Provider<DeeplinkRouter> apolloDeepLinkResolverProvider, Provider<UserAuthManager> userAuthManagerProvider)
  {
    return new ZappWebViewActivityMembersInjector(shopHooksServiceProvider, templateResolverProvider, templateServiceProvider, gatekeeperServiceProvider, locationServiceManagerProvider, webviewSessionLogsManagerProvider, apolloDeepLinkResolverProvider, userAuthManagerProvider);
  }
  
  public void injectActivity(ApolloZappWebViewActivity instance)
  {
    // Fails at once with a clear message, before any helper or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers receive providers rather than values, so whether and when get() is called for
    // these six is up to them.
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectShopHooksService(instance, this.shopHooksServiceProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectTemplateResolver(instance, this.templateResolverProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectTemplateService(instance, this.templateServiceProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectGatekeeperService(instance, this.gatekeeperServiceProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectLocationServiceManager(instance, this.locationServiceManagerProvider);
    in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector.injectWebviewSessionLogsManager(instance, this.webviewSessionLogsManagerProvider);
    instance.apolloDeepLinkResolver = this.apolloDeepLinkResolverProvider.get();
    // shopHooksService is assigned here from its provider after the helper above has already been
    // given the same provider, so this value is what the field holds once injection ends.
    instance.shopHooksService = this.shopHooksServiceProvider.get();
    instance.userAuthManager = this.userAuthManagerProvider.get();
  }
}
