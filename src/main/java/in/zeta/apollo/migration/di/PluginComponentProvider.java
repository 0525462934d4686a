/*
 * Lets a holder hand out the PluginsSubcomponent used to inject plugin instances.
 */
package in.zeta.apollo.migration.di;

public interface PluginComponentProvider {
  PluginsSubcomponent pluginsSubcomponent();
}
