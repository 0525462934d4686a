/*
 * Sets the deep-link router and Gson fields of a GenericStandaloneFragmentActivity from two
 * providers kept by the constructor; injectMembers casts and delegates to injectDependencies.
 */
package in.apollo.android.ui.activity;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.DeeplinkRouter;

import javax.inject.Provider;

public final class GenericStandaloneFragmentActivityMembersInjector implements MembersInjector {
  private final Provider<DeeplinkRouter> deepLinkingResolverProvider;
  
  private final Provider<Gson> gsonProvider;

  @Override
  public void injectMembers(Object instance) {
    injectDependencies((GenericStandaloneFragmentActivity) instance);
  }
  
  public GenericStandaloneFragmentActivityMembersInjector(Provider<DeeplinkRouter> deepLinkingResolverProvider, Provider<Gson> gsonProvider) {
    // Each assert only runs with JVM assertions enabled, so otherwise a null provider goes
    // unnoticed until injection.
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }
  
  public static MembersInjector<GenericStandaloneFragmentActivity> create(Provider<DeeplinkRouter> deepLinkingResolverProvider, Provider<Gson> gsonProvider) {
    return new GenericStandaloneFragmentActivityMembersInjector(deepLinkingResolverProvider, gsonProvider);
  }
  
  public void injectDependencies(GenericStandaloneFragmentActivity instance) {
    if (instance != null) {
      // Fields are set in this order; if the first provider throws, gson is left unset.
      instance.deepLinkingResolver = this.deepLinkingResolverProvider.get();
      instance.gson = this.gsonProvider.get();
      return;
    } 
    // Reached only for a null instance, before any provider is called.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
