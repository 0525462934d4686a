package in.apollo.android.ui.activity;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.DeeplinkRouter;

import javax.inject.Provider;

/**
 * Sets the deep-link router and Gson fields of a GenericStandaloneFragmentActivity.
 */
public final class GenericStandaloneFragmentActivityMembersInjector implements MembersInjector {
  private final Provider<DeeplinkRouter> deepLinkingResolverProvider;
  
  private final Provider<Gson> gsonProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any other type fails the cast with ClassCastException.
    injectDependencies((GenericStandaloneFragmentActivity) instance);
  }
  
  /**
   * Router provider first, then Gson. create() forwards them in this same order.
   */
  public GenericStandaloneFragmentActivityMembersInjector(Provider<DeeplinkRouter> paramProvider, Provider<Gson> paramProvider1) {
    assert paramProvider != null;
    this.deepLinkingResolverProvider = paramProvider;
    assert paramProvider1 != null;
    this.gsonProvider = paramProvider1;
  }
  
  public static MembersInjector<GenericStandaloneFragmentActivity> create(Provider<DeeplinkRouter> paramProvider, Provider<Gson> paramProvider1) {
    return new GenericStandaloneFragmentActivityMembersInjector(paramProvider, paramProvider1);
  }
  
  public void injectDependencies(GenericStandaloneFragmentActivity paramGenericStandaloneFragmentActivity) {
    // Both providers are queried on every call, router first. A null target throws before either
    // is touched.
    if (paramGenericStandaloneFragmentActivity != null) {
      paramGenericStandaloneFragmentActivity.deepLinkingResolver = this.deepLinkingResolverProvider.get();
      paramGenericStandaloneFragmentActivity.gson = this.gsonProvider.get();
      return;
    } 
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
