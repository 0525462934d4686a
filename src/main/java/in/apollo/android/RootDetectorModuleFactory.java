/*
 * Dagger factory that builds a RootDetector through RootDetectorModule. It pulls a context, an API
 * key and a remote config manager from their providers on every get call.
 */
package in.apollo.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RootDetectorModuleFactory implements Factory<RootDetector> {
    private final javax.inject.Provider<android.content.Context> contextProvider;
    private final javax.inject.Provider<String> googleApiKeyProvider;
    private final javax.inject.Provider<in.zeta.apollo.gatekeeper.RemoteConfigManager> remoteConfigServiceProvider;
    private final RootDetectorModule module;

    public RootDetectorModuleFactory(
            RootDetectorModule module,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<String> googleApiKeyProvider,
            javax.inject.Provider<in.zeta.apollo.gatekeeper.RemoteConfigManager>
                    remoteConfigServiceProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null module or
        // provider fails later, in get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert googleApiKeyProvider != null;
        this.googleApiKeyProvider = googleApiKeyProvider;
        assert remoteConfigServiceProvider != null;
        this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    }

    @Override
    public RootDetector get() {
        // Each call builds a new RootDetector, which also creates a new RootBeer and queries Play
        // services again. Preconditions.checkNotNull throws a NullPointerException with this
        // message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideRootDetector(
                        contextProvider.get(),
                        googleApiKeyProvider.get(),
                        remoteConfigServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor; the module comes first, then the three
     * providers.
     */
    public static Factory<RootDetector> create(
            RootDetectorModule module,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<String> googleApiKeyProvider,
            javax.inject.Provider<in.zeta.apollo.gatekeeper.RemoteConfigManager>
                    remoteConfigServiceProvider) {
        return new RootDetectorModuleFactory(
                module, contextProvider, googleApiKeyProvider, remoteConfigServiceProvider);
    }
}
