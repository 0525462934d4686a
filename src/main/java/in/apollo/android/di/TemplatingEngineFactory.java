/*
 * Supplies UnderscoreTemplatingEngine by fetching a TemplatingEngineImpl from its provider and
 * handing it to TemplatingModule.provideTemplatingEngine, which returns it unchanged. The factory
 * keeps no instance of its own, so whether repeated get() calls share an engine depends only on
 * how the TemplatingEngineImpl provider is scoped.
 */
package in.apollo.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import in.apollo.android.templating_engine.TemplatingEngineImpl;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;

public final class TemplatingEngineFactory implements Factory<UnderscoreTemplatingEngine> {
  private final TemplatingModule module;

  private final Provider<TemplatingEngineImpl> v8TemplatingEngineProvider;

  public TemplatingEngineFactory(
      TemplatingModule module, Provider<TemplatingEngineImpl> v8TemplatingEngineProvider) {
    assert module != null;
    this.module = module;
    assert v8TemplatingEngineProvider != null;
    this.v8TemplatingEngineProvider = v8TemplatingEngineProvider;
  }

  @Override
  public UnderscoreTemplatingEngine get() {
    // A null engine is rejected with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideTemplatingEngine(v8TemplatingEngineProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnderscoreTemplatingEngine> create(
      TemplatingModule module, Provider<TemplatingEngineImpl> v8TemplatingEngineProvider) {
    return new TemplatingEngineFactory(module, v8TemplatingEngineProvider);
  }
}
