/*
 * Binds a set-PIN prompt layout to a theme config through two LiveData sources: color in slot 0
 * and font in slot 1. Font changes restyle the title, subtitle and both buttons, while color
 * changes tint only the title. Each change sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then recomputes and applies only the groups whose bit, or the config-set or
 * full-rebind bit, is present.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class SetPinPromptBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Slots 5 to 9 hold views with no binding expression; slots 0 to 4 are the root and the
        // four views styled in executeBindings.
        sViewsWithIds.put(R.id.overlay_bg, 5);

        sViewsWithIds.put(R.id.illustration_bg_iv, 6);

        sViewsWithIds.put(R.id.illustration_iv, 7);

        sViewsWithIds.put(R.id.separator_view, 8);

        sViewsWithIds.put(R.id.horizontal_divider, 9);

    }

    public final Button dismissBtn;

    public final View horizontalDivider;

    public final ImageView illustrationBgIv;

    public final ImageView illustrationIv;

    private final LinearLayout mboundView0;

    public final ImageView overlayBg;

    public final View separatorView;

    public final Button setPinBtn;

    public final TextView subtitleTv;

    public final TextView titleTv;

    /**
     * A null config leaves the font null and the title color 0 in executeBindings.
     */
    private BindingViewModel mConfig;

    // Bits: 0x1 color changed, 0x2 font changed, 0x4 config set, 0x8 full rebind
    private long mDirtyFlags = -1;

    public SetPinPromptBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // Two observable slots: 0 for color and 1 for font, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);

        // 10 is one past the highest slot, 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10,

                sIncludes, sViewsWithIds);

        this.dismissBtn = (Button) bindings[3];

        this.dismissBtn.setTag(null);

        this.horizontalDivider = (View) bindings[9];

        this.illustrationBgIv = (ImageView) bindings[6];

        this.illustrationIv = (ImageView) bindings[7];

        this.mboundView0 = (LinearLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.overlayBg = (ImageView) bindings[5];

        this.separatorView = (View) bindings[8];

        this.setPinBtn = (Button) bindings[4];

        this.setPinBtn.setTag(null);

        this.subtitleTv = (TextView) bindings[2];

        this.subtitleTv.setTag(null);

        this.titleTv = (TextView) bindings[1];

        this.titleTv.setTag(null);

        setRootTag(root);

        markAllDirty();

    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {

        synchronized (this) {
            // 0x8 lies in both group masks 0xd and 0xe, so the first pass applies both color and
            // font.
            mDirtyFlags = 0x8L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Only id 1 is handled; other ids return false and leave the binding unchanged.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setConfig(BindingViewModel Config) {

        this.mConfig = Config;

        synchronized (this) {
            // 0x4 also lies in both masks, so a new config refreshes color and font together.
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Each slot number maps to the LiveData registered under it; an unknown slot returns
        // false, so no rebind follows.
        switch (localFieldId) {

            case 0:

                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);

            case 1:

                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);

        }

        return false;

    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {

        switch (fieldId) {

            // Field id 0 is the LiveData's value changing; it sets 0x1, which only the color mask
            // 0xd picks up.
            case 0:

                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;

        }

        return false;

    }

    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {

        switch (fieldId) {

            // Sets 0x2, which only the font mask 0xe picks up.
            case 0:

                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }

                return true;

        }

        return false;

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        // Copying and zeroing under one lock means a change arriving mid-pass sets new bits and
        // brings another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int colorTextColor = 0;

        BindingViewModel config = this.mConfig;

        MutableLiveData<ColorModel> color = null;

        MutableLiveData<FontModel> font = null;

        String configFontPrimaryFont = null;

        ColorModel configColorGet = null;

        FontModel configFontGet = null;

        int configColorTextColor = 0;

        // 0xf is the union of all four bits and guards both group tests.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is full rebind 0x8, config set 0x4 or color 0x1. Example: a font-only change
            // gives flags 0x2; 0xd & 0x2 is 0, so color is skipped, while 0xe & 0x2 is 2, so fonts
            // are refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                if (config != null) {

                    color = config.color;

                }

                // Re-registering slot 0 here makes observation follow the color LiveData of the
                // current config.
                updateLiveDataRegistration(0, color);

                if (color != null) {

                    configColorGet = color.getValue();

                }

                // A LiveData without a value yet leaves the color at 0 until onChangeColor starts
                // another pass.
                if (configColorGet != null) {

                    configColorTextColor = configColorGet.getTextColor();

                }

                colorTextColor = configColorTextColor;

            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (config != null) {

                    font = config.font;

                }

                // Slot 1 follows the font LiveData of the current config; a missing config,
                // LiveData or value leaves the primary font null.
                updateLiveDataRegistration(1, font);

                if (font != null) {

                    configFontGet = font.getValue();

                }

                if (configFontGet != null) {

                    configFontPrimaryFont = configFontGet.getPrimaryFont();

                }

            }

        }

        // Apply blocks use the same masks as the read blocks, so a view is only written when its
        // value was just recomputed rather than left at its default.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewStyler.setFont(this.dismissBtn, configFontPrimaryFont);

            ViewStyler.setFont(this.setPinBtn, configFontPrimaryFont);

            ViewStyler.setFont(this.subtitleTv, configFontPrimaryFont);

            ViewStyler.setFont(this.titleTv, configFontPrimaryFont);

        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Only titleTv is tinted here, through ViewStyler with null as the third argument.
            ViewStyler.setTextColorWithAlpha(this.titleTv, colorTextColor, null);

        }

    }

}
