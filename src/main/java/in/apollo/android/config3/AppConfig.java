/*
 * Holds the settings a host app passes to the SDK: a Builder collects two flags, a
 * GoogleApiConfig, a notification config and a default workflow name, and build() copies them into
 * a new AppConfig through the private constructor. AppConfig itself only has getters. Builder
 * values that are never set keep Java defaults, so the flags are false and the references are
 * null. NotificationConfig is a plain holder for three int values passed to its constructor.
 */
package in.apollo.android.config3;

import in.apollo.android.ApolloApplication;

/**
 * Configuration specific to a customer app integrating apollo sdk.
 * <p>
 * The app should use the builder to create a valid instance of app config.
 */
public class AppConfig {

    /**
     * Set to true for apps in developer mode
     */
    private boolean isDebuggableApp;


    /**
     * Set this to true to enable the internal sdk logger
     */
    private boolean enableSdkLogging;

    private ApolloApplication.GoogleApiConfig firebaseConfig;

    private NotificationConfig notificationConfig;

    private String defaultWorkflow;

    public boolean isDebuggableApp() {
        return isDebuggableApp;
    }

    /**
     * Reads the same field as isDebuggableApp, so the two always agree.
     */
    public boolean isDebugMode() {
        return isDebuggableApp;
    }

    public boolean isSdkLoggingEnabled() {
        return enableSdkLogging;
    }

    public ApolloApplication.GoogleApiConfig getFirebaseConfig() {
        return firebaseConfig;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public String getDefaultWorkflow() {
        return defaultWorkflow;
    }

    /**
     * Because this constructor is private, the Builder is the only way to create an instance.
     * Fields are copied at build time, so later setter calls on the same Builder do not change an
     * AppConfig that was already built.
     */
    private AppConfig(Builder builder) {
        this.enableSdkLogging = builder.enableSdkLogging;
        this.isDebuggableApp = builder.isDebuggableApp;
        this.firebaseConfig = builder.firebaseConfig;
        this.notificationConfig = builder.notificationConfig;
        this.defaultWorkflow = builder.defaultWorkflow;
    }

    public static class NotificationConfig {
        private int appNameResId;
        private int notificationIconResId;
        private int accentColorResId;

        /**
         * Stores the three ints as given, with no check that they name real resources.
         */
        public NotificationConfig(int appNameResId, int notificationIconResId, int accentColorResId) {
            this.appNameResId = appNameResId;
            this.notificationIconResId = notificationIconResId;
            this.accentColorResId = accentColorResId;
        }

        public int getAccentColorResId() {
            return accentColorResId;
        }

        public int getAppNameResId() {
            return appNameResId;
        }

        public int getNotificationIconResId() {
            return notificationIconResId;
        }
    }

    /**
     * Each setter returns this, so calls can be chained, e.g. new
     * Builder().setDebuggableApp(true).setDefaultWorkflow(name).build(). build() may be called
     * more than once, and each call yields a separate instance.
     */
    public static class Builder {

        private boolean enableSdkLogging;

        private boolean isDebuggableApp;

        private ApolloApplication.GoogleApiConfig firebaseConfig;

        private NotificationConfig notificationConfig;

        private String defaultWorkflow;

        public Builder setEnableSdkLogging(boolean enableSdkLogging) {
            this.enableSdkLogging = enableSdkLogging;
            return this;
        }

        public Builder setDebuggableApp(boolean debuggableApp) {
            isDebuggableApp = debuggableApp;
            return this;
        }

        public Builder setDefaultWorkflow(String defaultWorkflow) {
            this.defaultWorkflow = defaultWorkflow;
            return this;
        }

        public Builder setFirebaseConfig(ApolloApplication.GoogleApiConfig firebaseConfig) {
            this.firebaseConfig = firebaseConfig;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
