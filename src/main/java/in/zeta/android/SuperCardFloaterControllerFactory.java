/*
 * Creates SuperCardFloaterController instances for dependency injection from eight providers,
 * taking one value from each per controller. get delegates to newInstance, which builds a new
 * controller on every call, and the static create method wraps the given providers in this
 * factory.
 */
package in.zeta.android;

import android.content.Context;

import dagger.internal.Factory;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

public final class SuperCardFloaterControllerFactory implements Factory<SuperCardFloaterController> {
  private final Provider<Context> contextProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;
  private final Provider<PermissionScenarioManager> permissionManagerProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  /**
   * The fields are final and only read in newInstance, so the factory holds no per-controller
   * state.
   */
  public SuperCardFloaterControllerFactory(
      Provider<Context> contextProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    // Checked only when Java assertions are enabled; without them a null provider fails with a
    // NullPointerException once newInstance calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert superCardConfigServiceProvider != null;
    this.superCardConfigServiceProvider = superCardConfigServiceProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  /**
   * Returns a new controller each time, each with its own FloaterLauncher and shophook id, so
   * floater state is not shared between instances obtained here.
   */
  @Override
  public SuperCardFloaterController get() {
    return newInstance();
  }

  public SuperCardFloaterController newInstance() {
    // Arguments must follow the controller constructor order: context, payment instruments, user
    // profile, gatekeeper, wallet, SuperCard config, permission scenarios, analytics tracker. Each
    // provider's get is called once per controller.
    return new SuperCardFloaterController(contextProvider.get(),
        paymentInstrumentServiceProvider.get(),
        userProfileServiceProvider.get(),
        gatekeeperServiceProvider.get(),
        walletServiceProvider.get(),
        superCardConfigServiceProvider.get(),
        permissionManagerProvider.get(),
        zetaAnalyticsManagerProvider.get());
  }

  /**
   * Static entry point returning the Factory interface; the providers are stored, not invoked,
   * until get is called.
   */
  public static Factory<SuperCardFloaterController> create(
      Provider<Context> contextProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    return new SuperCardFloaterControllerFactory(contextProvider,
        paymentInstrumentServiceProvider,
        userProfileServiceProvider,
        gatekeeperServiceProvider,
        walletServiceProvider,
        superCardConfigServiceProvider,
        permissionManagerProvider,
        zetaAnalyticsManagerProvider);
  }
}
