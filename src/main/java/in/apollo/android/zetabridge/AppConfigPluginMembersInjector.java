/*
 * Writes a ThemeConfigProvider into an AppConfigPlugin's appConfigProvider field for Dagger,
 * taking a value from the stored provider on every injectMembers call.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.apollo.android.config.ThemeConfigProvider;

import javax.inject.Provider;

public final class AppConfigPluginMembersInjector implements MembersInjector<AppConfigPlugin> {
  private final Provider<ThemeConfigProvider> appConfigProvider;

  public AppConfigPluginMembersInjector(
      Provider<ThemeConfigProvider> appConfigProvider) {  
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public void injectMembers(AppConfigPlugin instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment needs the field to be visible from this package; whether repeated
    // calls share one instance depends on the provider's binding.
    instance.appConfigProvider = appConfigProvider.get();
  }

  public static MembersInjector<AppConfigPlugin> create(
      Provider<ThemeConfigProvider> appConfigProvider) {  
    return new AppConfigPluginMembersInjector(appConfigProvider);
  }
}
