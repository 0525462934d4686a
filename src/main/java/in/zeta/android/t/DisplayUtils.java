/*
 * Converts density-independent pixel counts to whole pixels, using either supplied DisplayMetrics
 * or the default display's metrics looked up through a Context.
 */
package in.zeta.android.t;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtils {

  public static int dpToPx(DisplayMetrics displayMetrics, int dp) {
    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    // Clamps to at least 1 before truncating: dp 0, or dp 1 at density 0.75 (0.75 px), both yield
    // 1, while 2.6 px truncates to 2.
    px = px < 1 ? 1 : px;
    return (int) px;
  }

  public static int dpToPx(Context context, int dps) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        .getMetrics(displayMetrics);
    return dpToPx(displayMetrics, dps);

  }
}
