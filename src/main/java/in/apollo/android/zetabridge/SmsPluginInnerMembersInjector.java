/*
 * Injects the PermissionScenarioManager into SmsPlugin's nested SmsFragment, assigning its
 * permissionManager field from a provider captured by create or the constructor.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

public final class SmsPluginInnerMembersInjector implements MembersInjector {
  private final Provider<PermissionScenarioManager> permissionManagerProvider;

  public SmsPluginInnerMembersInjector(
      Provider<PermissionScenarioManager> permissionManagerProvider) {
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<SmsPlugin.SmsFragment> create(
      Provider<PermissionScenarioManager> permissionManagerProvider) {
    return new SmsPluginInnerMembersInjector(permissionManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Casting to the nested SmsPlugin.SmsFragment lets null through to the explicit check below,
    // but any other object type throws ClassCastException.
    injectFields((SmsPlugin.SmsFragment) instance);
  }

  public void injectFields(SmsPlugin.SmsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so injecting the same fragment twice replaces the
    // earlier value.
    instance.permissionManager = permissionManagerProvider.get();
  }
}
