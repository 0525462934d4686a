/*
 * Dagger factory that produces a MigrationStep by calling PluginModule.providePlugins with one
 * value fetched from each of eight providers. The constructor only stores the module and
 * providers, and nothing is resolved until get(). get() asks every provider afresh on each call
 * and rejects a null result from the module. create is a static shortcut that returns the same
 * kind of object as the constructor.
 */
package in.zeta.apollo.migration.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.onboarding.OnboardingStore;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.migration.MigrationStep;

import javax.inject.Provider;

public final class PluginModuleFactory implements Factory<MigrationStep> {
  private final PluginModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OnboardingStore> onBoardingServiceProvider;
  private final Provider<AuthManager> doorAuthenticatorProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<WalletAuth> walletAuthServiceProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  public PluginModuleFactory(PluginModule module, Provider<Context> contextProvider, Provider<OnboardingStore> onBoardingServiceProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<WalletManager> walletServiceProvider, Provider<WalletAuth> walletAuthServiceProvider, Provider<Gson> gsonProvider, Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored and fails later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert onBoardingServiceProvider != null;
    this.onBoardingServiceProvider = onBoardingServiceProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert walletAuthServiceProvider != null;
    this.walletAuthServiceProvider = walletAuthServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
  }

  @Override
  public MigrationStep get() {
    // Providers are read in the parameter order of providePlugins: context, onboarding store, door
    // authenticator, user auth manager, wallet manager, wallet auth, Gson, auth flow host.
    // Preconditions.checkNotNull throws a NullPointerException carrying the given message if the
    // module returns null.
    return Preconditions.checkNotNull(module.providePlugins(contextProvider.get(), onBoardingServiceProvider.get(), doorAuthenticatorProvider.get(), userAuthManagerProvider.get(), walletServiceProvider.get(), walletAuthServiceProvider.get(), gsonProvider.get(), authenticationPreferenceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the constructor's result typed as Factory, so callers depend only on the interface.
   */
  public static Factory<MigrationStep> create(PluginModule module, Provider<Context> contextProvider, Provider<OnboardingStore> onBoardingServiceProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<WalletManager> walletServiceProvider, Provider<WalletAuth> walletAuthServiceProvider, Provider<Gson> gsonProvider, Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    return new PluginModuleFactory(module, contextProvider, onBoardingServiceProvider, doorAuthenticatorProvider, userAuthManagerProvider, walletServiceProvider, walletAuthServiceProvider, gsonProvider, authenticationPreferenceManagerProvider);
  }
}
