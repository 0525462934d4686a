/*
 * Dagger factory for GeoOtpManager. It holds one Provider per constructor argument, and on each
 * get() it pulls a value from every provider in constructor order and builds a new GeoOtpManager.
 * The factory keeps no instance, so repeated get() calls return distinct managers, each with its
 * own stored geo code and pending request. Whether the injected services are shared between those
 * managers depends on each provider's scope, not on this class. The @Named choices for the time
 * store and thread pool are made by whatever supplies these providers, since the factory only sees
 * plain Provider types.
 */
package in.zeta.android.paymentattributes;

import dagger.internal.Factory;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.address.ShortAddressManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.wallet.WalletAuth;

import javax.inject.Provider;

public final class GeoOtpManager_Factory implements Factory<GeoOtpManager> {
  private final Provider<ShortAddressManager> addressAllocationServiceProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<WalletAuth> walletAuthServiceProvider;

  private final Provider<LocationServiceManager> locationServiceManagerProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  @Override
  public GeoOtpManager get() {
    return newInstance();
  }

  public GeoOtpManager_Factory(
      Provider<ShortAddressManager> addressAllocationServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<WalletAuth> walletAuthServiceProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // Asserts run only with JVM assertions enabled; otherwise a null provider is stored and fails
    // with NullPointerException at get().
    assert addressAllocationServiceProvider != null;
    this.addressAllocationServiceProvider = addressAllocationServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert walletAuthServiceProvider != null;
    this.walletAuthServiceProvider = walletAuthServiceProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  public GeoOtpManager newInstance() {
    // Argument order mirrors the GeoOtpManager constructor. Every parameter type differs, so a
    // mismatch fails to compile rather than routing a service to the wrong parameter.
    return new GeoOtpManager(
        addressAllocationServiceProvider.get(),
        serverStateManagerProvider.get(),
        gatekeeperServiceProvider.get(),
        walletServiceProvider.get(),
        walletAuthServiceProvider.get(),
        locationServiceManagerProvider.get(),
        threadPoolServiceProvider.get());
  }

  public static Factory<GeoOtpManager> create(
      Provider<ShortAddressManager> addressAllocationServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<WalletAuth> walletAuthServiceProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // Forwards straight to the constructor, so the same assertions apply and no instance is
    // cached.
    return new GeoOtpManager_Factory(
        addressAllocationServiceProvider,
        serverStateManagerProvider,
        gatekeeperServiceProvider,
        walletServiceProvider,
        walletAuthServiceProvider,
        locationServiceManagerProvider,
        threadPoolServiceProvider);
  }
}
