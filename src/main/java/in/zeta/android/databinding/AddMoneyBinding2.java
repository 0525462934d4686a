/*
 * Holds the add-money screen's views and restyles its text views from the theme view model's color
 * and font LiveData. Changes come in through setViewModel or the LiveData callbacks. Each one sets
 * a bit in mDirtyFlags under the instance lock and asks for a rebind. executeBindings then takes
 * and clears the bits and applies only the styling groups those bits select. The included amount
 * layout is a child binding that gets the same view model, lifecycle owner and invalidation, and
 * is counted in pending-binding checks. It runs after the parent's styling.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class AddMoneyBinding2 extends ViewDataBinding {
    /**
     * The size 14 matches the view count passed to mapBindings, and the one include entry is
     * registered in the static block.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(14);
    /**
     * Maps layout ids to binding-array slots 7 to 13, for views found by id that carry no bound
     * data.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CircleImageView civProfileImage;
    public final LinearLayout container;
    public final CurrencySymbolView currencyView;
    public final ScrollView integerLayout;
    public final ZetaWhiteKeyPad keypad;
    public final View lineSeparator;
    private final PayAmountBinding amountBinding;
    public final KeyboardlessEditText merchantAmountEt;
    public final TextView merchantNameTv;
    public final TextView merchantZetaIdTv;
    public final RelativeLayout rlImageLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    // Bits: 1 color, 2 font, 4 config, 8 invalidate all
    private long mDirtyFlags = -1;
    public final TextView tvNoInternet;
    /**
     * Theme source read by executeBindings; while it is null, colors stay 0 and fonts stay null.
     */
    private BindingViewModel mConfig;

    public AddMoneyBinding2(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed LiveData slots: slot 0 for color and slot 1 for font,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Slots 0 to 6 come from tags in the layout, with slot 6 being the included amount layout;
        // slots 7 to 13 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.civProfileImage = (CircleImageView) bindings[11];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.currencyView = (CurrencySymbolView) bindings[4];
        this.currencyView.setTag(null);
        this.integerLayout = (ScrollView) bindings[9];
        this.keypad = (ZetaWhiteKeyPad) bindings[13];
        this.lineSeparator = (View) bindings[12];
        this.amountBinding = (PayAmountBinding) bindings[6];
        // Registers the included layout as a child binding so the base class tracks it with this
        // one.
        setContainedBinding(this.amountBinding);
        this.merchantAmountEt = (KeyboardlessEditText) bindings[5];
        this.merchantAmountEt.setTag(null);
        this.merchantNameTv = (TextView) bindings[2];
        this.merchantNameTv.setTag(null);
        this.merchantZetaIdTv = (TextView) bindings[3];
        this.merchantZetaIdTv.setTag(null);
        this.rlImageLayout = (RelativeLayout) bindings[10];
        this.toolbar = (Toolbar) bindings[7];
        this.toolbarTitle = (TextView) bindings[8];
        this.tvNoInternet = (TextView) bindings[1];
        this.tvNoInternet.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings pass applies every group.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone passes every mask executeBindings tests
            // (15, 13, 14 and 12).
            this.mDirtyFlags = 8;
        }
        // The child's styling is not covered by this binding's flags, so it is invalidated
        // separately.
        this.amountBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so this reports true until both bindings
        // are up to date.
        if (this.amountBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one handled; any other id returns false to say this binding
        // does not declare it.
        if (1 == variableId) {
            setViewModel((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BindingViewModel ViewModel) {
        this.mConfig = ViewModel;
        synchronized (this) {
            // Bit 4 selects the color group, the font group and the hand-off of the view model to
            // the child binding.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child's LiveData observers follow the same lifecycle.
        this.amountBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for color, 1 for font.
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeFont((android.arch.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> LiveData, int fieldId) {
        // Only field id 0 marks the group dirty; other ids return false and cause no rebind, while
        // true lets the base class schedule one.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag set while bindings run is kept for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<ColorModel> colorModelLiveData = null;
        String amountFont = null;
        int amount = 0;
        int Color = 0;
        String font = null;
        BindingViewModel bindingViewModel = this.mConfig;
        // 13 is color, config or invalidate-all. A color LiveData update sets only bit 1, so
        // dirtyFlags 1 enters this branch and skips the font branch, because 14 & 1 is 0.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                if (bindingViewModel != null) {
                    colorModelLiveData = bindingViewModel.color;
                }
                // Points slot 0's observer at the view model's current color LiveData, replacing
                // any earlier one.
                updateLiveDataRegistration(0, colorModelLiveData);
                ColorModel colorModel = colorModelLiveData != null ? colorModelLiveData.getValue() : null;
                if (colorModel != null) {
                    // The highlight color goes to the currency symbol, amount field and merchant
                    // name. The plain text color, kept in amount, goes to the no-internet text.
                    Color = colorModel.getHighlightTextColor();
                    amount = colorModel.getTextColor();
                }
            }
            if ((14 & dirtyFlags) != 0) {
                android.arch.lifecycle.MutableLiveData<FontModel> fontModelLiveData;
                if (bindingViewModel != null) {
                    fontModelLiveData = bindingViewModel.font;
                } else {
                    fontModelLiveData = null;
                }
                updateLiveDataRegistration(1, fontModelLiveData);
                FontModel fontModel = fontModelLiveData != null ? fontModelLiveData.getValue() : null;
                if (fontModel != null) {
                    font = fontModel.getSecondaryFont();
                    amountFont = fontModel.getPrimaryFont();
                }
            }
        }
        if ((13 & dirtyFlags) != 0) {
            ViewStyler.setTextColorWithAlpha(this.currencyView, Color, null);
            ViewStyler.setTextColorWithAlpha(this.merchantAmountEt, Color, null);
            ViewStyler.setTextColorWithAlpha(this.merchantNameTv, Color, null);
            ViewStyler.setTextColorWithAlpha(this.tvNoInternet, amount, null);
        }
        if ((12 & dirtyFlags) != 0) {
            // Mask 12 is config or invalidate-all, so a color-only or font-only change (bit 1 or
            // 2) never reaches this call.
            this.amountBinding.setConfig(bindingViewModel);
        }
        if ((dirtyFlags & 14) != 0) {
            // The primary font styles the merchant name and no-internet text, and the secondary
            // font styles the merchant id. With no font value, null is passed.
            ViewStyler.setFont(this.merchantNameTv, amountFont);
            ViewStyler.setFont(this.merchantZetaIdTv, font);
            ViewStyler.setFont(this.tvNoInternet, amountFont);
        }
        // Runs the child's pending bindings after setConfig, so it sees the current view model in
        // the same pass.
        executeBindingsOn(this.amountBinding);
    }

    static {
        // Declares the included layout at binding slot 6 inside the root view at slot 0.
        sIncludes.setIncludes(0, new String[]{"decimal_add_money_layout"}, new int[]{6}, new int[]{R.layout.decimal_add_money_layout});
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbar_title, 8);
        sViewsWithIds.put(R.id.integer_layout, 9);
        sViewsWithIds.put(R.id.rl_image_layout, 10);
        sViewsWithIds.put(R.id.civ_profile_image, 11);
        sViewsWithIds.put(R.id.line_separator, 12);
        sViewsWithIds.put(R.id.keypad, 13);
    }
}
