/*
 * Yields a String by passing the Context from its provider to AppModule.provideAppVersionName,
 * failing with NullPointerException if the module returns null.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextStringFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * The assert checks only with assertions enabled; a null provider otherwise fails later, inside
   * get().
   */
  public ContextStringFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is fetched and the module is called on every get(); nothing is cached.
    return Preconditions.checkNotNull(
        module.provideAppVersionName(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module, Provider<Context> contextProvider) {
    return new ContextStringFactory(module, contextProvider);
  }
}
