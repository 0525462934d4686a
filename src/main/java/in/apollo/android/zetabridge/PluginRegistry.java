/*
 * Maps plugin names to plugin classes and builds instances by reflection. The constructor fills a
 * default table and then lays extra entries over it, so an extra entry with an existing name
 * replaces the default class. createPluginByName looks up a class and passes it to createPlugin,
 * which calls its FragmentActivity constructor and sets the shophook id. Failures give null rather
 * than an exception.
 */
package in.apollo.android.zetabridge;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import timber.log.Timber;

import in.apollo.android.localisation.plugin.LocalisationPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is responsible for maintaining the list of registered plugins.
 */
public class PluginRegistry {

  private final FragmentActivity activity;
  /**
   * A ConcurrentHashMap, so it rejects null keys and values: putAll, get or remove with null
   * throws NullPointerException.
   */
  private Map<String, Class<? extends PluginManager.Plugin>> pluginMap;

  public PluginRegistry(
      FragmentActivity activity,
      Map<String, Class<? extends PluginManager.Plugin>> additionalPluginMap) {
    this.activity = activity;
    // Defaults must come first: addPlugins writes into the map this creates, and this order lets
    // additional entries override defaults.
    registerDefaultPlugins();
    if (additionalPluginMap != null) {
      addPlugins(additionalPluginMap);
    }
  }

  /**
   * Removes plugin named {@code pluginName} from the plugin registry.
   *
   * @param pluginName The plugin name to be removed from registry.
   */
  public void removePlugin(String pluginName) {
    pluginMap.remove(pluginName);
  }

  private void addPlugins(Map<String, Class<? extends PluginManager.Plugin>> additionalPluginMap) {
    pluginMap.putAll(additionalPluginMap);
  }

  private void registerDefaultPlugins() {
    Map<String, Class<? extends PluginManager.Plugin>> pluginMap =
        new ConcurrentHashMap<>();

    pluginMap.put(PluginNames.SCREEN_ATTRIBUTES_PLUGIN, WindowAttributesPlugin.class);
    pluginMap.put(PluginNames.UI_HOOKS_PLUGIN, UIHooksPlugin.class);
    pluginMap.put(PluginNames.WINDOW_CLOSE_PLUGIN, WindowClosePlugin.class);
    pluginMap.put(PluginNames.LOCATION_PLUGIN, LocationPlugin.class);
    pluginMap.put(PluginNames.ANALYTICS_PLUGIN, AnalyticsPlugin.class);
    // A put for a key already present, such as this screen-attributes entry or the second
    // Authorization entry, replaces the value; both map to the same class, so the table is
    // unchanged.
    pluginMap.put(PluginNames.SCREEN_ATTRIBUTES_PLUGIN, WindowAttributesPlugin.class);
    pluginMap.put(PluginNames.UA_INFO_PLUGIN, UAInfoPlugin.class);
    pluginMap.put(PluginNames.CLIPBOARD_PLUGIN, ClipboardPlugin.class);
    pluginMap.put("Logout", LogoutPlugin.class);
    pluginMap.put("Authorization", AuthorizationPlugin.class);
    pluginMap.put("Shophook", ShophookPlugin.class);
    pluginMap.put("AppConfigCollectionItem", AppConfigPlugin.class);
    pluginMap.put(PluginNames.LOCALISATION_PLUGIN, LocalisationPlugin.class);
    pluginMap.put(PluginNames.GATEKEEPER_PLUGIN, GatekeeperPlugin.class);
    pluginMap.put(PluginNames.DEEPLINK_RESOLVER_PLUGIN, DeeplinkResolverPlugin.class);
    pluginMap.put(PluginNames.AUTHORIZATION_PLUGIN, AuthorizationPlugin.class);
    pluginMap.put(PluginNames.SIGNATORY_PLUGIN, SignatoryPlugin.class);
    pluginMap.put(PluginNames.SMS_PLUGIN, SmsPlugin.class);
    pluginMap.put("Security", SecurityPlugin.class);
    pluginMap.put("KVStore", KVStorePlugin.class);
    pluginMap.put("Echo", EchoService.class);

    this.pluginMap = pluginMap;
  }

  public PluginManager.Plugin createPlugin(Activity activity, String shophookId,
                                           Class<? extends PluginManager.Plugin> cls) {
    ReflectiveOperationException e = null;
    PluginManager.Plugin instance = null;
    try {
      // Each plugin class needs a public constructor taking exactly FragmentActivity, and the
      // activity argument must be one too, or newInstance throws an uncaught
      // IllegalArgumentException.
      instance = cls.getConstructor(FragmentActivity.class).newInstance(activity);
      // The shophook id is set only after construction, so a plugin constructor sees a null
      // shophookId.
      instance.setShophookId(shophookId);
    } catch (InstantiationException e1) {
      e = e1;
    } catch (IllegalAccessException e1) {
      e = e1;
    } catch (InvocationTargetException e1) {
      // An exception thrown inside the plugin's constructor, such as a failed injection, arrives
      // wrapped here and leads to a null result.
      e = e1;
    } catch (NoSuchMethodException e1) {
      e = e1;
    }
    if (e != null) {
      Timber.d(e, "Can't obtain the plugin instance for the class %s using %s as parameter",
          cls.getSimpleName(), activity.toString());
    }
    return instance;
  }

  /**
   * Creates a plugin
   *
   * @param pluginName the name of the plugin to be created
   * @param shophookId the shophookID of which the plugin is to be made
   * @return Returns a plugin if its available in the registry. Otherwise returns null.
   */
  public PluginManager.Plugin createPluginByName(String pluginName, String shophookId) {
    Class<? extends PluginManager.Plugin> plugin = this.pluginMap.get(pluginName);
    if (plugin == null) {
      Timber.d("class file not found for %s", pluginName) ;
      return null;
    }

    return createPlugin(
        this.activity,
        shophookId,
        plugin);
  }

  public List<PluginManager.Plugin> createBasicPlugins(String shophookId) {
    List<PluginManager.Plugin> plugins = new ArrayList<>();
    for (String pluginName : PluginNames.BASIC_PLUGINS) {
      // A missing registry entry and a failed construction both give null, so the list can be
      // shorter than BASIC_PLUGINS; it keeps that array's order.
      PluginManager.Plugin plugin = createPluginByName(pluginName, shophookId);
      if (plugin != null) {
        plugins.add(plugin);
      }
    }
    return plugins;
  }
}
