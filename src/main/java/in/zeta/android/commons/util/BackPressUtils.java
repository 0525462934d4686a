package in.zeta.android.commons.util;

import android.app.Activity;

/**
 * Back presses a screen refuses. A screen whose back press is disabled (a PIN check that must be
 * passed, for example) hands the press here instead of finishing: the press is swallowed, no
 * result is set and the screen stays where it is.
 */
public final class BackPressUtils {

    private BackPressUtils() {
    }

    /**
     * Swallows the back press of {@code activity}. Returns true, the press being handled.
     */
    public static boolean consumeBackPress(Activity activity) {
        return true;
    }
}
