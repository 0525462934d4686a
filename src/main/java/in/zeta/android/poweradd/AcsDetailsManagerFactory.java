/*
 * Creates AcsDetailsManager instances for dependency injection from two Providers. Each get builds
 * a fresh manager with no caching. Each new instance therefore starts with an empty script cache
 * and a null regex map until its own perform runs.
 */
package in.zeta.android.poweradd;

import dagger.internal.Factory;

import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class AcsDetailsManagerFactory
        implements Factory<AcsDetailsManager> {

    private final Provider<CollectionManager> collectionsServiceProvider;

    private final Provider<GatekeeperManager> gatekeeperServiceProvider;

    public AcsDetailsManagerFactory(
            Provider<CollectionManager> collectionsServiceProvider,
            Provider<GatekeeperManager> gatekeeperServiceProvider) {
        // Checked only when JVM assertions are enabled. Otherwise a null Provider fails later,
        // inside newInstance.
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    }

    @Override
    public AcsDetailsManager get() {
        return newInstance();
    }

    public AcsDetailsManager newInstance() {
        return new AcsDetailsManager(
                collectionsServiceProvider.get(), gatekeeperServiceProvider.get());
    }

    /**
     * Static alternative to the constructor that returns the result as the Factory interface.
     */
    public static Factory<AcsDetailsManager> create(
            Provider<CollectionManager> collectionsServiceProvider,
            Provider<GatekeeperManager> gatekeeperServiceProvider) {
        return new AcsDetailsManagerFactory(
                collectionsServiceProvider, gatekeeperServiceProvider);
    }
}
