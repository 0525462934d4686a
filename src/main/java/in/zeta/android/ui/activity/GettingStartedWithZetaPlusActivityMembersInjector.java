/*
 * Injects a single String into the zetaEndpoint field of a GettingStartedWithZetaPlusActivity,
 * taken from a Dagger Provider of String.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GettingStartedWithZetaPlusActivityMembersInjector implements MembersInjector<GettingStartedWithZetaPlusActivity> {
  /**
   * The stored value is whatever String the provider returns at injection time, read once per
   * injectMembers call.
   */
  private final Provider<String> zetaEndpointProvider;

  public GettingStartedWithZetaPlusActivityMembersInjector(Provider<String> zetaEndpointProvider) {  
      assert zetaEndpointProvider != null;
      this.zetaEndpointProvider = zetaEndpointProvider;
  }

  public static MembersInjector<GettingStartedWithZetaPlusActivity> create(Provider<String> zetaEndpointProvider) {  
      return new GettingStartedWithZetaPlusActivityMembersInjector(zetaEndpointProvider);
  }

  @Override
  public void injectMembers(GettingStartedWithZetaPlusActivity instance) {  
    // A null target is refused before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.zetaEndpoint = zetaEndpointProvider.get();
  }
}
