package in.apollo.android;

import android.app.Application;

import in.apollo.android.config3.AppConfig;
import in.apollo.android.n.ApolloSdkConfig;

/**
 * What the SDK graph is built from: the host application, the SDK config read from
 * apollo_config.json (with this machine's server settings in place, see
 * ApolloSdkConfig.withServerSettings) and the host app's AppConfig.
 */
public class ApolloApplicationContext {
    private final Application application;
    private final ApolloSdkConfig sdkConfig;
    private final AppConfig appConfig;

    public ApolloApplicationContext(Application application, ApolloSdkConfig sdkConfig, AppConfig appConfig) {
        this.application = application;
        this.sdkConfig = sdkConfig.withServerSettings();
        this.appConfig = appConfig;
    }

    public Application getApplication() {
        return application;
    }

    /** The door's connection settings (host, port, compression) of the SDK config. */
    public ApolloSdkConfig getConfig() {
        return sdkConfig;
    }

    public ApolloSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
