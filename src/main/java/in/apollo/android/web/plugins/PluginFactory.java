package in.apollo.android.web.plugins;

/**
 * Supplies the zapps' script bundles to the web views that host the plugins.
 */
public interface PluginFactory {
    void initialize();
}
