/*
 * Builds an OffersManager by resolving ten dependencies from their providers and passing them to
 * the module's provideOffersManager. The static create() and the constructor only store the module
 * and the providers. No dependency is fetched until provide() or get() runs, and each such call
 * fetches all ten again and calls the module once more. The offers cell id arrives as a plain
 * String provider, so the graph wiring decides which string is used, not this class.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import in.zeta.android.offers.OffersManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class OffersServiceFactory implements dagger.internal.Factory {
  private final AppModule module;
  /**
   * Each field holds a provider rather than a value, so the dependency is resolved lazily when
   * provide() runs instead of when the factory is built.
   */
  private final Provider<Context> contextProvider;
  private final Provider<in.zeta.apollo.collections.CollectionManager> collectionsServiceProvider;
  private final Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider;
  private final Provider<in.apollo.android.zetlet.TemplateService> templateServiceProvider;
  private final Provider<in.zeta.android.database.UserDatabaseManager> databaseManagerProvider;
  private final Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider;
  private final Provider<in.zeta.android.user.UserProfileManager> userProfileServiceProvider;
  private final Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  /**
   * Provider of the String passed as the last argument of provideOffersManager.
   */
  private final Provider<String> offersCellIdProvider;

  @Override
  public Object get() {
    return provide();
  }

  public OffersServiceFactory(AppModule module, Provider<Context> contextProvider,
      Provider<in.zeta.apollo.collections.CollectionManager> collectionsServiceProvider,
      Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider,
      Provider<in.apollo.android.zetlet.TemplateService> templateServiceProvider,
      Provider<in.zeta.android.database.UserDatabaseManager> databaseManagerProvider,
      Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider,
      Provider<in.zeta.android.user.UserProfileManager> userProfileServiceProvider,
      Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<String> offersCellIdProvider) {
    // Each assert checks one argument only when the JVM runs with assertions enabled. Without them
    // a null provider is stored and fails with a NullPointerException at the first provide().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert offersCellIdProvider != null;
    this.offersCellIdProvider = offersCellIdProvider;
  }

  public OffersManager provide() {
    // Providers are called left to right in the module method's parameter order, from the Context
    // through to the offers cell id, so any side effects of resolving them happen in that order.
    // If one throws, the later ones are not resolved and the module is not called. A null
    // OffersManager throws a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideOffersManager(contextProvider.get(), collectionsServiceProvider.get(), serverStateManagerProvider.get(), templateServiceProvider.get(), databaseManagerProvider.get(), locationServiceManagerProvider.get(), userProfileServiceProvider.get(), paymentInstrumentServiceProvider.get(), gatekeeperServiceProvider.get(), offersCellIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<OffersManager> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<in.zeta.apollo.collections.CollectionManager> collectionsServiceProvider,
      Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider,
      Provider<in.apollo.android.zetlet.TemplateService> templateServiceProvider,
      Provider<in.zeta.android.database.UserDatabaseManager> databaseManagerProvider,
      Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider,
      Provider<in.zeta.android.user.UserProfileManager> userProfileServiceProvider,
      Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<String> offersCellIdProvider) {
    // Returns a new factory on each call, so callers that want one shared factory must keep the
    // result themselves.
    return new OffersServiceFactory(module, contextProvider, collectionsServiceProvider, serverStateManagerProvider, templateServiceProvider, databaseManagerProvider, locationServiceManagerProvider, userProfileServiceProvider, paymentInstrumentServiceProvider, gatekeeperServiceProvider, offersCellIdProvider);
  }
}
