package in.apollo.android.ui.webview;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import javax.inject.Provider;

public final class ZappWebViewLayoutMembersInjector implements MembersInjector<ZappWebViewLayout> {
  private final Provider<Gson> gsonProvider;
  private final Provider<String> appVersionProvider;
  private final Provider<ZappScriptLoader> scriptProviderProvider;
  private final Provider<ShopHookRepository> shopHooksServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<BindingViewModel> bindingViewModelProvider;

  public ZappWebViewLayoutMembersInjector(Provider<Gson> gsonProvider, Provider<String> appVersionProvider,
      Provider<ZappScriptLoader> scriptProviderProvider, Provider<ShopHookRepository> shopHooksServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<BindingViewModel> bindingViewModelProvider) {
    this.gsonProvider = gsonProvider;
    this.appVersionProvider = appVersionProvider;
    this.scriptProviderProvider = scriptProviderProvider;
    this.shopHooksServiceProvider = shopHooksServiceProvider;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    this.bindingViewModelProvider = bindingViewModelProvider;
  }

  public static MembersInjector<ZappWebViewLayout> create(Provider<Gson> gson, Provider<String> appVersion,
      Provider<ZappScriptLoader> scriptProvider, Provider<ShopHookRepository> shopHooksService,
      Provider<GatekeeperManager> gatekeeperService, Provider<AnalyticsTracker> zetaAnalyticsManager,
      Provider<BindingViewModel> bindingViewModel) {
    return new ZappWebViewLayoutMembersInjector(gson, appVersion, scriptProvider, shopHooksService,
        gatekeeperService, zetaAnalyticsManager, bindingViewModel);
  }

  @Override
  public void injectMembers(ZappWebViewLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.appVersion = appVersionProvider.get();
    instance.scriptProvider = scriptProviderProvider.get();
    instance.shopHooksService = shopHooksServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.bindingViewModel = bindingViewModelProvider.get();
  }
}
