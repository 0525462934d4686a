/*
 * Dagger-style factory for DeeplinkTransformer that holds one provider per constructor dependency.
 * On each get or createTransformer call it pulls a fresh value from every provider and builds a
 * new transformer. The transformer constructor registers a config listener and starts a load, so
 * each call adds another registered listener and another load. The static create method is the
 * entry point that wires the six providers in.
 */
package in.zeta.android;

import android.content.Context;

import com.google.gson.Gson;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.templating_engine.AppDataStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;

import javax.inject.Provider;

public final class DeeplinkTransformerFactory
    implements dagger.internal.Factory<DeeplinkTransformer> {
  private final Provider<RemoteConfigManager> remoteConfigServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<AppDataStore> appDataProvider;

  /**
   * Not cached: every call constructs a new DeeplinkTransformer through createTransformer.
   */
  @Override
  public DeeplinkTransformer get() {
    return createTransformer();
  }

  public DeeplinkTransformerFactory(
      final Provider<RemoteConfigManager> remoteConfigServiceProvider,
      final Provider<Gson> gsonProvider,
      final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      final Provider<Context> contextProvider,
      final Provider<ZetletService> zetletServiceProvider,
      final Provider<AppDataStore> appDataProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // surfaces as a NullPointerException in createTransformer.
    assert remoteConfigServiceProvider != null;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  public DeeplinkTransformer createTransformer() {
    return new DeeplinkTransformer(
        remoteConfigServiceProvider.get(),
        gsonProvider.get(),
        zetaAnalyticsManagerProvider.get(),
        contextProvider.get(),
        zetletServiceProvider.get(),
        appDataProvider.get());
  }

  /**
   * Returns the factory typed as the Dagger interface, passing the arguments straight to the
   * constructor in the same order.
   */
  public static dagger.internal.Factory<DeeplinkTransformer> create(
      final Provider<RemoteConfigManager> remoteConfigServiceProvider,
      final Provider<Gson> gsonProvider,
      final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      final Provider<Context> contextProvider,
      final Provider<ZetletService> zetletServiceProvider,
      final Provider<AppDataStore> appDataProvider) {
    return new DeeplinkTransformerFactory(
        remoteConfigServiceProvider,
        gsonProvider,
        zetaAnalyticsManagerProvider,
        contextProvider,
        zetletServiceProvider,
        appDataProvider);
  }
}
