package in.zeta.android.commons.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Util class to assist with manipulating and applying {@link android.graphics.drawable.Drawable}
 */
public class DrawableUtils {

    /**
     * Maximum value that can be passed to set a color component (like Red, Green or Blue)
     */
    private static final int MAX_COLOR_COMPONENT_VALUE = 0xff;

    /**
     * colors[0] is drawn at the top and the last entry at the bottom.
     */
    public static GradientDrawable createGradientDrawable(int[] colors) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    /**
     * Sets the status bar and navigation bar colors of the window to the given color.
     *
     * @param window
     *         the window whose bars need to have the given color
     * @param colors
     *         the colors that must be applied to the bars (first one is status bar color and the
     *         second is navigation bar color)
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusAndNavigationBarColors(final Window window, final int[] colors) {
        // Below Lollipop this does nothing. colors must hold at least two entries, or the indexing
        // fails.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(colors[0]);
            window.setNavigationBarColor(colors[1]);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundCompat(View v, Drawable d, int backupColor) {
        // Before Jelly Bean the drawable is ignored and only backupColor is applied.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(d);
        } else {
            v.setBackgroundColor(backupColor);
        }
    }

    /**
     * Sets the given drawable to have round background with given color and corner radius.
     *
     * @param context
     *         the context for the view
     * @param drawable
     *         the GradientDrawable create or obtained by calling {@code (GradientDrawable)
     *         view.getBackground()} Please make sure that the drawable being passed is not shared
     *         across multiple views.
     * @param backgroundColor
     *         the color of the background, can also be from the formula argb, that is obtained by
     *         {@link Color#argb(int, int, int, int)} formula
     * @param cornerRadiusInDps
     *         the corner radius for the view (in dps)
     */
    public static void setRoundedBackground(Context context,
                                            GradientDrawable drawable,
                                            int backgroundColor,
                                            int cornerRadiusInDps) {
        // Both the colour and the radius are written into the drawable itself. The radius is
        // converted from dp to pixels first.
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(DimensionUtils.dipToPixels(context, cornerRadiusInDps));
    }

    /**
     * Sets the given drawable to have round background with given color and after setting the
     * same change corner radii to be what's passed in order top-left, top-right, bottom-right,
     * bottom-left.
     *
     * @param context
     *         the context for the view
     * @param drawable
     *         the GradientDrawable create or obtained by calling {@code (GradientDrawable)
     *         view.getBackground()} Please make sure that the drawable being passed is not shared
     *         across multiple views.
     * @param backgroundColor
     *         the color of the background, can also be from the formula argb, that is obtained by
     *         {@link Color#argb(int, int, int, int)} formula
     * @param topLeftRadiusInDps
     *         the corner radius for the top left edge (in dps)
     * @param topRightRadiusInDps
     *         the corner radius for the top right edge (in dps)
     * @param bottomRightRadiusInDps
     *         the corner radius for the bottom right edge (in dps)
     * @param bottomLeftRadiusInDps
     *         the corner radius for the bottom left edge (in dps)
     */
    public static void setRoundedCorners(Context context,
                                         GradientDrawable drawable,
                                         int backgroundColor,
                                         int topLeftRadiusInDps,
                                         int topRightRadiusInDps,
                                         int bottomRightRadiusInDps,
                                         int bottomLeftRadiusInDps) {
        drawable.setColor(backgroundColor);
        final float topLeftRadius = DimensionUtils.dipToPixels(context, topLeftRadiusInDps);
        final float topRightRadius = DimensionUtils.dipToPixels(context, topRightRadiusInDps);
        final float bottomRightRadius = DimensionUtils.dipToPixels(context, bottomRightRadiusInDps);
        final float bottomLeftRadius = DimensionUtils.dipToPixels(context, bottomLeftRadiusInDps);
        // setCornerRadii takes eight values, an x and a y radius for each corner, going clockwise
        // from top-left. Equal pairs give circular corners.
        drawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});
    }

    /**
     * Add an alpha value to the given color in the form of a percentage.
     *
     * @param color
     *         the color to have the alpha set
     * @param alphaPercent
     *         the percent of the alpha from 0 to 100
     *
     * @return a color with the same R, G and B as the original color, but with the new alpha
     */
    public static int withAlphaPercent(int color, int alphaPercent) {
        // Integer arithmetic truncates: 50 gives 50 * 255 / 100 = 127, 100 gives 255 and 0 gives
        // 0. The original alpha is dropped, and inputs outside 0 to 100 are not clamped.
        return Color.argb(alphaPercent * MAX_COLOR_COMPONENT_VALUE / 100, Color.red(color),
                Color.green(color), Color.blue(color)
        );
    }

    /**
     * Sets the multi solid colors for drawable if it is supported in platform otherwise fall back
     * back to solid color.
     *
     * @param drawable
     *         the drawable whose colors need to be changed
     * @param colors
     *         an array of the colors of the gradient
     * @param solidColorFallback
     *         the solid color fallback that should be applied if multi colors are not supported
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setGradientColorsCompat(GradientDrawable drawable, int[] colors, int solidColorFallback) {
        // Before Jelly Bean only solidColorFallback is set, and the colors array is ignored.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            drawable.setColors(colors);
        } else {
            drawable.setColor(solidColorFallback);
        }
    }
}
