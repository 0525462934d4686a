/*
 * Sets the three injected fields of ZappWebViewFragment2 by calling get() once on each provider,
 * in Dagger's MembersInjector form.
 */
package in.apollo.android.ui.webview;

import dagger.MembersInjector;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.logging.WebviewLogsStore;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class ZappWebViewFragmentMembersInjector
  implements MembersInjector<ZappWebViewFragment2>
{
  private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<WebviewLogsStore> webviewSessionLogsManagerProvider;
  
  @Override
  public void injectMembers(ZappWebViewFragment2 instance)
  {
    injectFragment(instance);
  }
  
  public ZappWebViewFragmentMembersInjector(Provider<DeeplinkRouter> apolloDeepLinkResolverProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<WebviewLogsStore> webviewSessionLogsManagerProvider)
  {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException when injectFragment calls get() on it.
    assert (apolloDeepLinkResolverProvider != null);
    this.apolloDeepLinkResolverProvider = apolloDeepLinkResolverProvider;
    assert (userAuthManagerProvider != null);
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert (webviewSessionLogsManagerProvider != null);
    this.webviewSessionLogsManagerProvider = webviewSessionLogsManagerProvider;
  }
  
  public static MembersInjector<ZappWebViewFragment2> create(Provider<DeeplinkRouter> apolloDeepLinkResolverProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<WebviewLogsStore> webviewSessionLogsManagerProvider)
  {
    return new ZappWebViewFragmentMembersInjector(apolloDeepLinkResolverProvider, userAuthManagerProvider, webviewSessionLogsManagerProvider);
  }
  
  /**
   * Each call resolves all three providers again and overwrites whatever the fields hold; a null
   * instance is rejected before any provider is touched.
   */
  public void injectFragment(ZappWebViewFragment2 instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apolloDeepLinkResolver = this.apolloDeepLinkResolverProvider.get();
    instance.userAuthManager = this.userAuthManagerProvider.get();
    instance.webviewSessionLogsManager = this.webviewSessionLogsManagerProvider.get();
  }
}
