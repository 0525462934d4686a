/*
 * Binds the bill images and amount screen to a theme BindingViewModel, pushing its color and font
 * LiveData values onto the screen's text views. The constructor resolves the views, then
 * invalidateAll marks everything dirty so the first executeBindings pass styles the whole screen.
 * setConfig and the two LiveData observers only record bits in dirtyFlags under a lock and request
 * a rebind. executeBindings later takes those bits and re-reads the color branch, the font branch
 * or both. Bit 0x1 means color changed, 0x2 font changed, 0x4 a new config and 0x8 a full
 * invalidation.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

public class BillAmountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found by resource id; each entry maps an id to its slot in
     * the bindings array, after the tagged slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_bill_images_and_amount, 9);
        sViewsWithIds.put(R.id.pdf_layout, 10);
        sViewsWithIds.put(R.id.pdf_icon, 11);
        sViewsWithIds.put(R.id.pdf_subtitle, 12);
        sViewsWithIds.put(R.id.delete_icon, 13);
        sViewsWithIds.put(R.id.billImagesViewPager, 14);
        sViewsWithIds.put(R.id.total_amount_layout, 15);
        sViewsWithIds.put(R.id.enter_amount_layout, 16);
        sViewsWithIds.put(R.id.line_separator, 17);
        sViewsWithIds.put(R.id.enter_amount_et, 18);
        sViewsWithIds.put(R.id.proceed_to_submit_bill, 19);
    }

    public final TextView billDeclarationTextTv;
    public final ZetaViewPager billImagesViewPager;
    public final CurrencySymbolView currencyViewTotalAmount;
    public final ImageView deleteIcon;
    public final CurrencySymbolView enterAmountCurrencyView;
    public final EditText enterAmountEt;
    public final RelativeLayout enterAmountLayout;
    public final TextView enterAmountText;
    public final View lineSeparator;
    private final ScrollView rootScrollView;
    public final ImageView pdfIcon;
    public final RelativeLayout pdfLayout;
    public final TextView pdfSubtitle;
    public final TextView pdfTitle;
    public final Button proceedToSubmitBill;
    public final Toolbar toolbarBillImagesAndAmount;
    public final TextView toolbarTitleBillImagesAndAmount;
    public final TextView totalAmountKeyTv;
    public final RelativeLayout totalAmountLayout;
    public final TextView totalAmountValueTv;
    /**
     * May be null, in which case executeBindings falls back to color 0 and a null font path.
     */
    private BindingViewModel config;
    /**
     * Pending-change bits, guarded by this object's lock; the constructor's invalidateAll replaces
     * this initial value with 0x8.
     */
    private long dirtyFlags = -1L;
    public BillAmountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable slots: slot 0 for config.color and slot 1 for config.font,
        // matching the ids in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        // Twenty slots, one per tagged or id-mapped view: tagged views fill 0 to 8 and id-mapped
        // views fill 9 to 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.billDeclarationTextTv = (TextView
        ) bindings[8];
        this.billDeclarationTextTv.setTag(null);
        this.billImagesViewPager = (ZetaViewPager
        ) bindings[14];
        this.currencyViewTotalAmount = (CurrencySymbolView
        ) bindings[4];
        this.currencyViewTotalAmount.setTag(null);
        this.deleteIcon = (ImageView
        ) bindings[13];
        this.enterAmountCurrencyView = (CurrencySymbolView
        ) bindings[7];
        this.enterAmountCurrencyView.setTag(null);
        this.enterAmountEt = (EditText
        ) bindings[18];
        this.enterAmountLayout = (RelativeLayout
        ) bindings[16];
        this.enterAmountText = (TextView
        ) bindings[6];
        this.enterAmountText.setTag(null);
        this.lineSeparator = (View
        ) bindings[17];
        this.rootScrollView = (ScrollView
        ) bindings[0];
        this.rootScrollView.setTag(null);
        this.pdfIcon = (ImageView
        ) bindings[11];
        this.pdfLayout = (RelativeLayout
        ) bindings[10];
        this.pdfSubtitle = (TextView
        ) bindings[12];
        this.pdfTitle = (TextView
        ) bindings[2];
        this.pdfTitle.setTag(null);
        this.proceedToSubmitBill = (Button
        ) bindings[19];
        this.toolbarBillImagesAndAmount = (Toolbar
        ) bindings[9];
        this.toolbarTitleBillImagesAndAmount = (TextView
        ) bindings[1];
        this.toolbarTitleBillImagesAndAmount.setTag(null);
        this.totalAmountKeyTv = (TextView
        ) bindings[3];
        this.totalAmountKeyTv.setTag(null);
        this.totalAmountLayout = (RelativeLayout
        ) bindings[15];
        this.totalAmountValueTv = (TextView
        ) bindings[5];
        this.totalAmountValueTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, because 0x8 passes both the color mask 0xd and the font mask
            // 0xe, so it covers any bits already pending.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; other ids return false and change
        // nothing, and a value for id 1 that is not a BindingViewModel fails at the cast.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel config) {
        // The field is written before the dirty bit so the rebind reads the new config; 0x4 lies
        // in both masks, so a new config restyles both colors and fonts.
        this.config = config;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the color LiveData
        // and 1 the font LiveData; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1:
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> object, int fieldId) {
        // Only fieldId 0 counts as a change; bit 0x1 makes the next pass redo colors but skip
        // fonts, because 0x1 & 0xe is 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> object, int fieldId) {
        // Bit 0x2 passes the font mask 0xe but not the color mask 0xd, so only fonts are
        // reapplied.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear the bits under the lock; a change that arrives while the views are
            // being updated sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String billDeclarationTextTvFontPath = null;
        int totalAmountKeyTvColor = 0;
        int toolbarTitleBillImagesAndAmountColor = 0;
        BindingViewModel config = this.config;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> configColor = null;
        in.zeta.apollo.themeconfig.model.ColorModel configColorGet = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> configFont = null;
        in.zeta.apollo.themeconfig.model.FontModel configFontGet = null;
        // 0xd combines color 0x1, config 0x4 and invalidate 0x8. Example: a color-only update
        // leaves dirtyFlags at 0x1, and 0x1 & 0xd is 1, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {
            if (config != null) {
                // read config.color
                configColor = config.color;
            }
            // Runs even when configColor is null, keeping slot 0 on the current config's color
            // LiveData so later color changes arrive through onFieldChange.
            updateLiveDataRegistration(0, configColor);

            if (configColor != null) {
                // read config.color.getValue()
                configColorGet = configColor.getValue();
            }
            // With no config, LiveData or value, both colors stay 0 and are still applied below.
            if (configColorGet != null) {
                // read config.color.getValue().getTextColor()
                totalAmountKeyTvColor = configColorGet.getTextColor();
                // read config.color.getValue().getToolbarTitleColor()
                toolbarTitleBillImagesAndAmountColor = configColorGet.getToolbarTitleColor();
            }
        }
        // 0xe combines font 0x2, config 0x4 and invalidate 0x8; a font-only change of 0x2 skipped
        // the color block above.
        if ((dirtyFlags & 0xeL) != 0) {
            if (config != null) {
                // read config.font
                configFont = config.font;
            }
            updateLiveDataRegistration(1, configFont);

            if (configFont != null) {
                // read config.font.getValue()
                configFontGet = configFont.getValue();
            }
            // This one label font is shared by the four text views below; it stays null when no
            // font value is present.
            if (configFontGet != null) {
                // read config.font.getValue().getLabelFont()
                billDeclarationTextTvFontPath = configFontGet.getLabelFont();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewStyler.setFont(this.billDeclarationTextTv, billDeclarationTextTvFontPath);
            ViewStyler.setFont(this.enterAmountText, billDeclarationTextTvFontPath);
            ViewStyler.setFont(this.totalAmountKeyTv, billDeclarationTextTvFontPath);
            ViewStyler.setFont(this.totalAmountValueTv, billDeclarationTextTvFontPath);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Every view here takes the text color except the toolbar title, which uses the
            // separate toolbar title color.
            this.billDeclarationTextTv.setTextColor(totalAmountKeyTvColor);
            ViewStyler.setColorAndFont(this.currencyViewTotalAmount, totalAmountKeyTvColor, (String) null);
            ViewStyler.setColorAndFont(this.enterAmountCurrencyView, totalAmountKeyTvColor, (String) null);
            ViewStyler.setColorAndFont(this.pdfTitle, totalAmountKeyTvColor, (String) null);
            ViewStyler.setColorAndFont(this.toolbarTitleBillImagesAndAmount, toolbarTitleBillImagesAndAmountColor, (String) null);
            ViewStyler.setColorAndFont(this.totalAmountValueTv, totalAmountKeyTvColor, (String) null);
        }
    }
}
