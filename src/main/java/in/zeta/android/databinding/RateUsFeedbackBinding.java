/*
 * Binds the rate-us and feedback layout to the theme's color and font LiveData. Setting config, or
 * a change in either LiveData, sets a bit in mDirtyFlags and schedules a rebind, and
 * executeBindings repaints only the views those bits affect. The feedback field, header and
 * metadata texts take the regular font with dark or light text colors. The finish, positive,
 * negative and share buttons take the semibold font, and the share button's background comes from
 * the secondary color. Containers, images and the progress bar are exposed by id only and get no
 * styling here.
 */
package in.zeta.android.databinding;

import android.view.View;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class RateUsFeedbackBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-only views take slots 8 to 16, while the root and the seven styled views are found by
        // tag in slots 0 to 7. The constructor's slot numbers must stay in step with both.
        sViewsWithIds.put(R.id.meta_data_container, 8);
        sViewsWithIds.put(R.id.meta_data_img, 9);
        sViewsWithIds.put(R.id.details_container, 10);
        sViewsWithIds.put(R.id.rate_us_header_container, 11);
        sViewsWithIds.put(R.id.header_img, 12);
        sViewsWithIds.put(R.id.positive_negative_btn_container, 13);
        sViewsWithIds.put(R.id.feedback_container, 14);
        sViewsWithIds.put(R.id.feedback_progress, 15);
        sViewsWithIds.put(R.id.close_btn, 16);
    }
    // views
    public final android.widget.ImageView closeBtn;
    public final android.widget.LinearLayout detailsContainer;
    public final android.widget.RelativeLayout feedbackContainer;
    public final android.widget.EditText feedbackEt;
    public final android.widget.ProgressBar feedbackProgress;
    public final android.widget.TextView finishBtn;
    public final android.widget.ImageView headerImg;
    public final android.widget.TextView headerText;
    public final android.widget.RelativeLayout metaDataContainer;
    public final android.widget.ImageView metaDataImg;
    public final android.widget.TextView metaDataTxt;
    public final android.widget.TextView negativeBtn;
    public final android.widget.TextView positiveBtn;
    public final android.widget.LinearLayout positiveNegativeBtnContainer;
    public final android.widget.RelativeLayout rateUsContainer;
    public final android.widget.LinearLayout rateUsHeaderContainer;
    public final android.widget.TextView shareFeedbackBtn;
    // variables
    private BindingViewModel mConfig;

    /**
     * Bit layout follows the mapping at the end: 0x1 color changed, 0x2 font changed, 0x4 config
     * replaced, 0x8 full refresh. The -1 start keeps the binding pending until invalidateAll.
     */
    private long mDirtyFlags = -1;

    /**
     * ORs in 0x4 so earlier pending bits stay set. 0x4 is in both the 0xd color mask and the 0xe
     * font mask, so a new config restyles every bound view and moves both observers.
     */
    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Id 1 matches the only id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public RateUsFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Two LiveData slots: 0 for color and 1 for font, the two cases in onFieldChange.
        super(bindingComponent, view, 2);
        // 17 slots: the root at 0, the tagged views at 1 to 7, and the id-only views at 8 to 16.
        final Object[] bindings = mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds);
        this.closeBtn = (android.widget.ImageView) bindings[16];
        this.detailsContainer = (android.widget.LinearLayout) bindings[10];
        this.feedbackContainer = (android.widget.RelativeLayout) bindings[14];
        this.feedbackEt = (android.widget.EditText) bindings[5];
        // Each view written by executeBindings, and the root, has its lookup tag cleared; the
        // id-only views are not touched.
        this.feedbackEt.setTag(null);
        this.feedbackProgress = (android.widget.ProgressBar) bindings[15];
        this.finishBtn = (android.widget.TextView) bindings[7];
        this.finishBtn.setTag(null);
        this.headerImg = (android.widget.ImageView) bindings[12];
        this.headerText = (android.widget.TextView) bindings[2];
        this.headerText.setTag(null);
        this.metaDataContainer = (android.widget.RelativeLayout) bindings[8];
        this.metaDataImg = (android.widget.ImageView) bindings[9];
        this.metaDataTxt = (android.widget.TextView) bindings[1];
        this.metaDataTxt.setTag(null);
        this.negativeBtn = (android.widget.TextView) bindings[3];
        this.negativeBtn.setTag(null);
        this.positiveBtn = (android.widget.TextView) bindings[4];
        this.positiveBtn.setTag(null);
        this.positiveNegativeBtnContainer = (android.widget.LinearLayout) bindings[13];
        this.rateUsContainer = (android.widget.RelativeLayout) bindings[0];
        this.rateUsContainer.setTag(null);
        this.rateUsHeaderContainer = (android.widget.LinearLayout) bindings[11];
        this.shareFeedbackBtn = (android.widget.TextView) bindings[6];
        this.shareFeedbackBtn.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-refresh bit alone. Because 0x8 is in every mask below, the next pass
            // re-reads both LiveData and restyles all seven views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 1 returns false and changes nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // Mark dirty When Live Data Changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot given to updateLiveDataRegistration: 0 is color and 1 is font. Any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
        }
        return false;
    }
    // Live Data Change Listener

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> colorLiveData, int fieldId) {
        // We want to recompute whenever the live data object has something interesting to say.
        if (fieldId == 0) {
            // Only fieldId 0 sets the color bit, and a true return makes the base class schedule a
            // rebind.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> fontLiveData, int fieldId) {
        // We want to recompute whenever the live data object has something interesting to say.
        if (fieldId == 0) {
            // Sets the font bit 0x2. A font change alone passes the 0xe mask but not 0xd, so
            // colors are not recomputed.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Binding
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass leaves its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorPrimaryTop = 0;
        int colorTextColorDark = 0;
        String fontFontRegular = null;
        int colorSecondaryColor = 0;
        int colorTextColorLight = 0;
        String fontFontSemiBold = null;
        in.zeta.apollo.themeconfig.view_model.BindingViewModel Config = mConfig;
        in.zeta.apollo.themeconfig.model.ColorModel colorModel = null;
        in.zeta.apollo.themeconfig.model.FontModel fontModel = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> colorLiveData = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> fontLiveData = null;

        // 0xf is the union of all bits; if none is set, neither LiveData is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // config.color
            if ((dirtyFlags & 0xdL) != 0) {
                // This branch is entered for 0xd, meaning color, config or full refresh. For
                // example, a color-only change gives 0x1, and 0x1 & 0xd is 0x1, so colors are
                // recomputed; 0x1 & 0xe is 0, so fonts are skipped.
                if (Config != null) {
                    colorLiveData = Config.color;
                }
                // Called even with a null Config, which removes any observer left on slot 0 from a
                // previous config.
                updateLiveDataRegistration(0, colorLiveData);
                colorModel = null;
                if (colorLiveData != null) {
                    colorModel = colorLiveData.getValue();
                }
                // All four colors stay 0 when the LiveData is missing or holds no value, and they
                // are still written below.
                if (colorModel != null) {
                    colorPrimaryTop = colorModel.getPrimaryTop();
                    colorTextColorDark = colorModel.getTextColorDark();
                    colorSecondaryColor = colorModel.getSecondaryColor();
                    colorTextColorLight = colorModel.getTextColorLight();
                }
            }
            // config.font
            if ((dirtyFlags & 0xeL) != 0) {
                // Same steps for slot 1, entered for 0xe: font, config or full refresh.
                if (Config != null) {
                    fontLiveData = Config.font;
                }
                updateLiveDataRegistration(1, fontLiveData);
                fontModel = null;
                if (fontLiveData != null) {
                    fontModel = fontLiveData.getValue();
                }
                // Without a FontModel, both the regular and semibold names stay null, and null is
                // passed to setFont as it is.
                if (fontModel != null) {
                    fontFontRegular = fontModel.getFontRegular();
                    fontFontSemiBold = fontModel.getFontSemiBold();
                }
            }
        }

        // Writes fonts only on passes that recomputed them, so on a color-only change the null
        // defaults never overwrite fonts set by an earlier pass.
        if ((dirtyFlags & 0xeL) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.feedbackEt, fontFontRegular);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.finishBtn, fontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.headerText, fontFontRegular);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.metaDataTxt, fontFontRegular);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.negativeBtn, fontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.positiveBtn, fontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.shareFeedbackBtn, fontFontSemiBold);
        }
        // Likewise writes colors only on passes that recomputed them, so a font-only change keeps
        // the current colors instead of writing 0.
        if ((dirtyFlags & 0xdL) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.feedbackEt, colorTextColorDark, null);
            this.finishBtn.setTextColor(colorPrimaryTop);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.headerText, colorTextColorLight, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.metaDataTxt, colorTextColorLight, null);
            this.negativeBtn.setTextColor(colorPrimaryTop);
            this.positiveBtn.setTextColor(colorPrimaryTop);
            // The secondary color goes to the share button's background as a drawable, not to its
            // text.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.shareFeedbackBtn, android.databinding.adapters.Converters.convertColorToDrawable(colorSecondaryColor));
        }
    }
    /* flag mapping
        flag 0 (0x1L): config.color
        flag 1 (0x2L): config.font
        flag 2 (0x4L): config
        flag 3 (0x8L): null
    flag mapping end*/
}
