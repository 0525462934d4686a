package in.zeta.android.shortcuts;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ShortcutCreationBroadcastReceiver's shortcut manager from its provider on each injection.
 */
public final class ShortcutCreationBroadcastReceiver_MembersInjector
    implements MembersInjector<ShortcutCreationBroadcastReceiver> {
  private final Provider<ZetaShortcutManager> zetaShortcutManagerProvider;

  public ShortcutCreationBroadcastReceiver_MembersInjector(
      Provider<ZetaShortcutManager> zetaShortcutManagerProvider) {
    this.zetaShortcutManagerProvider = zetaShortcutManagerProvider;
  }

  public static MembersInjector<ShortcutCreationBroadcastReceiver> create(
      Provider<ZetaShortcutManager> zetaShortcutManagerProvider) {
    return new ShortcutCreationBroadcastReceiver_MembersInjector(zetaShortcutManagerProvider);
  }

  @Override
  public void injectMembers(ShortcutCreationBroadcastReceiver instance) {
    instance.zetaShortcutManager = zetaShortcutManagerProvider.get();
  }
}
