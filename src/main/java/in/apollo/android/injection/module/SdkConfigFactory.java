/*
 * Provides the ApolloSdkConfig from ApplicationModule.provideSdkConfig. The factory holds only the
 * module, so constructing it does no work. Each get() calls the module and throws
 * NullPointerException if the config comes back null.
 */
package in.apollo.android.injection.module;

import in.apollo.android.n.ApolloSdkConfig;

public final class SdkConfigFactory implements dagger.internal.Factory<ApolloSdkConfig> {
    private final ApplicationModule module;

    @Override
    public ApolloSdkConfig get() {
        return provide();
    }

    public SdkConfigFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public ApolloSdkConfig provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideSdkConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ApolloSdkConfig> create(ApplicationModule module) {
        return new SdkConfigFactory(module);
    }
}
