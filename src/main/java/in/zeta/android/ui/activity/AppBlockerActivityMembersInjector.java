/*
 * Supplies an AppBlockerActivity with seven collaborators drawn from providers stored at
 * construction. create and the constructor take the providers in one fixed order and keep one per
 * target field. injectMembers checks the activity for null, then calls get() on each provider and
 * assigns the result to its field. Each call to injectMembers repeats every get(), so the activity
 * receives whatever the providers return at that moment.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.blocker.BlockingScreenManager;

import javax.inject.Provider;

public final class AppBlockerActivityMembersInjector implements MembersInjector<AppBlockerActivity> {
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<BlockingScreenManager> blockingSpotlightServiceProvider;
  private final Provider<ZetletService> zetletServiceProvider;
  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  public AppBlockerActivityMembersInjector(
      Provider<TemplateService> templateServiceProvider, 
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider, 
      Provider<ZetletService> zetletServiceProvider, 
      Provider<TemplateErrorReporter> templateErrorLoggerProvider, 
      Provider<WalletManager> walletServiceProvider, 
      Provider<UserProfileManager> userProfileServiceProvider, 
      Provider<GatekeeperManager> gatekeeperServiceProvider) {  
    // These asserts reject a null provider only when assertions are enabled. Otherwise the null is
    // stored and the failure appears later, at the get() call in injectMembers.
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert blockingSpotlightServiceProvider != null;
    this.blockingSpotlightServiceProvider = blockingSpotlightServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
  }

  /**
   * Builds the same injector as the constructor, with the same parameter order, and exposes it
   * through the MembersInjector interface.
   */
  public static MembersInjector<AppBlockerActivity> create(
      Provider<TemplateService> templateServiceProvider, 
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider, 
      Provider<ZetletService> zetletServiceProvider, 
      Provider<TemplateErrorReporter> templateErrorLoggerProvider, 
      Provider<WalletManager> walletServiceProvider, 
      Provider<UserProfileManager> userProfileServiceProvider, 
      Provider<GatekeeperManager> gatekeeperServiceProvider) {  
    return new AppBlockerActivityMembersInjector(templateServiceProvider, blockingSpotlightServiceProvider, zetletServiceProvider, templateErrorLoggerProvider, walletServiceProvider, userProfileServiceProvider, gatekeeperServiceProvider);
  }

  @Override
  public void injectMembers(AppBlockerActivity instance) {
    // The null check runs before any provider is touched, so a null activity never causes a
    // provider to be asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled top to bottom. If a provider throws, the fields assigned after it stay as
    // they were. Several field names differ from their types: blockingSpotlightService holds a
    // BlockingScreenManager and templateErrorLogger holds a TemplateErrorReporter.
    instance.templateService = templateServiceProvider.get();
    instance.blockingSpotlightService = blockingSpotlightServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
  }
}
