/*
 * Injects the gatekeeper, app config and IFI config managers into a HelpCenterContactFragment.
 * create stores the three providers. injectMembers, called on an existing fragment, fetches a
 * value from each provider and assigns it to the fragment's field directly, so those fields cannot
 * be private.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.apollo.android.config.AppConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class HelpCenterContactFragmentMembersInjector implements MembersInjector<HelpCenterContactFragment> {
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<AppConfigManager> appConfigServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  public HelpCenterContactFragmentMembersInjector(Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<IfiConfigManager> ifiServiceProvider) {  
      // Checked only with assertions enabled; otherwise a null provider fails later in
      // injectMembers.
      assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
      assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
      assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
  }

  public static MembersInjector<HelpCenterContactFragment> create(Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<IfiConfigManager> ifiServiceProvider) {  
      return new HelpCenterContactFragmentMembersInjector(gatekeeperServiceProvider, appConfigServiceProvider, ifiServiceProvider);
  }

  @Override
  public void injectMembers(HelpCenterContactFragment instance) {  
    // Throws before any provider is called, so a null fragment causes no lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get anew, so sharing across fragments depends on the scope of each
    // binding.
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.appConfigService = appConfigServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
  }
}
