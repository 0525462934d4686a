/*
 * Keeps six theme colors in static fields and builds drawables from them. BindingModelHandler
 * overwrites the fields through applyColors each time a theme's colors arrive; until then the
 * hard-coded defaults are used. Each factory method makes a new drawable from the values current
 * at the call, so a drawable made earlier keeps the old colors.
 */
package in.zeta.apollo.themeconfig.drawable;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import in.zeta.android.commons.util.DrawableUtils;
import in.zeta.apollo.themeconfig.model.ColorModel;

/**
 * Holds the current theme colors and builds themed drawables from them
 */
public class ThemeDrawables {
    /**
     * These defaults equal ColorModel's defaults for the same keys, so drawables look the same
     * before any theme arrives and under a theme that omits these colors.
     */
    private static int primaryTop = Color.parseColor("#633EA5");
    private static int primaryBottom = Color.parseColor("#38235C");
    private static int secondaryColor = Color.parseColor("#FFBC00");
    private static int accentColor = Color.parseColor("#CFBEEF");
    private static int backgroundTop = Color.parseColor("#633EA5");
    private static int backgroundBottom = Color.parseColor("#38235C");


    private static void setPrimaryTop(int primaryTop) {
        ThemeDrawables.primaryTop = primaryTop;
    }

    private static void setPrimaryBottom(int primaryBottom) {
        ThemeDrawables.primaryBottom = primaryBottom;
    }

    private static void setSecondaryColor(int secondaryColor) {
        ThemeDrawables.secondaryColor = secondaryColor;
    }

    private static void setAccentColor(int accentColor) {
        ThemeDrawables.accentColor = accentColor;
    }

    private static void setBackgroundTop(int backgroundTop) {
        ThemeDrawables.backgroundTop = backgroundTop;
    }

    private static void setBackgroundBottom(int backgroundBottom) {
        ThemeDrawables.backgroundBottom = backgroundBottom;
    }

    /**
     * Copies six of ColorModel's colors. A key absent from the theme resets its field to
     * ColorModel's default rather than keeping the previous theme's value.
     */
    public static void applyColors(ColorModel colorModel) {
        setPrimaryTop(colorModel.getPrimaryTop());
        setPrimaryBottom(colorModel.getPrimaryBottom());
        setSecondaryColor(colorModel.getSecondaryColor());
        setAccentColor(colorModel.getAccentColor());
        setBackgroundTop(colorModel.getBackgroundTop());
        setBackgroundBottom(colorModel.getBackgroundBottom());
    }

    public static Drawable getBackgroundGradient() {
        int[] colors = {backgroundTop, backgroundBottom};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setColors(colors);
        return drawable;
    }

    public static Drawable getButtonDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(primaryTop);
        // The 18dp radius is converted with the system display metrics; at density 2.0 it becomes
        // 36px.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, Resources.getSystem().getDisplayMetrics()));
        return drawable;
    }

    public static Drawable getPillDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(primaryTop);
        // GradientDrawable clamps the radius to half the shorter side, so 100dp gives round ends
        // to any view up to 200dp on its shorter side.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, Resources.getSystem().getDisplayMetrics()));
        return drawable;
    }

    public static Drawable getOverlayDrawable() {
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(primaryBottom);
        // Alpha 95 of 255 leaves the overlay about 37% opaque.
        drawable.setAlpha(95);
        drawable.setColorFilter(DrawableUtils.withAlphaPercent(Color.BLACK, 40), PorterDuff.Mode.OVERLAY);
        return drawable;
    }


}
