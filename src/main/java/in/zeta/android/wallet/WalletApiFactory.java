/*
 * Supplies WalletApi instances to Dagger: get delegates to provideWalletApi, which builds a new
 * WalletApi from the current HandyDoor and SscClient on each call, with no caching.
 */
package in.zeta.android.wallet;

import javax.inject.Provider;

import dagger.internal.Factory;
import in.zeta.android.ssc.SscClient;
import in.zeta.apollo.door.handy.HandyDoor;

public final class WalletApiFactory
    implements Factory {
  private final Provider<HandyDoor> arg0Provider;
  private final Provider<SscClient> arg1Provider;

  @Override
  public Object get() {
    return provideWalletApi();
  }

  public WalletApiFactory(Provider<HandyDoor> arg0Provider, Provider<SscClient> arg1Provider) {
    // These null checks run only when Java assertions are enabled.
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
    assert arg1Provider != null;
    this.arg1Provider = arg1Provider;
  }

  public WalletApi provideWalletApi() {
    return new WalletApi(arg0Provider.get(), arg1Provider.get());
  }

  public static Factory<WalletApi> create(Provider<HandyDoor> arg0Provider,
      Provider<SscClient> arg1Provider) {
    return new WalletApiFactory(arg0Provider, arg1Provider);
  }
}
