/*
 * Writes two injected fields of a DeeplinkResolverPlugin for Dagger: an endpoint String and a
 * DeeplinkRouter. Each comes from its own provider, given to create or to the constructor.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.apollo.android.DeeplinkRouter;

import javax.inject.Provider;

public final class DeeplinkResolverPluginMembersInjector implements MembersInjector<DeeplinkResolverPlugin> {
  private final Provider<String> appEndpointProvider;

  private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;

  public DeeplinkResolverPluginMembersInjector(
      Provider<String> appEndpointProvider, Provider<DeeplinkRouter> apolloDeepLinkResolverProvider) {  
    // Each assert is skipped when assertions are disabled, so a null provider then surfaces only
    // inside injectMembers.
    assert appEndpointProvider != null;
    this.appEndpointProvider = appEndpointProvider;
    assert apolloDeepLinkResolverProvider != null;
    this.apolloDeepLinkResolverProvider = apolloDeepLinkResolverProvider;
  }

  @Override
  public void injectMembers(DeeplinkResolverPlugin instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The endpoint is set before the router, so if the router provider throws, the plugin keeps
    // only the endpoint.
    instance.appEndpoint = appEndpointProvider.get();
    instance.apolloDeepLinkResolver = apolloDeepLinkResolverProvider.get();
  }

  public static MembersInjector<DeeplinkResolverPlugin> create(
      Provider<String> appEndpointProvider,
      Provider<DeeplinkRouter> apolloDeepLinkResolverProvider) {  
    return new DeeplinkResolverPluginMembersInjector(appEndpointProvider, apolloDeepLinkResolverProvider);
  }
}
