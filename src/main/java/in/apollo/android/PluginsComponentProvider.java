package in.apollo.android;

/**
 * Exposes the PluginsComponent so that plugins can reach it.
 */
public interface PluginsComponentProvider {
    PluginsComponent getPluginsComponent();
}
