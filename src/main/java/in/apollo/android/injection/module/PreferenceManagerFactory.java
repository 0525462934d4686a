/*
 * Dagger factory for AuthFlowHost: each get() builds one from the Context provider's value through
 * provideAuthenticationTypeSource and rejects a null result.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.apollo.auth.AuthFlowHost;

import javax.inject.Provider;

public final class PreferenceManagerFactory implements Factory<AuthFlowHost> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public PreferenceManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthFlowHost get() {
    AuthFlowHost provided =
        module.provideAuthenticationTypeSource(contextProvider.get());
    // A null here stops injection at once with NullPointerException instead of passing null on to
    // the classes that depend on it.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthFlowHost> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new PreferenceManagerFactory(module, contextProvider);
  }
}
