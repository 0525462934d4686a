/*
 * Dagger subcomponent with members-injection methods for four plugin types; each inject call fills
 * that plugin's injectable members from the subcomponent's bindings.
 */
package in.zeta.android.user;

import dagger.Subcomponent;

import in.zeta.android.user.plugin.AddressPickerPlugin;
import in.zeta.android.user.plugin.KycPlugin;
import in.zeta.android.user.plugin.UserPhoneNumbersPlugin;
import in.zeta.android.user.plugin.UserProfilePlugin;

@Subcomponent
public interface UserComponent {
  void inject(UserProfilePlugin userProfilePlugin);

  void inject(KycPlugin kycPlugin);

  void inject(UserPhoneNumbersPlugin userPhoneNumbersPlugin);

  void inject(AddressPickerPlugin addressPickerPlugin);
}
