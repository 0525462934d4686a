/*
 * Populates a UAInfoPlugin's uaInfoGenerator field with the UAInfoProvider returned by a provider
 * stored at construction. injectFields does the work, and injectMembers only casts to it.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;

import javax.inject.Provider;

public final class UAInfoPluginMembersInjector implements MembersInjector {
  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

  public UAInfoPluginMembersInjector(
      Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
  }

  public static MembersInjector<UAInfoPlugin> create(
      Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    return new UAInfoPluginMembersInjector(uaInfoGeneratorProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((UAInfoPlugin) instance);
  }

  public void injectFields(UAInfoPlugin instance) {
    // Null is refused with a NullPointerException before the provider is touched, so no provider
    // call happens for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.uaInfoGenerator = uaInfoGeneratorProvider.get();
  }
}
