/*
 * Supplies WalletManager instances to Dagger from sixteen providers held as fields. The static
 * create method and the constructor take the providers in the same order. get delegates to
 * provideWalletManager, which passes the resolved providers by position into the WalletManager
 * constructor. Each call builds a new manager and asks every provider again, except the cloud card
 * program repository, which is handed over as a lazy wrapper. Nothing is cached in this class.
 */
package in.zeta.android.wallet;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.commons.crypto.aes.AesCtrCipher;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.ssc.SscRepository;
import in.zeta.android.token.TokenCache;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;

public final class WalletComponentFactory
    implements Factory {
  /**
   * Field numbers follow constructor position: argN feeds the Nth WalletManager constructor
   * argument, counting from zero. Adding or reordering a dependency therefore means shifting every
   * later field, constructor parameter and the create signature together.
   */
  private final Provider<Context> arg0Provider;
  private final Provider<UserAuthManager> arg1Provider;
  private final Provider<WalletApi> arg2Provider;
  private final Provider<WalletAuth> arg3Provider;
  private final Provider<AuthManager> arg4Provider;
  private final Provider<TokenCache> arg5Provider;
  private final Provider<AesCtrCipher> arg6Provider;
  private final Provider<Signatory> arg7Provider;
  private final Provider<CloudCardProgramRepository> arg8Provider;
  private final Provider<PinSecureStore> arg9Provider;
  private final Provider<PushMessageHandler> arg10Provider;
  private final Provider<ThreadPoolService> arg11Provider;
  private final Provider<GatekeeperManager> arg12Provider;
  private final Provider<SscRepository> arg13Provider;
  private final Provider<AnalyticsTracker> arg14Provider;
  private final Provider<ServerTimeStore> arg15Provider;

  @Override
  public Object get() {
    return provideWalletManager();
  }

  public WalletComponentFactory(Provider<Context> arg0Provider, Provider<UserAuthManager> arg1Provider,
      Provider<WalletApi> arg2Provider, Provider<WalletAuth> arg3Provider,
      Provider<AuthManager> arg4Provider, Provider<TokenCache> arg5Provider,
      Provider<AesCtrCipher> arg6Provider, Provider<Signatory> arg7Provider,
      Provider<CloudCardProgramRepository> arg8Provider, Provider<PinSecureStore> arg9Provider,
      Provider<PushMessageHandler> arg10Provider, Provider<ThreadPoolService> arg11Provider,
      Provider<GatekeeperManager> arg12Provider, Provider<SscRepository> arg13Provider,
      Provider<AnalyticsTracker> arg14Provider, Provider<ServerTimeStore> arg15Provider) {
    // Each null check runs only when Java assertions are enabled; otherwise a null provider is
    // stored and only fails at the first provideWalletManager call, when its get is invoked.
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
    assert arg1Provider != null;
    this.arg1Provider = arg1Provider;
    assert arg2Provider != null;
    this.arg2Provider = arg2Provider;
    assert arg3Provider != null;
    this.arg3Provider = arg3Provider;
    assert arg4Provider != null;
    this.arg4Provider = arg4Provider;
    assert arg5Provider != null;
    this.arg5Provider = arg5Provider;
    assert arg6Provider != null;
    this.arg6Provider = arg6Provider;
    assert arg7Provider != null;
    this.arg7Provider = arg7Provider;
    assert arg8Provider != null;
    this.arg8Provider = arg8Provider;
    assert arg9Provider != null;
    this.arg9Provider = arg9Provider;
    assert arg10Provider != null;
    this.arg10Provider = arg10Provider;
    assert arg11Provider != null;
    this.arg11Provider = arg11Provider;
    assert arg12Provider != null;
    this.arg12Provider = arg12Provider;
    assert arg13Provider != null;
    this.arg13Provider = arg13Provider;
    assert arg14Provider != null;
    this.arg14Provider = arg14Provider;
    assert arg15Provider != null;
    this.arg15Provider = arg15Provider;
  }

  /**
   * The order of these calls is the order in which WalletManager receives its arguments. arg0
   * through arg7 and arg9 through arg15 are resolved now, on the calling thread.
   */
  public WalletManager provideWalletManager() {
    // DoubleCheck.lazy wraps the repository provider in a Dagger Lazy that calls the provider only
    // on its first get and then returns that same instance. The repository is therefore not built
    // until WalletManager asks for it, and it is built at most once per manager.
    return new WalletManager(arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get(),
        arg4Provider.get(), arg5Provider.get(), arg6Provider.get(), arg7Provider.get(),
        dagger.internal.DoubleCheck.lazy(arg8Provider), arg9Provider.get(), arg10Provider.get(), arg11Provider.get(),
        arg12Provider.get(), arg13Provider.get(), arg14Provider.get(), arg15Provider.get());
  }

  /**
   * Returns the factory typed as Factory<WalletManager> although the class implements the raw
   * Factory, so callers get a typed handle while get still returns Object.
   */
  public static Factory<WalletManager> create(Provider<Context> arg0Provider, Provider<UserAuthManager> arg1Provider,
      Provider<WalletApi> arg2Provider, Provider<WalletAuth> arg3Provider, Provider<AuthManager> arg4Provider,
      Provider<TokenCache> arg5Provider, Provider<AesCtrCipher> arg6Provider,
      Provider<Signatory> arg7Provider, Provider<CloudCardProgramRepository> arg8Provider,
      Provider<PinSecureStore> arg9Provider, Provider<PushMessageHandler> arg10Provider,
      Provider<ThreadPoolService> arg11Provider, Provider<GatekeeperManager> arg12Provider,
      Provider<SscRepository> arg13Provider, Provider<AnalyticsTracker> arg14Provider,
      Provider<ServerTimeStore> arg15Provider) {
    return new WalletComponentFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider, arg6Provider,
        arg7Provider, arg8Provider, arg9Provider, arg10Provider, arg11Provider, arg12Provider, arg13Provider, arg14Provider, arg15Provider);
  }
}
