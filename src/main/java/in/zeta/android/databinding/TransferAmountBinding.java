/*
 * Styles a money-transfer amount screen from a theme configuration and hands the same
 * configuration to an included amount layout bound by PayAmountBinding. The dirty bits are 0x1 for
 * the color LiveData, 0x2 for font, 0x4 for drawable, 0x8 for the config variable and 0x10 for a
 * full refresh. executeBindings re-reads only the LiveData whose bits are set, paints the root
 * background, the toolbar title, the no-internet text and three amount-area views, and forwards
 * config to the included binding. Last, it runs that binding's own pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the included binding, so the two stay
 * in step.
 */
package in.zeta.android.databinding;

import android.view.View;

public class TransferAmountBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has one entry per bindings slot, 15 in all, matching the count passed
        // to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        // The root layout, slot 0, includes decimal_add_money_layout, whose binding lands in slot
        // 6 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"decimal_add_money_layout"},
            new int[] {6},
            new int[] { in.zeta.android.R.layout.decimal_add_money_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 7 to 14, after the bound views in slots 1 to 5 and the include
        // in slot 6.
        sViewsWithIds.put(in.zeta.android.R.id.transfer_amount_toolbar, 7);
        sViewsWithIds.put(in.zeta.android.R.id.integer_layout, 8);
        sViewsWithIds.put(in.zeta.android.R.id.payee_details, 9);
        sViewsWithIds.put(in.zeta.android.R.id.enter_amount_layout, 10);
        sViewsWithIds.put(in.zeta.android.R.id.enter_amount, 11);
        sViewsWithIds.put(in.zeta.android.R.id.separator_view, 12);
        sViewsWithIds.put(in.zeta.android.R.id.cash_card_balance, 13);
        sViewsWithIds.put(in.zeta.android.R.id.keypad, 14);
    }
    // views
    public final android.widget.TextView cashCardBalance;
    public final android.widget.LinearLayout container;
    public final in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText enterAmount;
    public final android.widget.LinearLayout enterAmountLayout;
    public final android.widget.ScrollView integerLayout;
    public final in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad keypad;
    private final in.zeta.android.databinding.PayAmountBinding mboundView0;
    private final android.widget.TextView mboundView3;
    private final in.zeta.android.ui.widgets.CurrencySymbolView mboundView4;
    private final android.widget.TextView mboundView5;
    public final in.zeta.android.ui.widgets.PayeeDetailsView payeeDetails;
    public final android.view.View separatorView;
    public final android.widget.TextView toolbarTitle;
    public final android.support.v7.widget.Toolbar transferAmountToolbar;
    public final android.widget.TextView tvNoInternet;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    public TransferAmountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observed-field slots: 0 for config.color, 1 for config.font and 2 for
        // config.drawable.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // cashCardBalance and the other id-only views keep their tags; only views with bound
        // expressions have their tags cleared below.
        this.cashCardBalance = (android.widget.TextView) bindings[13];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.enterAmount = (in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText) bindings[11];
        this.enterAmountLayout = (android.widget.LinearLayout) bindings[10];
        this.integerLayout = (android.widget.ScrollView) bindings[8];
        this.keypad = (in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad) bindings[14];
        this.mboundView0 = (in.zeta.android.databinding.PayAmountBinding) bindings[6];
        // Registers the included binding as a child of this one, so it is bound together with this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (in.zeta.android.ui.widgets.CurrencySymbolView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.payeeDetails = (in.zeta.android.ui.widgets.PayeeDetailsView) bindings[9];
        this.separatorView = (android.view.View) bindings[12];
        this.toolbarTitle = (android.widget.TextView) bindings[1];
        this.toolbarTitle.setTag(null);
        this.transferAmountToolbar = (android.support.v7.widget.Toolbar) bindings[7];
        this.tvNoInternet = (android.widget.TextView) bindings[2];
        this.tvNoInternet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 forces every block on the next pass, including the setConfig hand-off under
            // mask 0x18.
            mDirtyFlags = 0x10L;
        }
        // Also invalidates the included binding, because this class's flags do not cover its
        // views.
        mboundView0.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the included binding still has dirty state, even when this
        // binding itself is clean.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; any other id returns false.
        boolean variableSet = true;
        // 1 is the id of the config variable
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
            // 0x8 is in every mask, including 0x18, so a new config both restyles these views and
            // is handed to the included binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner, so the included binding observes its LiveData under the
        // same lifecycle as this one.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1, slot 1 to 0x2 and slot 2 to 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
            case 2 :
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> ColorLiveData, int fieldId) {
        // Only whole-object changes set the bit; other field ids return false and request nothing.
        if (fieldId == in.zeta.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> FontLiveData, int fieldId) {
        if (fieldId == in.zeta.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> DrawableLiveData, int fieldId) {
        if (fieldId == in.zeta.android.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock keeps changes that arrive mid-pass for a later
            // pass.
            mDirtyFlags = 0;
        }
        in.zeta.apollo.themeconfig.view_model.BindingViewModel config = mConfig;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> configColor = null;
        int androidColorsBlack = 0;
        int androidColorsAccent = 0;
        in.zeta.apollo.themeconfig.model.FontModel configFontGet = null;
        in.zeta.apollo.themeconfig.model.DrawableModel configDrawableGet = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> configDrawable = null;
        java.lang.String configFontFontSemiBold = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> configFont = null;
        in.zeta.apollo.themeconfig.model.ColorModel configColorGet = null;
        android.graphics.drawable.Drawable configDrawableGetBackgroundDrawable = null;

        // Mask 0x19 covers color, config and refresh; TextColorDark and TextColorLight stay 0 when
        // any link of config.color is null.
        if ((dirtyFlags & 0x19L) != 0) {


                if (config != null) {
                    // read config.color
                    configColor = config.color;
                }
                // Moves observer slot 0 to the current config.color; null unregisters it.
                updateLiveDataRegistration(0, configColor);


                if (configColor != null) {
                    // read config.color.get()
                    configColorGet = configColor.getValue();
                }


                if (configColorGet != null) {
                    // read config.color.get().TextColorDark
                    androidColorsBlack = configColorGet.getTextColorDark();
                    // read config.color.get().TextColorLight
                    androidColorsAccent = configColorGet.getTextColorLight();
                }
        }
        // Mask 0x1a covers font, config and refresh; the semibold font name stays null when the
        // chain is null.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (config != null) {
                    // read config.font
                    configFont = config.font;
                }
                updateLiveDataRegistration(1, configFont);


                if (configFont != null) {
                    // read config.font.get()
                    configFontGet = configFont.getValue();
                }


                if (configFontGet != null) {
                    // read config.font.get().FontSemiBold
                    configFontFontSemiBold = configFontGet.getFontSemiBold();
                }
        }
        // Mask 0x1c covers drawable, config and refresh.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (config != null) {
                    // read config.drawable
                    configDrawable = config.drawable;
                }
                updateLiveDataRegistration(2, configDrawable);


                if (configDrawable != null) {
                    // read config.drawable.get()
                    configDrawableGet = configDrawable.getValue();
                }


                if (configDrawableGet != null) {
                    // read config.drawable.get().BackgroundDrawable
                    configDrawableGetBackgroundDrawable = configDrawableGet.getBackgroundDrawable();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Root background; null when no drawable value is available.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, configDrawableGetBackgroundDrawable);
        }
        // Mask 0x18 covers only config (0x8) and refresh (0x10); a color change alone gives 0x1 &
        // 0x18 = 0, so config is not sent again.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView0.setConfig(config);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The dark text color goes to the three amount-area views; mboundView3 uses a plain
            // setTextColor, while the other two go through setTextColorWithAlpha.
            this.mboundView3.setTextColor(androidColorsBlack);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.mboundView4, androidColorsBlack, null);
            // This is the only setTextColorWithAlpha call in this binding with a non-null third
            // argument.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.mboundView5, androidColorsBlack, "66");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.toolbarTitle, androidColorsAccent, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.tvNoInternet, androidColorsAccent, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The toolbar title and the no-internet text share the semibold font, written only
            // when the font block was recomputed.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.toolbarTitle, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.tvNoInternet, configFontFontSemiBold);
        }
        // Runs last, so the included binding applies the config passed to it earlier in this same
        // pass rather than waiting for its own rebind.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
