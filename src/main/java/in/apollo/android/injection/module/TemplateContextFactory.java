/*
 * Supplies a KeyIndexLookup made by module.provideTemplateStore from an Android Context, which is
 * pulled from its provider on every get(); no lookup is cached in this factory.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.zetlet.listeners.KeyIndexLookup;

import javax.inject.Provider;

public final class TemplateContextFactory implements Factory<KeyIndexLookup> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public TemplateContextFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyIndexLookup get() {
    // The context is resolved before the module call; a null lookup then throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTemplateStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyIndexLookup> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new TemplateContextFactory(module, contextProvider);
  }
}
