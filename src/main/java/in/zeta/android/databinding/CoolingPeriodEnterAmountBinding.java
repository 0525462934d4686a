/*
 * Binds the cooling-period amount entry screen and applies theme colors, fonts and a background
 * from a BindingViewModel to five of its views. The config's color, font and drawable LiveData
 * fields are observed in slots 0, 1 and 2. A change in one sets its own bit in mDirtyFlags (0x1,
 * 0x2, 0x4), while setConfig sets 0x8 and a full refresh sets 0x10. executeBindings takes those
 * bits under the lock and rereads and reapplies only the groups whose mask they hit, so a font
 * change leaves the colors and background untouched.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class CoolingPeriodEnterAmountBinding extends ViewDataBinding {

    /**
     * No included layouts are bound as nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;

    /**
     * Ids for slots 6 to 13; slots 0 to 5 hold the root and the views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enter_amount_toolbar, 6);
        sViewsWithIds.put(R.id.line_separator, 7);
        sViewsWithIds.put(R.id.error_msg, 8);
        sViewsWithIds.put(R.id.cooling_period_msg, 9);
        sViewsWithIds.put(R.id.amount_200, 10);
        sViewsWithIds.put(R.id.amount_500, 11);
        sViewsWithIds.put(R.id.amount_1000, 12);
        sViewsWithIds.put(R.id.keypad, 13);
    }

    public final Button amount1000;

    public final Button amount200;

    public final Button amount500;

    public final TextView coolingPeriodMsg;

    public final CurrencySymbolView editText;

    public final Toolbar enterAmountToolbar;

    public final TextView errorMsg;

    public final KeyboardlessEditText etAmount;

    public final ZetaWhiteKeyPad keypad;

    public final View lineSeparator;

    // views
    private final RelativeLayout rootLayout;

    private final LinearLayout toolbarLayout;

    public final TextView toolbarTitle;

    public final TextView tvEnterAmount;

    /**
     * Config read in executeBindings; when it is null, colors become 0, fonts null and the
     * background null.
     */
    private BindingViewModel mConfig;

    // holds the current dirty state.
    private long mDirtyFlags = -1L;

    public CoolingPeriodEnterAmountBinding(
        android.databinding.DataBindingComponent bindingComponent, View root
    ) {
        // 3 observed slots: 0 for color, 1 for font and 2 for drawable, matching the
        // updateLiveDataRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 3);
        // 14 entries: 0 rootLayout, 1 toolbarTitle, 2 toolbarLayout, 3 tvEnterAmount, 4 editText,
        // 5 etAmount, and 6 to 13 from sViewsWithIds.
        final Object[] bindings =
            mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.amount1000 = (Button) bindings[12];
        this.amount200 = (Button) bindings[10];
        this.amount500 = (Button) bindings[11];
        this.coolingPeriodMsg = (TextView) bindings[9];
        this.editText = (CurrencySymbolView) bindings[4];
        this.editText.setTag(null);
        this.enterAmountToolbar = (Toolbar) bindings[6];
        this.errorMsg = (TextView) bindings[8];
        this.etAmount = (KeyboardlessEditText) bindings[5];
        this.etAmount.setTag(null);
        this.keypad = (ZetaWhiteKeyPad) bindings[13];
        this.lineSeparator = (View) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarLayout = (LinearLayout) bindings[2];
        this.toolbarLayout.setTag(null);
        this.toolbarTitle = (TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        this.tvEnterAmount = (TextView) bindings[3];
        this.tvEnterAmount.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x10 in place of the initial -1L and schedules the first pass, which
        // then covers all three groups.
        refreshBindings();
    }

    @Override
    public void invalidateAll() {
        refreshBindings();
    }

    public void refreshBindings() {
        synchronized(this) {
            // 0x10 lies inside each group mask (0x19, 0x1a, 0x1c), so a refresh rereads every
            // group.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since flags start at -1L, until executeBindings clears them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is known and other ids return false; a value of the wrong type for id 1 throws
        // ClassCastException.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // 0x8 is also in every group mask, so a new config re-registers all three slots on its
            // own LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot; each handler sets one bit, and an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onColorChanged((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onFontChanged((android.arch.lifecycle.MutableLiveData<FontModel>) object, fieldId);
            case 2 :
                return onDrawableChanged((android.arch.lifecycle.MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    private boolean onColorChanged(
        android.arch.lifecycle.MutableLiveData<ColorModel> Color, int fieldId
    ) {
        // fieldId 0 is how a LiveData change arrives; returning true makes the base class request
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFontChanged(
        android.arch.lifecycle.MutableLiveData<FontModel> Font, int fieldId
    ) {
        // Bit 0x2 selects only the font group, mask 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDrawableChanged(
        android.arch.lifecycle.MutableLiveData<DrawableModel> Drawable, int fieldId
    ) {
        // Bit 0x4 selects only the drawable group, mask 0x1c.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive during binding are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<ColorModel> ViewModelcolor = null;
        BindingViewModel ViewModel = mConfig;
        java.lang.String ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetFontPath = null;
        Drawable ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValueDrawableModelgetDrawable = null;
        // Colors default to 0 and strings to null, and they stay so when config, the LiveData or
        // its value is null.
        int ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetAccentColor = 0;
        java.lang.String ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont = null;
        int ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetTitleColor = 0;

        // 0x1f covers every bit; when none is set, nothing is read or applied.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1; for a font-only change, 0x2 & 0x19 is 0, so colors are
            // neither reread nor reapplied.
            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.color
                    ViewModelcolor = ViewModel.color;
                }
                // Points slot 0 at the current color LiveData and drops the previous observer;
                // null leaves the slot unobserved.
                updateLiveDataRegistration(0, ViewModelcolor);

                ColorModel ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue;
                if (ViewModelcolor != null) {
                    // read the current value of ViewModel.color
                    ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue = ViewModelcolor.getValue();
                } else {
                    ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue = null;
                }

                if (ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue != null) {
                    // read the accent and title colors of that value
                    ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetAccentColor = ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue.getAccentColor();
                    ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetTitleColor = ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue.getTitleColor();
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2, meaning a refresh, a new config or a font change.
            if ((dirtyFlags & 0x1aL) != 0) {
                android.arch.lifecycle.MutableLiveData<FontModel> ViewModelfont;
                if (ViewModel != null) {
                    // read ViewModel.font
                    ViewModelfont = ViewModel.font;
                } else {
                    ViewModelfont = null;
                }
                // Slot 1 follows the current font LiveData the same way.
                updateLiveDataRegistration(1, ViewModelfont);

                FontModel ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue;
                if (ViewModelfont != null) {
                    // read the current value of ViewModel.font
                    ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue = ViewModelfont.getValue();
                } else {
                    ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue = null;
                }

                if (ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue != null) {
                    // read the font path and the bold font of that value
                    ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetFontPath = ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue.getFontPath();
                    ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont = ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue.getBoldFont();
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4, meaning a refresh, a new config or a drawable change.
            if ((dirtyFlags & 0x1cL) != 0) {
                android.arch.lifecycle.MutableLiveData<DrawableModel> ViewModeldrawable;
                if (ViewModel != null) {
                    // read ViewModel.drawable
                    ViewModeldrawable = ViewModel.drawable;
                } else {
                    ViewModeldrawable = null;
                }
                // Slot 2 follows the current drawable LiveData the same way.
                updateLiveDataRegistration(2, ViewModeldrawable);

                DrawableModel ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValue;
                if (ViewModeldrawable != null) {
                    // read the current value of ViewModel.drawable
                    ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValue = ViewModeldrawable.getValue();
                } else {
                    ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValue = null;
                }

                if (ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValue != null) {
                    // read the drawable of that value
                    ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValueDrawableModelgetDrawable = ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValue.getDrawable();
                }
            }
        } else {
            ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetTitleColor = 0;
            ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont = null;
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

                // The accent color goes to editText and the title color to toolbarTitle, each with
                // a null second argument; with no color value, both receive 0.
                ViewStyler.setTextColorWithAlpha(this.editText, ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetAccentColor, (java.lang.String) null);
                ViewStyler.setTextColorWithAlpha(this.toolbarTitle, ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetTitleColor, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // The bold font styles etAmount and tvEnterAmount, while toolbarTitle gets the
                // regular font path.
                ViewStyler.setFont(this.etAmount, ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont);
                ViewStyler.setFont(this.toolbarTitle, ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetFontPath);
                ViewStyler.setFont(this.tvEnterAmount, ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // The root layout's background becomes the theme drawable, or null when none is
                // available.
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValueDrawableModelgetDrawable);
        }
    }
}
