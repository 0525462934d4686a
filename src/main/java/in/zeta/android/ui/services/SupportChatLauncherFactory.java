/*
 * Dagger factory that builds a SupportChatLauncher from four providers, reading each one again on
 * every get() and passing the values in constructor order.
 */
package in.zeta.android.ui.services;

import dagger.internal.Factory;
import in.apollo.android.config.AppConfigManager;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * Each get() returns a new launcher that holds the four values it received.
 */
public final class SupportChatLauncherFactory implements Factory<SupportChatLauncher> {
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<AppConfigManager> appConfigServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  public SupportChatLauncherFactory(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    // Active only when assertions are enabled; otherwise a null provider fails with a
    // NullPointerException on the first get().
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
  }

  @Override
  public SupportChatLauncher get() {
    // The ServerTimeStore provider is passed last, matching the constructor's
    // @Named("serverStateManager") parameter, though this factory does not check the name.
    return new SupportChatLauncher(
        gatekeeperServiceProvider.get(),
        appConfigServiceProvider.get(),
        ifiServiceProvider.get(),
        serverStateManagerProvider.get());
  }

  public static Factory<SupportChatLauncher> create(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    return new SupportChatLauncherFactory(
        gatekeeperServiceProvider,
        appConfigServiceProvider,
        ifiServiceProvider,
        serverStateManagerProvider);
  }
}
