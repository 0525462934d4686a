/*
 * Provides CurrencyStore objects to Dagger by passing the Context from its provider into
 * CommonsModule.provideCommonsAnalytics; every get() produces a new store and nothing is cached.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.appstate.CurrencyStore;

import javax.inject.Provider;

public final class CommonsAnalyticsFactory implements Factory<CurrencyStore> {

  private final CommonsModule module;

  private final Provider<Context> contextProvider;

  public CommonsAnalyticsFactory(CommonsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrencyStore get() {
    return provideCommonsAnalytics();
  }

  public CurrencyStore provideCommonsAnalytics() {
    // Calls a package-private module method, which compiles because this factory is in the same
    // package; a null result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCommonsAnalytics(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrencyStore> create(
      CommonsModule module, Provider<Context> contextProvider) {
    return new CommonsAnalyticsFactory(module, contextProvider);
  }
}
