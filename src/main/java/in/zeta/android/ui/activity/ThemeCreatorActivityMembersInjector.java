/*
 * Fills the themeManager field of a ThemeCreatorActivity with a ThemeConfigManager2 from the
 * provider stored by the constructor or create. Each injectMembers call rejects a null activity
 * and then asks the provider again.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.apollo.themeconfig.ThemeConfigManager2;

import javax.inject.Provider;

public final class ThemeCreatorActivityMembersInjector implements MembersInjector<ThemeCreatorActivity> {
  private final Provider<ThemeConfigManager2> themeManagerProvider;

  public ThemeCreatorActivityMembersInjector(Provider<ThemeConfigManager2> themeManagerProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later, at get().
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
  }

  public static MembersInjector<ThemeCreatorActivity> create(Provider<ThemeConfigManager2> themeManagerProvider) {  
    return new ThemeCreatorActivityMembersInjector(themeManagerProvider);
  }

  @Override
  public void injectMembers(ThemeCreatorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeManager = themeManagerProvider.get();
  }
}
