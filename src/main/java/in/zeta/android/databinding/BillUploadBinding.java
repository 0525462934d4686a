/*
 * Binds the views of a bill-upload layout to a theme config and restyles them when the config, its
 * color LiveData or its font LiveData changes. The constructor takes six view slots from the root
 * and marks everything dirty. setConfig and the LiveData callbacks OR bits into the shared
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * that mask and reapplies only the color or font styling whose bits are set. The bits are 0x1
 * color, 0x2 font, 0x4 config and 0x8 full invalidate.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class BillUploadBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the processing-time text is looked up by resource id, into slot 5. Slots 0 to 4 are
     * views located through their binding tags, which the constructor clears afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(in.zeta.android.R.id.bill_processing_time_taken_text, 5);
    }
    // views
    public final android.widget.TextView billProcessingTimeTakenText;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    public final android.widget.TextView positiveBtn;
    public final android.widget.TextView uploadAnotherBillBtn;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x8 before
     * any binding pass. Every read and write goes through synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public BillUploadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: color LiveData at id 0 and font LiveData
        // at id 1, matching onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        // 6 is the number of view slots (0 to 5), so bindings[5] is the highest valid index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.billProcessingTimeTakenText = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tag is only needed for the lookup in mapBindings, so it is cleared once the
        // view is found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.positiveBtn = (android.widget.TextView) bindings[4];
        this.positiveBtn.setTag(null);
        this.uploadAnotherBillBtn = (android.widget.TextView) bindings[3];
        this.uploadAnotherBillBtn.setTag(null);
        setRootTag(root);
        // The first pass runs even if no config has been set yet. With a null config, the colors
        // fall back to 0 and the heading typeface to null.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 falls inside both the 0xd and 0xe masks, so
                // the next pass runs both the color and font branches.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 1 is the config. Any other id returns false, telling the caller this
            // binding holds no such variable.
            if (1 == variableId) {
                setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // 0x4 lies in both 0xd (binary 1101) and 0xe (1110), so a new config refreshes colors
            // and fonts and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids follow the first argument of updateLiveDataRegistration in
                // executeBindings: 0 is color, 1 is font.
                return onColorChanged((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1 :
                return onFontChanged((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
        }
        return false;
    }
    private boolean onColorChanged(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> Config, int fieldId) {
        // Only fieldId 0 marks the color bit and returns true, which asks the base class to
        // rebind. Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onFontChanged(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> Config, int fieldId) {
        // Same rule as the color handler, but it sets the font bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
            }
            return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshotted and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> ConfigColor = null;
        // variables
        final in.zeta.apollo.themeconfig.view_model.BindingViewModel Config = mConfig;
        int ConfigColorBgColorPrimaryArgb255 = 0;
        int ConfigColorTextColorDark = 0;
        String ConfigFontTypefaceHeading = null;
        if ((0xfL & dirtyFlags) != 0) {
            // Runs for color, config or invalidate. A font-only change (0x2) skips it because 0x2
            // & 0xd == 0.
            if ((0xdL & dirtyFlags) != 0) {
                if (Config != null) {
                    ConfigColor = Config.color;
                }
                // Re-registering on each pass moves the observer to whatever color LiveData the
                // current config holds, or drops it when that is null.
                updateLiveDataRegistration(0, ConfigColor);

                final in.zeta.apollo.themeconfig.model.ColorModel ConfigColorValue = ((ConfigColor != null) ? ConfigColor.getValue() : null);
                // With no color value both ints stay 0, which as an ARGB color is fully
                // transparent.
                if (ConfigColorValue != null) {
                    ConfigColorBgColorPrimaryArgb255 = ConfigColorValue.getPrimaryColor();
                    ConfigColorTextColorDark = ConfigColorValue.getDarkTextColor();
                }
            }
            // Runs for font, config or invalidate. A color-only change (0x1) skips it because 0x1
            // & 0xe == 0.
            if ((0xeL & dirtyFlags) != 0) {
                final android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> ConfigFont = ((Config != null) ? Config.font : null);
                updateLiveDataRegistration(1, ConfigFont);

                final in.zeta.apollo.themeconfig.model.FontModel ConfigFontValue = ((ConfigFont != null) ? ConfigFont.getValue() : null);
                if (ConfigFontValue != null) {
                    ConfigFontTypefaceHeading = ConfigFontValue.getHeadingTypeface();
                }
            }
        }
        if ((0xdL & dirtyFlags) != 0) {
            // The primary color fills the background of the inner layout and is reused below as
            // the text color of the upload-another button.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(ConfigColorBgColorPrimaryArgb255));
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.mboundView2, ConfigColorTextColorDark, null);
            this.uploadAnotherBillBtn.setTextColor(ConfigColorBgColorPrimaryArgb255);
        }
        // A null typeface is passed on when the font LiveData or its value is missing.
        if ((0xeL & dirtyFlags) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.mboundView2, ConfigFontTypefaceHeading);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.positiveBtn, ConfigFontTypefaceHeading);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.uploadAnotherBillBtn, ConfigFontTypefaceHeading);
        }
    }
    /* flag mapping
        flag 0 (0x1L): config.color
        flag 1 (0x2L): config.font
        flag 2 (0x4L): config
        flag 3 (0x8L): null
    flag mapping end*/
}
