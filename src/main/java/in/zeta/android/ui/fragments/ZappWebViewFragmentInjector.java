/*
 * Fills a ZappWebViewFragment's deep-link router, webview log store and UserAuthManager fields.
 * The constructor, or create, stores one provider for each, and injectMembers calls get() on every
 * provider once per invocation and assigns the results directly.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.logging.WebviewLogsStore;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class ZappWebViewFragmentInjector implements MembersInjector<ZappWebViewFragment> {
  /**
   * These fields are named after the fragment fields they fill, not after their types: a
   * DeeplinkRouter provider fills apolloDeepLinkResolver, and a WebviewLogsStore provider fills
   * webviewSessionLogsManager.
   */
  private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;
  private final Provider<WebviewLogsStore> webviewSessionLogsManagerProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public ZappWebViewFragmentInjector(
      Provider<DeeplinkRouter> apolloDeepLinkResolverProvider,
      Provider<WebviewLogsStore> webviewSessionLogsManagerProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    // These checks are enforced only when assertions are enabled.
    assert apolloDeepLinkResolverProvider != null;
    this.apolloDeepLinkResolverProvider = apolloDeepLinkResolverProvider;
    assert webviewSessionLogsManagerProvider != null;
    this.webviewSessionLogsManagerProvider = webviewSessionLogsManagerProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<ZappWebViewFragment> create(
      Provider<DeeplinkRouter> apolloDeepLinkResolverProvider,
      Provider<WebviewLogsStore> webviewSessionLogsManagerProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new ZappWebViewFragmentInjector(
        apolloDeepLinkResolverProvider,
        webviewSessionLogsManagerProvider,
        userAuthManagerProvider);
  }

  @Override
  public void injectMembers(ZappWebViewFragment instance) {
    // A null fragment is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order matches the constructor; a provider that throws leaves the earlier fields
    // set.
    instance.apolloDeepLinkResolver = apolloDeepLinkResolverProvider.get();
    instance.webviewSessionLogsManager = webviewSessionLogsManagerProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
  }
}
