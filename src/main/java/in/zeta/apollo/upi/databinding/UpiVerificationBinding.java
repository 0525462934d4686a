/*
 * Applies a BindingViewModel's theme colors and fonts to the views of one inflated layout. The
 * constructor pulls every view out of the 30-slot array that mapBindings fills. setConfig,
 * invalidateAll and LiveData changes then set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reads config.color and config.font, registers both
 * LiveData objects as observed fields 0 and 1, and writes the primary text color and three font
 * names onto 17 buttons and text views. The masks 0xd and 0xe let a color-only or font-only change
 * redo just that half, and each method touches mDirtyFlags inside synchronized(this) so a setter
 * and a running pass keep each other's bits.
 */
package in.zeta.apollo.upi.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class UpiVerificationBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no binding expression to slots 18 to 29; slots 0
     * to 17 hold the tagged views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.zeta.android.R.id.clSelectPhoneNumber, 18);
        sViewsWithIds.put(in.zeta.android.R.id.rvVerifiedPhoneNumbers, 19);
        sViewsWithIds.put(in.zeta.android.R.id.clIntro, 20);
        sViewsWithIds.put(in.zeta.android.R.id.imageViewa, 21);
        sViewsWithIds.put(in.zeta.android.R.id.rvSimSLots, 22);
        sViewsWithIds.put(in.zeta.android.R.id.textView4a, 23);
        sViewsWithIds.put(in.zeta.android.R.id.clSMSError, 24);
        sViewsWithIds.put(in.zeta.android.R.id.imageViewa1, 25);
        sViewsWithIds.put(in.zeta.android.R.id.clCountdown, 26);
        sViewsWithIds.put(in.zeta.android.R.id.textView4, 27);
        sViewsWithIds.put(in.zeta.android.R.id.clSuccess, 28);
        sViewsWithIds.put(in.zeta.android.R.id.imageViewc, 29);
    }
    // views
    @NonNull
    public final android.widget.Button btOkaya1;
    @NonNull
    public final android.widget.Button btOkayc;
    @NonNull
    public final android.widget.Button btSendSms;
    @NonNull
    public final android.widget.LinearLayout clCountdown;
    @NonNull
    public final android.widget.LinearLayout clIntro;
    @NonNull
    public final android.widget.LinearLayout clSMSError;
    @NonNull
    public final android.widget.LinearLayout clSelectPhoneNumber;
    @NonNull
    public final android.widget.LinearLayout clSuccess;
    @NonNull
    public final android.widget.ImageView imageViewa;
    @NonNull
    public final android.widget.ImageView imageViewa1;
    @NonNull
    public final android.widget.ImageView imageViewc;
    /**
     * Root FrameLayout in slot 0; it has no entry in sViewsWithIds and is kept private, with only
     * its tag cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvSimSLots;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvVerifiedPhoneNumbers;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView4a;
    @NonNull
    public final android.widget.TextView tvSecondsLeft;
    @NonNull
    public final android.widget.TextView tvSubtitle0;
    @NonNull
    public final android.widget.TextView tvSubtitlea;
    @NonNull
    public final android.widget.TextView tvSubtitlea1;
    @NonNull
    public final android.widget.TextView tvSubtitlea2;
    @NonNull
    public final android.widget.TextView tvSubtitlea3;
    @NonNull
    public final android.widget.TextView tvSubtitlea4;
    @NonNull
    public final android.widget.TextView tvSubtitleb;
    @NonNull
    public final android.widget.TextView tvSubtitlec;
    @NonNull
    public final android.widget.TextView tvTitle0;
    @NonNull
    public final android.widget.TextView tvTitlea;
    @NonNull
    public final android.widget.TextView tvTitlea1;
    @NonNull
    public final android.widget.TextView tvTitleb;
    @NonNull
    public final android.widget.TextView tvTitlec;
    // variables
    @Nullable
    private BindingViewModel mConfig;

    /**
     * The 2 passed to super is the count of observable local fields: the color LiveData (id 0) and
     * font LiveData (id 1) that executeBindings registers.
     */
    public UpiVerificationBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // mapBindings walks root once and fills 30 slots, placing tagged views by the index in
        // their tag and id-only views through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.btOkaya1 = (android.widget.Button) bindings[11];
        // Clearing the tag that mapBindings used to find this view leaves the tag free for other
        // code; views found by id keep theirs.
        this.btOkaya1.setTag(null);
        this.btOkayc = (android.widget.Button) bindings[17];
        this.btOkayc.setTag(null);
        this.btSendSms = (android.widget.Button) bindings[5];
        this.btSendSms.setTag(null);
        // Slots 18 to 29 come from sViewsWithIds and carry no expressions, so executeBindings
        // never writes to them.
        this.clCountdown = (android.widget.LinearLayout) bindings[26];
        this.clIntro = (android.widget.LinearLayout) bindings[20];
        this.clSMSError = (android.widget.LinearLayout) bindings[24];
        this.clSelectPhoneNumber = (android.widget.LinearLayout) bindings[18];
        this.clSuccess = (android.widget.LinearLayout) bindings[28];
        this.imageViewa = (android.widget.ImageView) bindings[21];
        this.imageViewa1 = (android.widget.ImageView) bindings[25];
        this.imageViewc = (android.widget.ImageView) bindings[29];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSimSLots = (android.support.v7.widget.RecyclerView) bindings[22];
        this.rvVerifiedPhoneNumbers = (android.support.v7.widget.RecyclerView) bindings[19];
        this.textView4 = (android.widget.TextView) bindings[27];
        this.textView4a = (android.widget.TextView) bindings[23];
        this.tvSecondsLeft = (android.widget.TextView) bindings[13];
        this.tvSecondsLeft.setTag(null);
        this.tvSubtitle0 = (android.widget.TextView) bindings[2];
        this.tvSubtitle0.setTag(null);
        this.tvSubtitlea = (android.widget.TextView) bindings[4];
        this.tvSubtitlea.setTag(null);
        this.tvSubtitlea1 = (android.widget.TextView) bindings[7];
        this.tvSubtitlea1.setTag(null);
        this.tvSubtitlea2 = (android.widget.TextView) bindings[8];
        this.tvSubtitlea2.setTag(null);
        this.tvSubtitlea3 = (android.widget.TextView) bindings[9];
        this.tvSubtitlea3.setTag(null);
        this.tvSubtitlea4 = (android.widget.TextView) bindings[10];
        this.tvSubtitlea4.setTag(null);
        this.tvSubtitleb = (android.widget.TextView) bindings[14];
        this.tvSubtitleb.setTag(null);
        this.tvSubtitlec = (android.widget.TextView) bindings[16];
        this.tvSubtitlec.setTag(null);
        this.tvTitle0 = (android.widget.TextView) bindings[1];
        this.tvTitle0.setTag(null);
        this.tvTitlea = (android.widget.TextView) bindings[3];
        this.tvTitlea.setTag(null);
        this.tvTitlea1 = (android.widget.TextView) bindings[6];
        this.tvTitlea1.setTag(null);
        this.tvTitleb = (android.widget.TextView) bindings[12];
        this.tvTitleb.setTag(null);
        this.tvTitlec = (android.widget.TextView) bindings[15];
        this.tvTitlec.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass applies color and font even before setConfig;
        // with no config that pass writes color 0 and null fonts.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, since bit 3 (0x8) alone falls in both masks (0x8 & 0xd = 0x8, 0x8 &
     * 0xe = 0x8) and forces every branch of the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        // Only schedules the pass; executeBindings applies the change later.
        requestRebind();
    }

    /**
     * True while any bit, including the invalidate-all bit, has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 1 is accepted; any other id returns false, telling the caller this layout has no
     * such variable. A value for id 1 that is not a BindingViewModel fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of config
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null config is allowed; the next pass then drops both LiveData registrations and falls
     * back to color 0 and null fonts.
     */
    public void setConfig(@Nullable BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Bit 2 (0x4) lies in both 0xd and 0xe, so replacing the config re-reads both color
            // and font.
            mDirtyFlags |= 0x4L;
        }
        // Tells anything observing this binding's own properties that variable 1 changed,
        // separately from the view rebind below.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Local field ids match the slots given to updateLiveDataRegistration: 0 for color, 1 for
     * font. A true result makes the base class request a rebind, while false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed object
    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets only bit 1 (0x2), inside 0xe but outside 0xd, so only fonts are reapplied; any other
     * field id is ignored.
     */
    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the flags in one locked step means a change landing during this pass
     * sets a fresh bit and schedules another rebind instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when config, its LiveData or the LiveData's value is
        // null: color 0 and null font names.
        int androidColorDefaultTextPrimary = 0;
        BindingViewModel config = mConfig;
        java.lang.String fontModelBodyRegularFontFont = null;
        MutableLiveData<FontModel> fontConfig0 = null;
        java.lang.String fontModelHeaderBoldFontFont = null;
        MutableLiveData<ColorModel> colorConfig = null;
        java.lang.String fontModelHeaderRegularFontFont = null;
        FontModel fontModelFontFontModel1 = null;
        ColorModel colorModelDefaultColor = null;

        // 0xf covers all four flags; with none set the pass writes nothing.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: color changed, config replaced, or invalidate all. Example:
            // a font-only change leaves flags at 0x2, and 0x2 & 0xd = 0, so this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (config != null) {
                    // read config.color
                    colorConfig = config.color;
                }
                // Moves the slot-0 observer onto the current color LiveData, or removes it when
                // colorConfig is null, so a replaced config stops feeding changes from its old
                // LiveData.
                updateLiveDataRegistration(0, colorConfig);

                        if (colorConfig != null) {
                            // read the current value of config.color
                            colorModelDefaultColor = colorConfig.getValue();
                        }


                        // A LiveData that holds no value yet leaves the color at 0.
                        if (colorModelDefaultColor != null) {
                            androidColorDefaultTextPrimary = colorModelDefaultColor.getPrimaryTextColor();
                        }
            }

            // 0xe is bits 1, 2 and 3: font changed, config replaced, or invalidate all.
            if ((dirtyFlags & 0xeL) != 0) {

                // read config.font
                if (config != null) {
                    fontConfig0 = config.font;
                }
                // Same as slot 0 but for the font LiveData, so its changes reach onChangeFont.
                updateLiveDataRegistration(1, fontConfig0);

                        if (fontConfig0 != null) {
                            // read the current value of config.font
                            fontModelFontFontModel1 = fontConfig0.getValue();
                        }


                        // All three names stay null when the font LiveData holds no value.
                        if (fontModelFontFontModel1 != null) {
                            fontModelHeaderBoldFontFont = fontModelFontFontModel1.getHeaderBoldFont();
                            fontModelBodyRegularFontFont = fontModelFontFontModel1.getBodyRegularFont();
                            fontModelHeaderRegularFontFont = fontModelFontFontModel1.getHeaderRegularFont();
                        }
            }
        }

        // Views are written only after all reads and under the same masks, so a color-only change
        // never rewrites fonts and a font-only change never rewrites colors.
        if ((dirtyFlags & 0xdL) != 0) {

            // Each of the 17 bound views gets the same primary text color.
            this.btOkaya1.setTextColor(androidColorDefaultTextPrimary);
            this.btOkayc.setTextColor(androidColorDefaultTextPrimary);
            this.btSendSms.setTextColor(androidColorDefaultTextPrimary);
            this.tvSecondsLeft.setTextColor(androidColorDefaultTextPrimary);
            this.tvSubtitle0.setTextColor(androidColorDefaultTextPrimary);
            this.tvSubtitlea.setTextColor(androidColorDefaultTextPrimary);
            this.tvSubtitlea1.setTextColor(androidColorDefaultTextPrimary);
            this.tvSubtitlea2.setTextColor(androidColorDefaultTextPrimary);
            this.tvSubtitlea3.setTextColor(androidColorDefaultTextPrimary);
            this.tvSubtitlea4.setTextColor(androidColorDefaultTextPrimary);
            this.tvSubtitleb.setTextColor(androidColorDefaultTextPrimary);
            this.tvSubtitlec.setTextColor(androidColorDefaultTextPrimary);
            this.tvTitle0.setTextColor(androidColorDefaultTextPrimary);
            this.tvTitlea.setTextColor(androidColorDefaultTextPrimary);
            this.tvTitlea1.setTextColor(androidColorDefaultTextPrimary);
            this.tvTitleb.setTextColor(androidColorDefaultTextPrimary);
            this.tvTitlec.setTextColor(androidColorDefaultTextPrimary);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The three buttons and tvSecondsLeft take the header bold font, the subtitle views
            // the body regular font, and the title views the header regular font.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.btOkaya1, fontModelHeaderBoldFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.btOkayc, fontModelHeaderBoldFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.btSendSms, fontModelHeaderBoldFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvSecondsLeft, fontModelHeaderBoldFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvSubtitle0, fontModelBodyRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvSubtitlea, fontModelBodyRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvSubtitlea1, fontModelBodyRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvSubtitlea2, fontModelBodyRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvSubtitlea3, fontModelBodyRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvSubtitlea4, fontModelBodyRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvSubtitleb, fontModelBodyRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvSubtitlec, fontModelBodyRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvTitle0, fontModelHeaderRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvTitlea, fontModelHeaderRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvTitlea1, fontModelHeaderRegularFontFont);
            // tvTitleb takes the body regular font, unlike the other title views.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvTitleb, fontModelBodyRegularFontFont);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvTitlec, fontModelHeaderRegularFontFont);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): config.color
        flag 1 (0x2L): config.font
        flag 2 (0x4L): config
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
