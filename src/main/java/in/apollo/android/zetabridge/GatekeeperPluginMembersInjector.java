/*
 * Writes a GatekeeperManager into a GatekeeperPlugin's gatekeeperService field for Dagger,
 * fetching it from the stored provider on each injectMembers call.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class GatekeeperPluginMembersInjector implements MembersInjector<GatekeeperPlugin> {
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  public GatekeeperPluginMembersInjector(
      Provider<GatekeeperManager> gatekeeperServiceProvider) {  
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
  }

  @Override
  public void injectMembers(GatekeeperPlugin instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call assigns again, so injecting the same plugin twice replaces the earlier value with
    // whatever the provider returns now.
    instance.gatekeeperService = gatekeeperServiceProvider.get();
  }

  public static MembersInjector<GatekeeperPlugin> create(
      Provider<GatekeeperManager> gatekeeperServiceProvider) {  
    return new GatekeeperPluginMembersInjector(gatekeeperServiceProvider);
  }
}
