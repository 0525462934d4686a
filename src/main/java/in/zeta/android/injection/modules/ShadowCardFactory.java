/*
 * Assembles a ShadowCardManager from seven dependencies by calling AppModule.provideShadowCard
 * once per get(). Each dependency sits behind its own Provider, so nothing is resolved when the
 * factory is built; all seven providers are queried, left to right, only when a manager is
 * requested. The factory keeps no state besides these references and returns whatever non-null
 * instance the module gives, so any sharing or reuse of the manager depends on the providers and
 * the module, not on this class.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class ShadowCardFactory implements Factory<ShadowCardManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<AuthManager> doorAuthenticatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  /**
   * The parameter order here must match create and the module call below. All seven types are
   * distinct, so a misordered argument fails to compile rather than silently swapping values.
   */
  public ShadowCardFactory(AppModule module, Provider<Context> contextProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
  }

  @Override
  public ShadowCardManager get() {
    return provideShadowCard();
  }

  public ShadowCardManager provideShadowCard() {
    // The seven get() calls run in argument order before provideShadowCard, and if any provider
    // throws, the module is never called. A null return becomes a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(module.provideShadowCard(contextProvider.get(), encryptedStoreServiceProvider.get(), walletServiceProvider.get(), doorAuthenticatorProvider.get(), okHttpClientProvider.get(), threadPoolServiceProvider.get(), gatekeeperServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the new instance typed as Factory.
   */
  public static Factory<ShadowCardManager> create(AppModule module, Provider<Context> contextProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider) {
    return new ShadowCardFactory(module, contextProvider, encryptedStoreServiceProvider, walletServiceProvider, doorAuthenticatorProvider, okHttpClientProvider, threadPoolServiceProvider, gatekeeperServiceProvider);
  }
}
