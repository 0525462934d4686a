package in.zeta.apollo.themeconfig.model;

import android.graphics.drawable.Drawable;

import in.zeta.apollo.themeconfig.drawable.ThemeDrawables;

/**
 * Carries no state. Each getter asks ThemeDrawables for a new drawable, so the colors used are
 * those applied when the getter runs, not when the model was published. Fresh instances mean views
 * never share one drawable's bounds or state.
 */
public class DrawableModel {

    public Drawable getBackgroundDrawable() {
        return ThemeDrawables.getBackgroundGradient();
    }

    public Drawable getButtonDrawable() {
        return ThemeDrawables.getButtonDrawable();
    }

    public Drawable getPillDrawable() {
        return ThemeDrawables.getPillDrawable();
    }

    public Drawable getOverlayDrawable() {
        return ThemeDrawables.getOverlayDrawable();
    }

    // The names the screens and bindings read these under.
    public Drawable getBackground() {
        // The background aliases all go through getBackgroundDrawable, so changing it changes
        // every one of them.
        return getBackgroundDrawable();
    }

    public Drawable getDrawable() {
        return getBackgroundDrawable();
    }

    public Drawable getDrawableHolder() {
        return getBackgroundDrawable();
    }

    public Drawable getNoCardsBackgroundDrawable() {
        return getBackgroundDrawable();
    }

    public Drawable getRegular() {
        return getBackgroundDrawable();
    }

    public Drawable getColoredRoundRectDrawable() {
        return getPillDrawable();
    }

    public Drawable getFooterIcon() {
        return getOverlayDrawable();
    }
}
