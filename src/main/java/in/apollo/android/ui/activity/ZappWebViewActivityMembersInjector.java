/*
 * Fills the six @Inject fields of ZappWebViewActivity, following Dagger's MembersInjector
 * contract. The constructor stores one provider per dependency; injectMembers calls get on each
 * and assigns the activity's package-private fields directly. The static inject methods each set a
 * single field from a given provider, skipping the null check on the instance. Whether a new
 * object is created on each injection depends on each provider's scope, not on this class.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class ZappWebViewActivityMembersInjector implements MembersInjector<ZappWebViewActivity> {
  private final Provider<ShopHookRepository> shopHooksServiceProvider;

  private final Provider<TemplateDialogBridge> templateResolverProvider;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<LocationServiceManager> locationServiceManagerProvider;

  private final Provider<WebviewLogsStore> webviewSessionLogsManagerProvider;

  /**
   * Parameter order is fixed and must match create's. The assert statements run only when
   * assertions are enabled; otherwise a null provider is accepted here and fails at the first get.
   */
  public ZappWebViewActivityMembersInjector(
      Provider<ShopHookRepository> shopHooksServiceProvider,
      Provider<TemplateDialogBridge> templateResolverProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<WebviewLogsStore> webviewSessionLogsManagerProvider) {  
    assert shopHooksServiceProvider != null;
    this.shopHooksServiceProvider = shopHooksServiceProvider;
    assert templateResolverProvider != null;
    this.templateResolverProvider = templateResolverProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert webviewSessionLogsManagerProvider != null;
    this.webviewSessionLogsManagerProvider = webviewSessionLogsManagerProvider;
  }

  public static MembersInjector<ZappWebViewActivity> create(
      Provider<ShopHookRepository> shopHooksServiceProvider,
      Provider<TemplateDialogBridge> templateResolverProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<WebviewLogsStore> webviewSessionLogsManagerProvider) {  
      return new ZappWebViewActivityMembersInjector(
          shopHooksServiceProvider,
          templateResolverProvider,
          templateServiceProvider,
          gatekeeperServiceProvider,
          locationServiceManagerProvider,
          webviewSessionLogsManagerProvider);
  }

  /**
   * Assigns all six fields in declaration order. This must happen before the activity uses any of
   * them: onCreate calls inject right after binding its views, and the shop hook repository and
   * logs store are used in later callbacks.
   */
  @Override
  public void injectMembers(ZappWebViewActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shopHooksService = shopHooksServiceProvider.get();
    instance.templateResolver = templateResolverProvider.get();
    instance.templateService = templateServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.locationServiceManager = locationServiceManagerProvider.get();
    instance.webviewSessionLogsManager = webviewSessionLogsManagerProvider.get();
  }

  /**
   * Each static injector reassigns one field, so calling it after injectMembers replaces that
   * service with a fresh get from the given provider.
   */
  public static void injectShopHooksService(
      ZappWebViewActivity instance, Provider<ShopHookRepository> shopHooksServiceProvider) {
    instance.shopHooksService = shopHooksServiceProvider.get();
  }

  public static void injectTemplateResolver(
      ZappWebViewActivity instance, Provider<TemplateDialogBridge> templateResolverProvider) {
    instance.templateResolver = templateResolverProvider.get();
  }

  public static void injectTemplateService(
      ZappWebViewActivity instance, Provider<TemplateService> templateServiceProvider) {
    instance.templateService = templateServiceProvider.get();
  }

  public static void injectGatekeeperService(
      ZappWebViewActivity instance, Provider<GatekeeperManager> gatekeeperServiceProvider) {
    instance.gatekeeperService = gatekeeperServiceProvider.get();
  }

  public static void injectLocationServiceManager(
      ZappWebViewActivity instance, Provider<LocationServiceManager> locationServiceManagerProvider) {
    instance.locationServiceManager = locationServiceManagerProvider.get();
  }

  public static void injectWebviewSessionLogsManager(
      ZappWebViewActivity instance, Provider<WebviewLogsStore> webviewSessionLogsManagerProvider) {
    instance.webviewSessionLogsManager = webviewSessionLogsManagerProvider.get();
  }
}
