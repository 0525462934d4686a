/*
 * Sets the userAuthManager field of a SodexoCardActivationFailedDialog from a stored
 * UserAuthManager provider. The provider is captured once, and get() is called each time
 * injectMembers runs.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class SodexoCardActivationFailedDialogMembersInjector implements MembersInjector<SodexoCardActivationFailedDialog> {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public SodexoCardActivationFailedDialogMembersInjector(
      Provider<UserAuthManager> userAuthManagerProvider) {  
    // This assert does nothing unless assertions are enabled. A null provider then throws only
    // when injectMembers calls get().
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<SodexoCardActivationFailedDialog> create(
      Provider<UserAuthManager> userAuthManagerProvider) {
      return new SodexoCardActivationFailedDialogMembersInjector(
      userAuthManagerProvider);
  }

  @Override
  public void injectMembers(SodexoCardActivationFailedDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value comes from a fresh get() on each call, so repeated injection may replace the
    // field.
    instance.userAuthManager = userAuthManagerProvider.get();
  }

}
