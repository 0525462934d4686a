/*
 * Creates CollectionsItemListener objects for injection from three providers. Each get call asks
 * every provider once and returns a new listener. create is a static shortcut for the constructor.
 */
package in.apollo.android;

import dagger.internal.Factory;

import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class CollectionsItemListenerFactory implements Factory<CollectionsItemListener> {

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<CollectionManager> collectionsServiceProvider;

  private final Provider<ZetaLogsSender> zetaLogsSenderProvider;

  public CollectionsItemListenerFactory(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<ZetaLogsSender> zetaLogsSenderProvider) {
    // These asserts reject null providers only when assertions are enabled. Without them, a null
    // provider fails at its first get call.
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert zetaLogsSenderProvider != null;
    this.zetaLogsSenderProvider = zetaLogsSenderProvider;
  }

  @Override
  public CollectionsItemListener get() {
    // Argument order must follow the listener constructor: gatekeeper, then collection manager,
    // then log sender.
    return new CollectionsItemListener(
        gatekeeperServiceProvider.get(),
        collectionsServiceProvider.get(),
        zetaLogsSenderProvider.get());
  }

  public static Factory<CollectionsItemListener> create(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<ZetaLogsSender> zetaLogsSenderProvider) {
    return new CollectionsItemListenerFactory(
        gatekeeperServiceProvider, collectionsServiceProvider, zetaLogsSenderProvider);
  }
}
