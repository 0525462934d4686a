/*
 * Builds a SuperCardService through AppModule.provideSuperCardManager from eight dependencies,
 * including values of the same types that SuperCardClientFactory and SigningAuthorityFactory
 * produce. Nothing is resolved at construction; each get() queries all eight providers in argument
 * order and calls the module once. Because this class does not cache, repeated get() calls yield
 * whatever the module returns each time, and a single shared instance is possible only if
 * something wrapping this factory or the module itself reuses one.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.supercard.SuperCardClient;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class SuperCardFactory implements Factory<SuperCardService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SuperCardClient> superCardClientProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  /**
   * Any Provider<Signatory> can be passed here. If it is a SigningAuthorityFactory, which asks the
   * module for a Signatory on every get(), each SuperCardService built here receives its own
   * Signatory.
   */
  private final Provider<Signatory> signingAuthorityProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  /**
   * The parameter order matches create and the module argument order. All eight types differ, so a
   * swap fails to compile instead of passing the wrong dependency.
   */
  public SuperCardFactory(AppModule module, Provider<Context> contextProvider,
      Provider<SuperCardClient> superCardClientProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert superCardClientProvider != null;
    this.superCardClientProvider = superCardClientProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
  }

  @Override
  public SuperCardService get() {
    return provideSuperCard();
  }

  public SuperCardService provideSuperCard() {
    // If any provider throws, the later providers are not called and the module is skipped. A null
    // from the module becomes a NullPointerException with the message given.
    return Preconditions.checkNotNull(module.provideSuperCardManager(contextProvider.get(), superCardClientProvider.get(), userAuthManagerProvider.get(), serverStateManagerProvider.get(), signingAuthorityProvider.get(), walletServiceProvider.get(), threadPoolServiceProvider.get(), encryptedStoreServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; the returned object is this class typed as
   * Factory<SuperCardService>.
   */
  public static Factory<SuperCardService> create(AppModule module, Provider<Context> contextProvider,
      Provider<SuperCardClient> superCardClientProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider) {
    return new SuperCardFactory(module, contextProvider, superCardClientProvider, userAuthManagerProvider, serverStateManagerProvider, signingAuthorityProvider, walletServiceProvider, threadPoolServiceProvider, encryptedStoreServiceProvider);
  }
}
