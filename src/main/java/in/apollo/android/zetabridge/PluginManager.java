/*
 * Routes calls to native plugin objects by service name and joins each plugin's JavaScript module
 * into one stream. The constructor indexes the plugins by their own name. dispatch parses the JSON
 * argument string and returns the matching plugin's ask future unchanged. Plugins share a static
 * Gson, get their activity at construction and get their shophook id through a setter.
 */
package in.apollo.android.zetabridge;

import android.app.Activity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
  private static final Gson gson = new Gson();
  private final Map<String, Plugin> pluginMap;

  public PluginManager(List<Plugin> plugins) {
    pluginMap = new HashMap<>();
    // Plugins with the same name collide: the later one in the list replaces the earlier.
    for (Plugin plugin : plugins) {
      pluginMap.put(plugin.name, plugin);
    }
  }

  InputStream getJsModuleStreams() throws IOException {
    List<InputStream> streams = new ArrayList<>();
    // Order follows HashMap iteration, which is unspecified, so modules must not rely on their
    // position. With no non-null streams the result ends at once.
    for (Plugin plugin : pluginMap.values()) {
      InputStream stream = plugin.getJsModuleStream();
      if (stream != null) {
        streams.add(stream);
      }
    }
    return new SequenceInputStream(Collections.enumeration(streams));
  }

  public ListenableFuture<JsonElement> dispatch(String service, String method, String args) {
    Plugin plugin = findPlugin(service);
    if (plugin == null) {
      return Futures.immediateFailedFuture(new RuntimeException("unknown_service"));
    }
    // A null args string parses to null. Malformed JSON throws JsonSyntaxException here instead of
    // returning a failed future.
    return plugin.ask(method, gson.fromJson(args, JsonElement.class));
  }

  private Plugin findPlugin(String service) {
    return pluginMap.get(service);
  }

  public abstract static class Plugin {
    protected static final Gson gson = new Gson();
    protected final String name;
    protected Activity activity;
    protected String shophookId;

    public Plugin(String name, Activity activity) {
      this.name = name;
      this.activity = activity;
    }

    public void setShophookId(String shophookId) {
      this.shophookId = shophookId;
    }

    public abstract ListenableFuture<JsonElement> ask(String action, JsonElement args);

    public abstract InputStream getJsModuleStream() throws IOException;
  }

  /**
   * The base the plugins extend; it is the Plugin type under the name they import.
   */
  public abstract static class BasePlugin extends Plugin {
    public BasePlugin(String name, Activity activity) {
      super(name, activity);
    }
  }
}
