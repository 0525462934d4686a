/*
 * Dagger-style factory for DeeplinkTransformer that holds one Provider per constructor argument.
 * Each get() builds a new instance, pulling every dependency from its provider at that moment.
 * Each new instance registers itself as a remote-config listener and starts its own transformer
 * load, so every call to get() adds another listener.
 */
package in.apollo.android;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;

import javax.inject.Provider;

public final class DeeplinkTransformerFactory implements Factory<DeeplinkTransformer> {
  private final Provider<RemoteConfigManager> remoteConfigServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<AppDataStore> appDataProvider;

  public DeeplinkTransformerFactory(Provider<RemoteConfigManager> remoteConfigServiceProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Context> contextProvider, Provider<ZetletService> zetletServiceProvider,
      Provider<AppDataStore> appDataProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is accepted
    // here and fails only when get() dereferences it.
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

  /**
   * The argument order follows the DeeplinkTransformer constructor: remote config, Gson,
   * analytics, Context, Zetlet service, app data.
   */
  public DeeplinkTransformer createInstance() {
    return new DeeplinkTransformer(
        remoteConfigServiceProvider.get(), 
        gsonProvider.get(), 
        zetaAnalyticsManagerProvider.get(), 
        contextProvider.get(), 
        zetletServiceProvider.get(), 
        appDataProvider.get());
  }

  /**
   * Static entry point that builds the factory from the same six providers, in the same order as
   * the constructor.
   */
  public static Factory<DeeplinkTransformer> create(
      Provider<RemoteConfigManager> remoteConfigServiceProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<Context> contextProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<AppDataStore> appDataProvider) {
    return new DeeplinkTransformerFactory(remoteConfigServiceProvider, gsonProvider, zetaAnalyticsManagerProvider, contextProvider, zetletServiceProvider, appDataProvider);
  }

  @Override public DeeplinkTransformer get() {
    return createInstance();
  }
}
