/*
 * Dagger subcomponent whose members-injection methods fill each given plugin's @Inject fields from
 * the bindings it can reach.
 */
package in.zeta.apollo.migration.di;

import dagger.Subcomponent;

import in.zeta.apollo.migration.plugins.AuthorizationPlugin;
import in.zeta.apollo.migration.plugins.GatekeeperPlugin;
import in.zeta.apollo.migration.plugins.LogoutPlugin;

@Subcomponent
public interface PluginsSubcomponent {
  void inject(GatekeeperPlugin plugin);
  void inject(AuthorizationPlugin plugin);
  void inject(LogoutPlugin plugin);
}
