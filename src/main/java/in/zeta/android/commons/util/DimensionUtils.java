package in.zeta.android.commons.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Useful functions for converting units of measure.
 */
public class DimensionUtils {

    /**
     * This method takes in DIP as density independent pixel value and returns
     * equivalent value in pixel units based on the density of the screen.
     */
    public static float dipToPixels(Context context, int dipValue) {
        return dipToPixels(context.getResources(), dipValue);
    }

    /**
     * This method takes in DIP as density independent pixel value and returns
     * equivalent value in pixel units based on the density of the screen and resourses.
     */
    public static float dipToPixels(Resources resources, int dipValue) {
        // The result is an unrounded float: 16 dip at density 2.0 gives 32.0. Round before using
        // it as a whole pixel size.
        return TypedValue.applyDimension(
              TypedValue.COMPLEX_UNIT_DIP,
              dipValue, resources.getDisplayMetrics()
        );
    }

}
