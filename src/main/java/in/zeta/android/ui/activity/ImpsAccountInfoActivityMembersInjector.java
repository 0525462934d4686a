/*
 * Fills an ImpsAccountInfoActivity with three values, a user profile manager, a gatekeeper manager
 * and an IFI config manager, each drawn from its own provider. Construction stores the providers,
 * and each call to injectMembers or injectFields copies one value from each into the activity.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class ImpsAccountInfoActivityMembersInjector implements MembersInjector<ImpsAccountInfoActivity> {
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;

  public ImpsAccountInfoActivityMembersInjector(Provider<UserProfileManager> userProfileServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<IfiConfigManager> ifiServiceProvider) {
      // Null providers are refused here only with assertions enabled. Otherwise the null surfaces
      // on the first injection.
      assert userProfileServiceProvider != null;
      this.userProfileServiceProvider = userProfileServiceProvider;
      assert gatekeeperServiceProvider != null;
      this.gatekeeperServiceProvider = gatekeeperServiceProvider;
      assert ifiServiceProvider != null;
      this.ifiServiceProvider = ifiServiceProvider;
  }

  @Override
  public void injectMembers(ImpsAccountInfoActivity instance) {
    injectFields(instance);
  }
  
  public static MembersInjector<ImpsAccountInfoActivity> create(Provider<UserProfileManager> userProfileServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<IfiConfigManager> ifiServiceProvider) {
    return new ImpsAccountInfoActivityMembersInjector(userProfileServiceProvider, gatekeeperServiceProvider, ifiServiceProvider);
  }

  public void injectFields(ImpsAccountInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three assignments run in order. A throwing provider leaves the earlier fields set and
    // the later ones untouched.
    instance.userProfileService = userProfileServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
  }
}
