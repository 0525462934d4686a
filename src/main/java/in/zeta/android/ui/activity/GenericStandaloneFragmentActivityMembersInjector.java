/*
 * Fills the deepLinkingResolver and gson fields of a GenericStandaloneFragmentActivity from two
 * Dagger providers held by this injector, reading each provider once per injectMembers call.
 */
package in.zeta.android.ui.activity;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.zeta.android.DeepLinkIntentResolver;

import javax.inject.Provider;

public final class GenericStandaloneFragmentActivityMembersInjector implements MembersInjector<GenericStandaloneFragmentActivity> {
  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The asserts reject null providers only when the JVM enables assertions; otherwise a null is
   * stored and fails later, at injection.
   */
  public GenericStandaloneFragmentActivityMembersInjector(Provider<DeepLinkIntentResolver> deepLinkingResolverProvider, Provider<Gson> gsonProvider) {  
      assert deepLinkingResolverProvider != null;
      this.deepLinkingResolverProvider = deepLinkingResolverProvider;
      assert gsonProvider != null;
      this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<GenericStandaloneFragmentActivity> create(Provider<DeepLinkIntentResolver> deepLinkingResolverProvider, Provider<Gson> gsonProvider) {  
      return new GenericStandaloneFragmentActivityMembersInjector(deepLinkingResolverProvider, gsonProvider);
  }

  @Override
  public void injectMembers(GenericStandaloneFragmentActivity instance) {  
    // A null activity is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The resolver is set before the Gson instance, so a failure in the first get leaves gson
    // unassigned.
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
    instance.gson = gsonProvider.get();
  }
}
