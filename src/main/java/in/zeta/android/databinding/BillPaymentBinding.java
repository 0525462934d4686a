/*
 * Binds a theme configuration object to a bill payment screen, driving text colours and fonts from
 * the configuration's colour and font live values. The constructor maps the eighteen views, of
 * which six are styled. State changes only set bits in a dirty mask under the object's lock and
 * request a rebind. executeBindings then re-reads and re-applies the colour group, the font group
 * or both, depending on which bits it takes. Bits: 0x1 colour value changed, 0x2 font value
 * changed, 0x4 config replaced, 0x8 full refresh.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class BillPaymentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps layout view IDs to array slots 6 to 17. Slots 0 to 5 are read too, but have no ID entry
     * here; they are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bill_image_view, 6);
        sViewsWithIds.put(R.id.enter_amount, 7);
        sViewsWithIds.put(R.id.line_separator, 8);
        sViewsWithIds.put(R.id.bill_amount_layout, 9);
        sViewsWithIds.put(R.id.claim_conditions_view, 10);
        sViewsWithIds.put(R.id.enter_line_separator, 11);
        sViewsWithIds.put(R.id.keypad, 12);
        sViewsWithIds.put(R.id.choose_number_layout, 13);
        sViewsWithIds.put(R.id.numbers_list, 14);
        sViewsWithIds.put(R.id.configure_new_connection_layout, 15);
        sViewsWithIds.put(R.id.configure_new_connection_iv, 16);
        sViewsWithIds.put(R.id.bill_submit_for_review, 17);
    }

    // views
    public final RelativeLayout billAmountLayout;

    public final ImageView billImageView;

    public final Button billSubmitForReview;

    public final RelativeLayout chooseNumberLayout;

    public final TextView claimConditionsView;

    public final ImageView configureNewConnectionIv;

    public final RelativeLayout configureNewConnectionLayout;

    public final TextView configureNewConnectionTextTv;

    public final CurrencySymbolView currencyView;

    public final TextView enterAmount;

    public final View enterLineSeparator;

    public final KeyboardlessEditText etAmount;

    public final TextView expTowards;

    public final ZetaWhiteKeyPad keypad;

    public final View lineSeparator;
    private final RelativeLayout mboundView0;

    public final NestedListView numbersList;

    public final Toolbar submitBillToolbar;

    private BindingViewModel mConfig;

    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public BillPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: slot 0 is the colour live data and slot 1 the font live data,
        // the reverse of the font-first order used by the address form binding.
        super(bindingComponent, root, 2);
        // Eighteen slots, indices 0 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.billAmountLayout = (RelativeLayout) bindings[9];
        this.billImageView = (ImageView) bindings[6];
        this.billSubmitForReview = (Button) bindings[17];
        this.chooseNumberLayout = (RelativeLayout) bindings[13];
        this.claimConditionsView = (TextView) bindings[10];
        this.configureNewConnectionIv = (ImageView) bindings[16];
        this.configureNewConnectionLayout = (RelativeLayout) bindings[15];
        this.configureNewConnectionTextTv = (TextView) bindings[4];
        // Tags are cleared only on the views that were found without an ID entry.
        this.configureNewConnectionTextTv.setTag(null);
        this.currencyView = (CurrencySymbolView) bindings[1];
        this.currencyView.setTag(null);
        this.enterAmount = (TextView) bindings[7];
        this.enterLineSeparator = (View) bindings[11];
        this.etAmount = (KeyboardlessEditText) bindings[2];
        this.etAmount.setTag(null);
        this.expTowards = (TextView) bindings[3];
        this.expTowards.setTag(null);
        this.keypad = (ZetaWhiteKeyPad) bindings[12];
        this.lineSeparator = (View) bindings[8];
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        this.numbersList = (NestedListView) bindings[14];
        this.submitBillToolbar = (Toolbar) bindings[5];
        this.submitBillToolbar.setTag(null);
        setRootTag(root);
        // Must follow all field assignments so that the first rebind sees every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than adding to it. 0x8 alone re-applies everything, because
            // 0xd and 0xe both contain it.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The config is the only variable this binding takes, under id 1.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so setting a new config refreshes both colour and font
            // and moves both observers to the new config's live data.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners that property id 1 changed, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 dispatches to the colour handler and slot 1 to the font handler. Returning true
        // marks that a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onColorChanged((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onFontChanged((MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }

    private boolean onColorChanged(MutableLiveData<ColorModel> color, int fieldId) {
        // Only fieldId 0 marks the colour group dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFontChanged(MutableLiveData<FontModel> font, int fieldId) {
        // Only fieldId 0 marks the font group dirty, using bit 0x2.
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
            // Snapshot then clear, both under the lock, so concurrent changes are deferred to the
            // next pass rather than dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<ColorModel> colorConfigColor = null;
        FontModel configFontValue = null;
        BindingViewModel config = mConfig;
        ColorModel configColorValue = null;
        MutableLiveData<FontModel> fontConfigFont = null;
        String configFontValueSecondaryFont = null;
        // Both colour ints stay 0 whenever the config, the colour live data or its value is null,
        // and 0 is still applied to the views.
        int configColorValueSecondaryTextColor = 0;
        int configColorValueTitleTextColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers a colour change, a replaced config, or a full refresh. For example, a
            // colour-only change leaves 0x1: 0x1 & 0xd is 1, 0x1 & 0xe is 0, so only the four
            // colour calls run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (config != null) {
                        // read config.color
                        colorConfigColor = config.color;
                    }
                    // Called even with a null live data, so observer slot 0 always points at the
                    // current config's colour object.
                    updateLiveDataRegistration(0, colorConfigColor);


                    if (colorConfigColor != null) {
                        // read config.color value
                        configColorValue = colorConfigColor.getValue();
                    }


                    // Both colours come from the same value object: the secondary colour goes to
                    // the connection text and the title colour goes to the amount views and the
                    // toolbar.
                    if (configColorValue != null) {
                        // read config.color value's secondary text color
                        configColorValueSecondaryTextColor = configColorValue.getSecondaryTextColor();
                        // read config.color value's title text color
                        configColorValueTitleTextColor = configColorValue.getTitleTextColor();
                    }
            }
            // 0xe covers a font change, a replaced config, or a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (config != null) {
                        // read config.font
                        fontConfigFont = config.font;
                    }
                    // Slot 1 follows the current config's font live data, including when it is
                    // null.
                    updateLiveDataRegistration(1, fontConfigFont);


                    if (fontConfigFont != null) {
                        // read config.font value
                        configFontValue = fontConfigFont.getValue();
                    }


                    if (configFontValue != null) {
                        // read config.font value's secondary font
                        configFontValueSecondaryFont = configFontValue.getSecondaryFont();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Both text views receive the same secondary font, which may be null.
            ViewStyler.setFont(this.configureNewConnectionTextTv, configFontValueSecondaryFont);
            ViewStyler.setFont(this.expTowards, configFontValueSecondaryFont);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyler.setTextColorWithAlpha(this.configureNewConnectionTextTv, configColorValueSecondaryTextColor, null);
            ViewStyler.setTextColorWithAlpha(this.currencyView, configColorValueTitleTextColor, null);
            ViewStyler.setTextColorWithAlpha(this.etAmount, configColorValueTitleTextColor, null);
            // The toolbar title and subtitle take the title colour, the same colour used by the
            // currency symbol and the amount field.
            ViewStyler.setToolbarTitleAndSubtitleColor(this.submitBillToolbar, configColorValueTitleTextColor);
        }
    }
}
