/*
 * Singleton Dagger factory written as an enum. create always returns INSTANCE, while each get call
 * constructs a fresh AppTourConfig.
 */
package in.apollo.android.o;

import dagger.internal.Factory;

public enum AppTourConfigFactory implements Factory<AppTourConfig> {
    INSTANCE;

    @Override
    public AppTourConfig get() {
        return new AppTourConfig();
    }

    public static Factory<AppTourConfig> create() {
        return INSTANCE;
    }
}
