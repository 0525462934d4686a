/*
 * Assigns the plugin's package-private profileService field from a provider, calling get once for
 * each injection; the field cannot be private because of this assignment. Calling create or the
 * constructor builds the same injector.
 */
package in.zeta.android.user.plugin;

import dagger.MembersInjector;

import in.zeta.android.user.UserProfileManager;

import javax.inject.Provider;

public final class AddressPickerPluginInjector implements MembersInjector<AddressPickerPlugin> {
  private final Provider<UserProfileManager> profileServiceProvider;

  public AddressPickerPluginInjector(Provider<UserProfileManager> profileServiceProvider) {
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
  }

  public static MembersInjector<AddressPickerPlugin> create(Provider<UserProfileManager> profileServiceProvider) {
    return new AddressPickerPluginInjector(profileServiceProvider);
  }

  @Override
  public void injectMembers(AddressPickerPlugin instance) {
    injectProfileService(instance);
  }

  public void injectProfileService(AddressPickerPlugin instance) {
    // A null instance fails here with a clear message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileService = profileServiceProvider.get();
  }
}
