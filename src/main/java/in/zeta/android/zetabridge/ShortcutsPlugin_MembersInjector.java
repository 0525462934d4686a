/*
 * Implements Dagger's MembersInjector for ShortcutsPlugin by writing a ZetaShortcutManager taken
 * from its Provider into the plugin's package-visible field. create wraps the Provider in a new
 * injector. injectZetaShortcutManager sets the field from a given Provider without the null check
 * that injectMembers performs.
 */
package in.zeta.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.android.shortcuts.ZetaShortcutManager;

import javax.inject.Provider;

public final class ShortcutsPlugin_MembersInjector implements MembersInjector<ShortcutsPlugin> {
  private final Provider<ZetaShortcutManager> zetaShortcutManagerProvider;

  public ShortcutsPlugin_MembersInjector(Provider<ZetaShortcutManager> zetaShortcutManagerProvider) {  
    // Checked only when assertions are enabled; otherwise a null Provider fails later on get().
    assert zetaShortcutManagerProvider != null;
    this.zetaShortcutManagerProvider = zetaShortcutManagerProvider;
  }

  public static MembersInjector<ShortcutsPlugin> create(Provider<ZetaShortcutManager> zetaShortcutManagerProvider) {  
      return new ShortcutsPlugin_MembersInjector(zetaShortcutManagerProvider);
  }

  @Override
  public void injectMembers(ShortcutsPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.zetaShortcutManager = zetaShortcutManagerProvider.get();
  }

  public static void injectZetaShortcutManager(ShortcutsPlugin instance, Provider<ZetaShortcutManager> zetaShortcutManagerProvider) {
    instance.zetaShortcutManager = zetaShortcutManagerProvider.get();
  }
}
