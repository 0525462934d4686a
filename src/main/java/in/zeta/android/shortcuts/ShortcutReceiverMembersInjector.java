/*
 * Dagger-style members injector for the shortcut receiver: it holds a provider for the shortcut
 * manager and, on each injectMembers call, assigns a freshly obtained instance to the receiver's
 * package-private field.
 */
package in.zeta.android.shortcuts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortcutReceiverMembersInjector implements MembersInjector<ShortcutCreationBroadcastReceiver> {
  private final Provider<ZetaShortcutManager> zetaShortcutManagerProvider;

  public ShortcutReceiverMembersInjector(
      Provider<ZetaShortcutManager> zetaShortcutManagerProvider) {
    // The assert runs only when Java assertions are enabled, so otherwise a null provider is only
    // noticed at the first injectMembers call.
    assert zetaShortcutManagerProvider != null;
    this.zetaShortcutManagerProvider = zetaShortcutManagerProvider;
  }

  @Override
  public void injectMembers(ShortcutCreationBroadcastReceiver instance) {
    // A null receiver fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.zetaShortcutManager = zetaShortcutManagerProvider.get();
  }

  public static MembersInjector<ShortcutCreationBroadcastReceiver> create(
      Provider<ZetaShortcutManager> zetaShortcutManagerProvider) {
    return new ShortcutReceiverMembersInjector(zetaShortcutManagerProvider);
  }
}
