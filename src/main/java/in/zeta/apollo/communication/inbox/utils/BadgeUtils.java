package in.zeta.apollo.communication.inbox.utils;

import android.content.Context;

import logging.core.Logger;
import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Sets or clears the launcher icon badge count through ShortcutBadger, swallowing any badge
 * failure and logging it only at debug level.
 */
public class BadgeUtils {

  public static void setBadgeCount(Context context, int count) {
    try {
      ShortcutBadger.applyCountOrThrow(context, count);
    } catch (ShortcutBadgeException e) {
      // Callers get no signal that the badge was not applied.
      Logger.debug("Could not apply badge with count " + count);
    }
  }

  public static void clearBadgeCount(Context context) {
    try {
      // A count of zero removes the badge.
      ShortcutBadger.applyCountOrThrow(context, 0);
    } catch (ShortcutBadgeException e) {
      Logger.debug("Could not remove badge");
    }
  }
}
