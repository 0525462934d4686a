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
  public void injectMembers(ZappWebViewFragment2 paramZappWebViewFragment2)
  {
    injectFragment(paramZappWebViewFragment2);
  }
  
  /**
   * These asserts apply only with JVM assertions enabled. Otherwise a null provider fails later in
   * injectFragment.
   */
  public ZappWebViewFragmentMembersInjector(Provider<DeeplinkRouter> paramProvider1, Provider<UserAuthManager> paramProvider2, Provider<WebviewLogsStore> paramProvider3)
  {
    assert (paramProvider1 != null);
    this.apolloDeepLinkResolverProvider = paramProvider1;
    assert (paramProvider2 != null);
    this.userAuthManagerProvider = paramProvider2;
    assert (paramProvider3 != null);
    this.webviewSessionLogsManagerProvider = paramProvider3;
  }
  
  public static MembersInjector<ZappWebViewFragment2> create(Provider<DeeplinkRouter> paramProvider1, Provider<UserAuthManager> paramProvider2, Provider<WebviewLogsStore> paramProvider3)
  {
    return new ZappWebViewFragmentMembersInjector(paramProvider1, paramProvider2, paramProvider3);
  }
  
  public void injectFragment(ZappWebViewFragment2 paramZappWebViewFragment2)
  {
    // A null target is rejected before any field is assigned.
    if (paramZappWebViewFragment2 == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    paramZappWebViewFragment2.apolloDeepLinkResolver = this.apolloDeepLinkResolverProvider.get();
    paramZappWebViewFragment2.userAuthManager = this.userAuthManagerProvider.get();
    paramZappWebViewFragment2.webviewSessionLogsManager = this.webviewSessionLogsManagerProvider.get();
  }
}
