package in.apollo.android.web.plugins;

/**
 * Holds the zapps the JS bridge plugins serve; initialize loads them from their local collections.
 */
public interface PluginHost {
    void initialize();
}
