/*
 * Binds a BindingViewModel's color and font LiveData to the styling of a bill-entry layout whose
 * other views are exposed as plain fields. Each source has its own observer slot and dirty bit:
 * slot 0 and bit 0x1 for color, and slot 1 and bit 0x2 for font. Bit 0x4 marks a new config and
 * 0x8 a full invalidation. executeBindings takes the bits under the lock. Mask 0xd refreshes the
 * foreground color of the currency view, the amount field and the toolbar titles. Mask 0xe
 * refreshes the medium font of the remarks and expense-towards fields.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText;
import in.zeta.apollo.widgets.ui.widgets.NestedListView;

public class SubmitBillBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 0 to 5 have no entry here. Those are the views whose tags the constructor clears,
     * while the views listed here are only kept as fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bill_image_view, 6);
        sViewsWithIds.put(R.id.enter_amount, 7);
        sViewsWithIds.put(R.id.line_separator, 8);
        sViewsWithIds.put(R.id.change_dependent_and_remarks_layout, 9);
        sViewsWithIds.put(R.id.dependents_list, 10);
        sViewsWithIds.put(R.id.bill_remarks_layout, 11);
        sViewsWithIds.put(R.id.dependents, 12);
        sViewsWithIds.put(R.id.bill_submit_for_review, 13);
    }

    // views
    public final ImageView billImageView;
    public final EditText billRemarks;
    public final RelativeLayout billRemarksLayout;
    public final Button billSubmitForReview;
    public final RelativeLayout changeDependentAndRemarksLayout;
    public final CurrencySymbolView currencyView;
    public final View dependents;
    public final NestedListView dependentsList;
    public final TextView enterAmount;
    public final KeyboardlessEditText etAmount;
    public final TextView expTowards;
    public final View lineSeparator;
    private final RelativeLayout rootView;
    public final Toolbar submitBillToolbar;
    // variables
    private BindingViewModel mConfig;
    // holds which variables have changed their values
    private long mDirtyFlags = -1;

    public SubmitBillBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observed fields: slot 0 holds the color LiveData and slot 1 the font
        // LiveData.
        super(bindingComponent, root, 2);
        // 14 is one past the highest index, 13, in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.billImageView = (ImageView) bindings[6];
        this.billRemarks = (EditText) bindings[4];
        this.billRemarks.setTag(null);
        this.billRemarksLayout = (RelativeLayout) bindings[11];
        this.billSubmitForReview = (Button) bindings[13];
        this.changeDependentAndRemarksLayout = (RelativeLayout) bindings[9];
        this.currencyView = (CurrencySymbolView) bindings[1];
        this.currencyView.setTag(null);
        this.dependents = (View) bindings[12];
        this.dependentsList = (NestedListView) bindings[10];
        this.enterAmount = (TextView) bindings[7];
        this.etAmount = (KeyboardlessEditText) bindings[2];
        this.etAmount.setTag(null);
        this.expTowards = (TextView) bindings[3];
        this.expTowards.setTag(null);
        this.lineSeparator = (View) bindings[8];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.submitBillToolbar = (Toolbar) bindings[5];
        this.submitBillToolbar.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // 0x8 is set alone. It lies inside both the 0xd and 0xe masks, so one invalidation
            // refreshes colors and fonts together.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any of the four bits is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 1, so the caller learns this layout lacks that
        // variable. A non-BindingViewModel value for id 1 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 1 is the id of the config variable
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        // A null config is accepted. executeBindings then clears both LiveData registrations and
        // applies color 0 and a null font name.
        this.mConfig = Config;
        synchronized (this) {
            // 0x4 falls in both masks, so a new config re-reads both color and font.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration: 0 is color and 1
        // is font. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1:
                return onChangeFont((MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        // Only a whole-value change (fieldId 0) sets bit 0x1. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
        // Follows the same rule as onChangeColor but sets bit 0x2, which only the 0xe mask picks
        // up.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a change that arrives during
            // binding sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults, 0 and null, stay in place when the config, a LiveData or its value is
        // null, and they are still applied when their mask matches.
        int colorFg = 0;
        BindingViewModel config = mConfig;
        MutableLiveData<FontModel> fontLiveData = null;
        java.lang.String fontNameMedium = null;
        MutableLiveData<ColorModel> colorLiveData = null;
        ColorModel colorModel = null;
        FontModel font = null;

        // 0xf is the union of all four bits. The two inner masks split the work between color and
        // font.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd holds bits 0x1, 0x4 and 0x8 but not 0x2, so a font-only change skips the color
            // read. For example, with dirtyFlags 0x2, 0x2 & 0xd = 0 while 0x2 & 0xe = 0x2.
            if ((dirtyFlags & 0xdL) != 0) {

                if (config != null) {
                    // read Config.Color
                    colorLiveData = config.color;
                }
                // Moves slot 0 to the current config's color LiveData and drops any earlier one.
                // With null it only stops observing.
                updateLiveDataRegistration(0, colorLiveData);


                if (colorLiveData != null) {
                    // read the current value of Config.Color
                    colorModel = colorLiveData.getValue();
                }

                if (colorModel != null) {
                    // read Config.Color's getColorFg()
                    colorFg = colorModel.getColorFg();
                }
            }
            // 0xe holds bits 0x2, 0x4 and 0x8, leaving out the color bit 0x1.
            if ((dirtyFlags & 0xeL) != 0) {

                if (config != null) {
                    // read Config.Font
                    fontLiveData = config.font;
                }
                // The font LiveData goes to slot 1, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, fontLiveData);


                if (fontLiveData != null) {
                    // read the current value of Config.Font
                    font = fontLiveData.getValue();
                }

                if (font != null) {
                    // read Config.Font's getFontNameMedium()
                    fontNameMedium = font.getFontNameMedium();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Applied under the same 0xe mask as the font read, so these fields only receive a
            // font name computed in this pass.
            ViewStyler.setFont(this.billRemarks, fontNameMedium);
            ViewStyler.setFont(this.expTowards, fontNameMedium);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the 0xd mask of the color read. The toolbar gets colorFg through a separate
            // ViewStyler method that colors its title and subtitle.
            ViewStyler.setTextColorWithAlpha(this.currencyView, colorFg, (String) null);
            ViewStyler.setTextColorWithAlpha(this.etAmount, colorFg, (String) null);
            ViewStyler.setToolbarTitleAndSubtitleColor(this.submitBillToolbar, colorFg);
        }
    }
}
