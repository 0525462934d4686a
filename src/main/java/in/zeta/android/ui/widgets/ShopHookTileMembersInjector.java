/*
 * Dagger members injector for ShopHookTile. The constructor, or the equivalent static create
 * factory, stores five providers for IfiConfigManager, DeepLinkIntentResolver, AnalyticsTracker,
 * ThemeConfigManager2 and BindingViewModel. injectMembers copies one value from each provider into
 * the tile's matching field. Nothing is cached here: every injectMembers call invokes get on all
 * five providers, so whether tiles share instances depends on the providers.
 */
package in.zeta.android.ui.widgets;

import dagger.MembersInjector;

import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import javax.inject.Provider;

public final class ShopHookTileMembersInjector implements MembersInjector<ShopHookTile> {
  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<ThemeConfigManager2> themeManagerProvider;

  private final Provider<BindingViewModel> bindingViewModelProvider;

  public ShopHookTileMembersInjector(
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ThemeConfigManager2> themeManagerProvider,
      Provider<BindingViewModel> bindingViewModelProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later, when injectMembers calls get on it.
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;  
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;  
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;  
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;  
    assert bindingViewModelProvider != null;
    this.bindingViewModelProvider = bindingViewModelProvider;
  }

  @Override
  public void injectMembers(ShopHookTile instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get happens at injection time, not when the injector is built. If one provider throws,
    // the fields assigned before it stay set and the later ones are left untouched.
    instance.ifiService = ifiServiceProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.themeManager = themeManagerProvider.get();
    instance.bindingViewModel = bindingViewModelProvider.get();
  }

  /**
   * Static factory equivalent to the constructor; it takes the providers in the same order and
   * passes them straight through.
   */
  public static MembersInjector<ShopHookTile> create(
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ThemeConfigManager2> themeManagerProvider,
      Provider<BindingViewModel> bindingViewModelProvider) {  
      return new ShopHookTileMembersInjector(
          ifiServiceProvider,
          deepLinkingResolverProvider,
          zetaAnalyticsManagerProvider,
          themeManagerProvider,
          bindingViewModelProvider);
  }
}
