/*
 * Builds an Intent through AppModule.provideSignUpWebviewIntent, handing it the Context that
 * contextProvider returns at the moment get() is called.
 */
package in.zeta.android.injection.modules;

import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextIntentFactory implements Factory<Intent> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextIntentFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    return provideIntent();
  }

  public Intent provideIntent() {
    // Nothing is cached: each get() fetches the Context again and asks the module for another
    // Intent, and a null result raises a NullPointerException.
    return Preconditions.checkNotNull(module.provideSignUpWebviewIntent(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Intent> create(AppModule module, Provider<Context> contextProvider) {
    return new ContextIntentFactory(module, contextProvider);
  }
}
