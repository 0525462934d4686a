/*
 * Supplies an ExpectingOptimaBenefitsActivity with four dependencies through Dagger's
 * MembersInjector. The constructor, also reached through create, stores a provider per field
 * without resolving it. injectMembers forwards to injectActivity, which rejects a null activity
 * and then calls each provider's get() in declaration order, writing the results into the
 * activity's fields.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.config.AppConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class ExpectingOptimaBenefitsActivityInjector implements MembersInjector<ExpectingOptimaBenefitsActivity> {
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<AppConfigManager> appConfigServiceProvider;

  private final Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider;

  /**
   * This provider supplies a ServerTimeStore, which the activity keeps in its serverStateManager
   * field.
   */
  private final Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider;

  @Override
  public void injectMembers(ExpectingOptimaBenefitsActivity instance) {
    injectActivity(instance);
  }

  public ExpectingOptimaBenefitsActivityInjector(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider) {  
    // An assert fires only with assertions enabled; with them off, a null provider is kept and
    // fails at its get() in injectActivity.
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
  }

  public static MembersInjector<ExpectingOptimaBenefitsActivity> create(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider) {  
    return new ExpectingOptimaBenefitsActivityInjector(
        gatekeeperServiceProvider, 
        appConfigServiceProvider, 
        ifiServiceProvider, 
        serverStateManagerProvider);
  }

  public void injectActivity(ExpectingOptimaBenefitsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they must not be private on the activity; a throwing get()
    // leaves the fields above it set and the rest as they were.
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.appConfigService = appConfigServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
  }
}
