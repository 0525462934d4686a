/*
 * Dagger factory that produces a WorkFlowManager by calling WorkflowModule.provideWorkflowLauncher
 * with one value from each of eight providers. Those providers supply a connector, a templating
 * engine, the app data store, a context, Gson, analytics, remote config and a default workflow
 * String. Construction only stores references, and each get() call resolves every provider again
 * and passes the results in that order. Whether instances are shared is therefore decided by the
 * module method and the providers, not here. The static create method builds the same object as
 * the constructor.
 */
package in.zeta.apollo.workflow;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import javax.inject.Provider;

public final class DeeplinkResolverFactory implements Factory<WorkFlowManager> {
  private final WorkflowModule module;
  private final Provider<DeeplinkResolutionConnector> deeplinkResolutionConnectorProvider;
  private final Provider<UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider;
  private final Provider<AppDataStore> appDataProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<RemoteConfigManager> remoteConfigServiceProvider;
  /**
   * A plain String provider, resolved on every get() like the others and passed to the module as
   * the last argument.
   */
  private final Provider<String> defaultWorkflowProvider;

  public DeeplinkResolverFactory(WorkflowModule module, Provider<DeeplinkResolutionConnector> deeplinkResolutionConnectorProvider, Provider<UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider, Provider<AppDataStore> appDataProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<RemoteConfigManager> remoteConfigServiceProvider, Provider<String> defaultWorkflowProvider) {
    // With assertions disabled, as is the JVM default, these checks do nothing and a null module
    // or provider only surfaces as a NullPointerException when get() runs.
    assert module != null;
    this.module = module;
    assert deeplinkResolutionConnectorProvider != null;
    this.deeplinkResolutionConnectorProvider = deeplinkResolutionConnectorProvider;
    assert underscoreTemplatingEngineProvider != null;
    this.underscoreTemplatingEngineProvider = underscoreTemplatingEngineProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert remoteConfigServiceProvider != null;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    assert defaultWorkflowProvider != null;
    this.defaultWorkflowProvider = defaultWorkflowProvider;
  }

  @Override
  public WorkFlowManager get() {
    // A null return from provideWorkflowLauncher makes Preconditions.checkNotNull throw a
    // NullPointerException with this message. The provider values themselves, including the
    // default workflow String, are passed on without any null check here.
    return Preconditions.checkNotNull(module.provideWorkflowLauncher(deeplinkResolutionConnectorProvider.get(), underscoreTemplatingEngineProvider.get(), appDataProvider.get(), contextProvider.get(), gsonProvider.get(), zetaAnalyticsManagerProvider.get(), remoteConfigServiceProvider.get(), defaultWorkflowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as Factory of
   * WorkFlowManager.
   */
  public static Factory<WorkFlowManager> create(WorkflowModule module, Provider<DeeplinkResolutionConnector> deeplinkResolutionConnectorProvider, Provider<UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider, Provider<AppDataStore> appDataProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<RemoteConfigManager> remoteConfigServiceProvider, Provider<String> defaultWorkflowProvider) {
    return new DeeplinkResolverFactory(module, deeplinkResolutionConnectorProvider, underscoreTemplatingEngineProvider, appDataProvider, contextProvider, gsonProvider, zetaAnalyticsManagerProvider, remoteConfigServiceProvider, defaultWorkflowProvider);
  }
}
