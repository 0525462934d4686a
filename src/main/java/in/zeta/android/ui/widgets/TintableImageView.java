/*
 * Image view that recolors its drawable as its drawable state changes, using a ColorStateList read
 * from the TintableImageView attributes. drawableStateChanged picks the color for the current
 * state and applies it as a SRC_ATOP color filter, so the color covers the image while its alpha
 * shape is kept.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import logging.core.Logger;

import in.zeta.android.R;

/**
 * An {@link android.support.v7.widget.AppCompatImageView} that applies a color filter
 * matching its drawable state from a stateful tint.
 */
public class TintableImageView extends AppCompatImageView {

    private ColorStateList tint;

    public TintableImageView(final Context context) {
        // No attributes are read here, so tint stays null and no filter is ever applied.
        super(context);
    }

    public TintableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readTintAttributes(context, attrs, 0);
    }

    public TintableImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTintAttributes(context, attrs, defStyleAttr);
    }

    private void readTintAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // Index 0 is the tint attribute of the styleable; when it is absent, getColorStateList
        // returns null and tint stays null.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyleAttr, 0);
        tint = a.getColorStateList(0);
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        Logger.debug("zzzz: Color for state %s: %s", getDrawableState(), tint);
        // Only a stateful list is applied; without one, no filter is set here.
        if (tint != null && tint.isStateful()) {
            applyTint();
        }
    }

    private void applyTint() {
        // Transparent is the color when no state in the list matches, and a transparent SRC_ATOP
        // filter leaves the image unchanged.
        final int state = tint.getColorForState(getDrawableState(), Color.TRANSPARENT);
        Logger.debug("zzzz: Color for state %s: %s", getDrawableState(), state);
        setColorFilter(state, PorterDuff.Mode.SRC_ATOP);
    }
}
