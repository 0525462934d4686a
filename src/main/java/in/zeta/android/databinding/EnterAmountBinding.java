/*
 * Binds the amount entry screen and styles four of its views from a BindingViewModel. The accent
 * color goes on editText and etAmount, the bold font on etAmount and tvEnterAmount, and the theme
 * drawable becomes the root background. The color, font and drawable LiveData fields are observed
 * in slots 0, 1 and 2, whose changes set bits 0x1, 0x2 and 0x4 of mDirtyFlags; setConfig sets 0x8
 * and a full refresh sets 0x10. executeBindings takes the bits under the lock and redoes only the
 * groups whose mask they hit, so one changed field does not restyle the others.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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

public class EnterAmountBinding extends ViewDataBinding {

    /**
     * No included layouts are bound as nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;

    /**
     * Ids for slots 4 to 10; slots 0 to 3 hold the root, tvEnterAmount, editText and etAmount,
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enter_amount_toolbar, 4);
        sViewsWithIds.put(R.id.line_separator, 5);
        sViewsWithIds.put(R.id.error_msg, 6);
        sViewsWithIds.put(R.id.amount_200, 7);
        sViewsWithIds.put(R.id.amount_500, 8);
        sViewsWithIds.put(R.id.amount_1000, 9);
        sViewsWithIds.put(R.id.keypad, 10);
    }

    public final Button amount1000;

    public final Button amount200;

    public final Button amount500;

    public final CurrencySymbolView editText;

    public final Toolbar enterAmountToolbar;

    public final TextView errorMsg;

    public final KeyboardlessEditText etAmount;

    public final ZetaWhiteKeyPad keypad;

    public final View lineSeparator;

    // views
    private final RelativeLayout rootLayout;

    public final TextView tvEnterAmount;

    /**
     * Config read in executeBindings; when it is null, the color is 0, the font null and the
     * background null.
     */
    private BindingViewModel mConfig;

    // holds the current dirty state.
    private long mDirtyFlags = -1L;

    public EnterAmountBinding(
        android.databinding.DataBindingComponent bindingComponent, View root
    ) {
        // 3 observed slots: 0 for color, 1 for font and 2 for drawable.
        super(bindingComponent, root, 3);
        // 11 entries, filled from sViewsWithIds plus slots 0 to 3 for the tagged views.
        final Object[] bindings =
            mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.amount1000 = (Button) bindings[9];
        this.amount200 = (Button) bindings[7];
        this.amount500 = (Button) bindings[8];
        this.editText = (CurrencySymbolView) bindings[2];
        this.editText.setTag(null);
        this.enterAmountToolbar = (Toolbar) bindings[4];
        this.errorMsg = (TextView) bindings[6];
        this.etAmount = (KeyboardlessEditText) bindings[3];
        this.etAmount.setTag(null);
        this.keypad = (ZetaWhiteKeyPad) bindings[10];
        this.lineSeparator = (View) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEnterAmount = (TextView) bindings[1];
        this.tvEnterAmount.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x10 in place of the initial -1L and schedules the first pass.
        refreshBindings();
    }

    @Override
    public void invalidateAll() {
        refreshBindings();
    }

    public void refreshBindings() {
        synchronized(this) {
            // 0x10 falls in all three group masks, so a refresh rereads color, font and drawable.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings takes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 sets config and other ids return false; a non-BindingViewModel for id 1 throws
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
            // 0x8 is in every group mask, so all three slots move to the new config's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler; unknown slots report no change.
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
        // A LiveData change arrives with fieldId 0; returning true makes the base class request a
        // rebind.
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
        // 0x2 hits only the font mask 0x1a.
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
        // 0x4 hits only the drawable mask 0x1c.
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
            // Snapshot and clear under the lock, so a change during binding sets bits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<ColorModel> ViewModelcolor = null;
        BindingViewModel ViewModel = mConfig;
        Drawable ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValueDrawableModelgetDrawable = null;
        int ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetAccentColor = 0;
        // Left unassigned here, so every branch below must assign it before the font step reads
        // it, as Java's definite-assignment rule requires.
        java.lang.String ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1; a drawable-only change gives 0x4 & 0x19 = 0, so the accent
            // color is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.color
                    ViewModelcolor = ViewModel.color;
                }
                // Slot 0 follows the current color LiveData and drops the previous observer; null
                // leaves it unobserved.
                updateLiveDataRegistration(0, ViewModelcolor);

                ColorModel ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue;
                if (ViewModelcolor != null) {
                    // read the current value of ViewModel.color
                    ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue = ViewModelcolor.getValue();
                } else {
                    ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue = null;
                }

                // With no color value, the accent stays 0 and is still applied below.
                if (ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue != null) {
                    // read the accent color of that value
                    ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetAccentColor = ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValue.getAccentColor();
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
                    // read the bold font of that value
                    ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont = ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValue.getBoldFont();
                } else {
                    ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont = null;
                }
            } else {
                // Font group not dirty; null is assigned for definite assignment, and the font
                // step below is skipped by the same mask.
                ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont = null;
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
            ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont = null;
            ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetAccentColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

                // Both amount views get the same accent color, each with a null second argument.
                ViewStyler.setTextColorWithAlpha(this.editText, ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetAccentColor, (java.lang.String) null);
                ViewStyler.setTextColorWithAlpha(this.etAmount, ViewModelcolorAndroidArchitectureLifecycleLiveDataColorModelGetValueColorModelgetAccentColor, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Both views get the bold font, which is null when the font group found no value.
                ViewStyler.setFont(this.etAmount, ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont);
                ViewStyler.setFont(this.tvEnterAmount, ViewModelfontAndroidArchitectureLifecycleLiveDataFontModelGetValueFontModelgetBoldFont);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // The root background becomes the theme drawable, or null when none is available.
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, ViewModeldrawableAndroidArchitectureLifecycleLiveDataDrawableModelGetValueDrawableModelgetDrawable);
        }
    }
}
