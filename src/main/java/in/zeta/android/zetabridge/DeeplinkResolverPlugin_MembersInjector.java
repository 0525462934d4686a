/*
 * Fills the two injected fields of DeeplinkResolverPlugin from providers, one provider per field.
 * injectMembers sets both fields, and each static helper sets one field on a given instance. Every
 * call asks the provider again, so whether instances share a value depends on the provider.
 */
package in.zeta.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.android.DeepLinkIntentResolver;

import javax.inject.Provider;

public final class DeeplinkResolverPlugin_MembersInjector
    implements MembersInjector<DeeplinkResolverPlugin> {
  private final Provider<String> appEndpointProvider;
  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  public DeeplinkResolverPlugin_MembersInjector(
      Provider<String> appEndpointProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    // These asserts only check when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails later, at get.
    assert appEndpointProvider != null;
    this.appEndpointProvider = appEndpointProvider;
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
  }

  public static MembersInjector<DeeplinkResolverPlugin> create(
      Provider<String> appEndpointProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    return new DeeplinkResolverPlugin_MembersInjector(
        appEndpointProvider, deepLinkingResolverProvider);
  }

  @Override
  public void injectMembers(DeeplinkResolverPlugin instance) {
    // A null instance fails here with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appEndpoint = appEndpointProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
  }

  public static void injectAppEndpoint(
      DeeplinkResolverPlugin instance, Provider<String> appEndpointProvider) {
    instance.appEndpoint = appEndpointProvider.get();
  }

  public static void injectDeepLinkingResolver(
      DeeplinkResolverPlugin instance, Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
  }
}
