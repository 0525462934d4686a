/*
 * Dismisses a progress dialog only while its activity is neither finishing nor destroyed, so
 * dismiss is never called on a window that is going away.
 */
package in.zeta.android.commons.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;

public class DialogUtils {
  public static void dismissSafely(final Activity activity, final ProgressDialog progressDialog) {
    // Null arguments are logged and ignored, so callers need not check them first.
    if (activity == null || progressDialog == null) {
      timber.log.Timber.d("dismiss called with null activity / progress dialog. Ignoring.");
      return;
    }
    final boolean isActivityDestroyed;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {  // isDestroyed() is only available from API level 17.
      isActivityDestroyed = activity.isDestroyed();
    } else {
      // On older devices the activity counts as not destroyed, which leaves isFinishing as the
      // only guard.
      isActivityDestroyed = false;
    }
    if (!activity.isFinishing() && !isActivityDestroyed) {
      progressDialog.dismiss();
    }
  }
}
