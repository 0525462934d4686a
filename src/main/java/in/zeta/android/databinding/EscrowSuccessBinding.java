/*
 * Binds an escrow success screen to a theme config that offers three LiveData sources, color, font
 * and drawable, each watched in its own observable slot. A change in one source sets only its own
 * bit in mDirtyFlags. executeBindings then rereads and applies only the sources whose bit, or the
 * config-set or full-rebind bit, is present. Fonts go to the amount text and done button, colors
 * to the currency view and the done button text, and the drawable to the root background.
 * setConfig and markAllDirty set bits that every group accepts, so both refresh all three groups
 * at once.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class EscrowSuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Views without binding expressions take slots 4 to 8; slots 0 to 3 are the root and the
        // three views styled in executeBindings.
        sViewsWithIds.put(R.id.money_image, 4);

        sViewsWithIds.put(R.id.value, 5);

        sViewsWithIds.put(R.id.primary_description, 6);

        sViewsWithIds.put(R.id.secondary_description, 7);

        sViewsWithIds.put(R.id.escrow_tv, 8);

    }

    public final TextView amountTransferred;

    public final CurrencySymbolView cashCardCurrencyView;

    public final Button doneBotton;

    public final TextView escrowTv;

    private final LinearLayout mboundView0;

    public final ImageView moneyImage;

    public final TextView primaryDescription;

    public final TextView secondaryDescription;

    public final LinearLayout value;

    /**
     * A null config leaves the font null, both colors 0 and the background null in
     * executeBindings.
     */
    private BindingViewModel mConfig;

    // Bits: 0x1 color changed, 0x2 font changed, 0x4 drawable changed, 0x8 config set, 0x10 full rebind
    private long mDirtyFlags = -1;

    public EscrowSuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // Three observable slots: 0 for color, 1 for font and 2 for drawable, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 3);

        // 9 is one past the highest slot, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9,

                sIncludes, sViewsWithIds);

        this.amountTransferred = (TextView) bindings[2];

        this.amountTransferred.setTag(null);

        this.cashCardCurrencyView = (CurrencySymbolView) bindings[1];

        this.cashCardCurrencyView.setTag(null);

        this.doneBotton = (Button) bindings[3];

        this.doneBotton.setTag(null);

        this.escrowTv = (TextView) bindings[8];

        this.mboundView0 = (LinearLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.moneyImage = (ImageView) bindings[4];

        this.primaryDescription = (TextView) bindings[6];

        this.secondaryDescription = (TextView) bindings[7];

        this.value = (LinearLayout) bindings[5];

        setRootTag(root);

        // Only 0x10 is set here, and each of the masks 0x19, 0x1a and 0x1c contains it, so the
        // first pass fills all three groups.
        markAllDirty();

    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {

        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Only id 1 is handled; other ids return false and leave this binding unchanged.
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
            // 0x8 lies inside all three group masks, so a new config rereads color, font and
            // drawable alike.
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Each slot number maps to the LiveData registered under it in executeBindings; an unknown
        // slot returns false, so no rebind follows.
        switch (localFieldId) {

            case 0:

                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);

            case 1:

                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);

            case 2:

                return onChangeDrawable((MutableLiveData<DrawableModel>) object, fieldId);

        }

        return false;

    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {

        // Only field id 0, the LiveData's value, counts. It sets 0x1, which of the three group
        // masks only 0x19 picks up, and returns true so the base class schedules a pass.
        switch (fieldId) {

            case 0:

                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;

        }

        return false;

    }

    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {

        // Same pattern with bit 0x2, which only the font mask 0x1a picks up.
        switch (fieldId) {

            case 0:

                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }

                return true;

        }

        return false;

    }

    private boolean onChangeDrawable(MutableLiveData<DrawableModel> Drawable, int fieldId) {

        // Same pattern with bit 0x4, which only the drawable mask 0x1c picks up.
        switch (fieldId) {

            case 0:

                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }

                return true;

        }

        return false;

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        // Copying and zeroing under one lock means a change arriving mid-pass sets new bits and
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int colorTextColorLight = 0;

        int colorTextColor = 0;

        MutableLiveData<DrawableModel> drawable = null;

        BindingViewModel config = this.mConfig;

        MutableLiveData<ColorModel> color = null;

        MutableLiveData<FontModel> font = null;

        Drawable drawableOverlayColorGet = null;

        String configFontPrimaryFont = null;

        FontModel configFontGet = null;

        ColorModel configColorGet = null;

        DrawableModel configDrawableGet = null;

        int configColorTextColorLight = 0;

        int configColorTextColor = 0;

        // 0x1f is the union of all five bits and serves as an outer guard around the three group
        // tests.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is full rebind 0x10, config set 0x8 or color 0x1. Example: a new ColorModel
            // alone gives flags 0x1, so this test passes while 0x1a and 0x1c give 0, and the font
            // and background are left as they were.
            if ((dirtyFlags & 0x19L) != 0) {

                if (config != null) {

                    color = config.color;

                }

                // Registration runs only inside its group, so slot 0 is refreshed on color,
                // config-set or full passes.
                updateLiveDataRegistration(0, color);

                if (color != null) {

                    configColorGet = color.getValue();

                }

                if (configColorGet != null) {

                    configColorTextColor = configColorGet.getTextColor();

                    configColorTextColorLight = configColorGet.getTextColorLight();

                }

                colorTextColorLight = configColorTextColorLight;

                colorTextColor = configColorTextColor;

            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (config != null) {

                    font = config.font;

                }

                // Slot 1 tracks the font LiveData; a missing config, LiveData or value leaves the
                // primary font null when it is handed to ViewStyler.setFont.
                updateLiveDataRegistration(1, font);

                if (font != null) {

                    configFontGet = font.getValue();

                }

                if (configFontGet != null) {

                    configFontPrimaryFont = configFontGet.getPrimaryFont();

                }

            }

            if ((dirtyFlags & 0x1cL) != 0) {

                if (config != null) {

                    drawable = config.drawable;

                }

                updateLiveDataRegistration(2, drawable);

                if (drawable != null) {

                    configDrawableGet = drawable.getValue();

                }

                if (configDrawableGet != null) {

                    // The DrawableModel background may be null and is used as-is for the root
                    // background.
                    drawableOverlayColorGet = configDrawableGet.getBackground();

                }

            }

        }

        // Each apply block uses the same mask as its read block, so a view is only written when
        // its value was just recomputed; otherwise the locals still hold their defaults.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewStyler.setFont(this.amountTransferred, configFontPrimaryFont);

            ViewStyler.setFont(this.doneBotton, configFontPrimaryFont);

        }

        if ((dirtyFlags & 0x19L) != 0) {

            // The currency view gets the main text color through ViewStyler with null as the third
            // argument, while the done button takes the light text color directly.
            ViewStyler.setTextColorWithAlpha(this.cashCardCurrencyView, colorTextColor, null);

            this.doneBotton.setTextColor(colorTextColorLight);

        }

        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, drawableOverlayColorGet);

        }

    }

}
