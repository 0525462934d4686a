/*
 * Fills ten fields of a GenericZetletScreenActivity: wallet, user profile, template and zetlet
 * services, IFI and remote configuration, app configuration, template error reporting, cached
 * home-template data and an AppDataStore. The injector holds one Provider per field, set once in
 * the constructor. On each injectMembers call it invokes every provider's get once, in field
 * order, and writes the values into the activity. Nothing is cached in the injector itself, so the
 * providers decide whether two activities share an instance.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.templates.HomeTemplateProvider;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;

import javax.inject.Provider;

/**
 * Fields are final and assigned only in the constructor, so one injector can be reused for many
 * activities without its wiring changing.
 */
public final class GenericZetletScreenActivityMembersInjector implements MembersInjector<GenericZetletScreenActivity> {
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<RemoteConfigManager> remoteConfigServiceProvider;

  private final Provider<AppConfigManager> appConfigServiceProvider;

  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  /**
   * The HomeTemplateProvider provider feeds the activity field named cachedTemplatedDataManager,
   * so the field and type names differ here.
   */
  private final Provider<HomeTemplateProvider> cachedTemplatedDataManagerProvider;

  /**
   * This is a Provider of AppDataStore. Its get result, not the provider object, is stored in an
   * activity field that is also called appDataProvider.
   */
  private final Provider<AppDataStore> appDataProvider;

  /**
   * Parameter order matches field order. The asserts reject null providers only when assertions
   * are enabled at runtime.
   */
  public GenericZetletScreenActivityMembersInjector(Provider<WalletManager> walletServiceProvider, Provider<UserProfileManager> userProfileServiceProvider, Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<RemoteConfigManager> remoteConfigServiceProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<HomeTemplateProvider> cachedTemplatedDataManagerProvider, Provider<AppDataStore> appDataProvider) {  
      assert walletServiceProvider != null;
      this.walletServiceProvider = walletServiceProvider;
      assert userProfileServiceProvider != null;
      this.userProfileServiceProvider = userProfileServiceProvider;
      assert templateServiceProvider != null;
      this.templateServiceProvider = templateServiceProvider;
      assert zetletServiceProvider != null;
      this.zetletServiceProvider = zetletServiceProvider;
      assert ifiServiceProvider != null;
      this.ifiServiceProvider = ifiServiceProvider;
      assert remoteConfigServiceProvider != null;
      this.remoteConfigServiceProvider = remoteConfigServiceProvider;
      assert appConfigServiceProvider != null;
      this.appConfigServiceProvider = appConfigServiceProvider;
      assert templateErrorLoggerProvider != null;
      this.templateErrorLoggerProvider = templateErrorLoggerProvider;
      assert cachedTemplatedDataManagerProvider != null;
      this.cachedTemplatedDataManagerProvider = cachedTemplatedDataManagerProvider;
      assert appDataProvider != null;
      this.appDataProvider = appDataProvider;
  }

  /**
   * Static factory that forwards all ten providers in the same order and returns a fresh injector.
   */
  public static MembersInjector<GenericZetletScreenActivity> create(Provider<WalletManager> walletServiceProvider, Provider<UserProfileManager> userProfileServiceProvider, Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<RemoteConfigManager> remoteConfigServiceProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<HomeTemplateProvider> cachedTemplatedDataManagerProvider, Provider<AppDataStore> appDataProvider) {  
      return new GenericZetletScreenActivityMembersInjector(walletServiceProvider, userProfileServiceProvider, templateServiceProvider, zetletServiceProvider, ifiServiceProvider, remoteConfigServiceProvider, appConfigServiceProvider, templateErrorLoggerProvider, cachedTemplatedDataManagerProvider, appDataProvider);
  }

  @Override
  public void injectMembers(GenericZetletScreenActivity instance) {  
    // Throws before touching any provider, so a null target causes no get calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A throwing get stops the sequence there, leaving earlier fields set and later fields as they
    // were.
    instance.walletService = walletServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.remoteConfigService = remoteConfigServiceProvider.get();
    instance.appConfigService = appConfigServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    instance.cachedTemplatedDataManager = cachedTemplatedDataManagerProvider.get();
    instance.appDataProvider = appDataProvider.get();
  }
}
