package in.zeta.android.commons.util;

import android.app.Activity;

/** Back-press handling of blocking screens (the app blocker): back leaves the app, the screen stays. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void handleBackPress(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
