/*
 * Binds the views of a payment-options screen to a BindingViewModel, whose color, font and
 * drawable LiveData values restyle those views. The constructor maps the inflated hierarchy into
 * view fields and marks everything dirty. setConfig and the LiveData callbacks (onFieldChange and
 * its three helpers) only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes the flags under the lock, re-reads only the LiveData groups whose bits are set, and pushes
 * text colors, fonts and the title background onto the views. After construction every read and
 * write of the flag word happens inside synchronized (this), because it is the only state those
 * paths share.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class PaymentOptionsBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to bindings-array slots 20 to 34 for views found by id alone.
        // mapBindings fills slots 0 to 19 from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 20);
        sViewsWithIds.put(R.id.partial_payments_balance_view, 21);
        sViewsWithIds.put(R.id.list_scroll_view, 22);
        sViewsWithIds.put(R.id.cards_layout, 23);
        sViewsWithIds.put(R.id.add_money_modes, 24);
        sViewsWithIds.put(R.id.add_shadow_card_hook_layout, 25);
        sViewsWithIds.put(R.id.add_card_plus_icon, 26);
        sViewsWithIds.put(R.id.net_banking_hook_layout, 27);
        sViewsWithIds.put(R.id.net_banking_icon, 28);
        sViewsWithIds.put(R.id.imps_hook_layout, 29);
        sViewsWithIds.put(R.id.imps_icon, 30);
        sViewsWithIds.put(R.id.upi_layout, 31);
        sViewsWithIds.put(R.id.upi_icon, 32);
        sViewsWithIds.put(R.id.zeta_credit_layout, 33);
        sViewsWithIds.put(R.id.zeta_credit_icon, 34);
    }

    public final TextView addByCardSubtitle;
    public final TextView addByCardTitle;
    public final TextView addByImpsSubtitle;
    public final TextView addByImpsTitle;
    public final TextView addByNetBankingSubtitle;
    public final TextView addByNetBankingTitle;
    public final TextView addByUpiSubtitle;
    public final TextView addByUpiTitle;
    public final ImageView addCardPlusIcon;
    public final LinearLayout addMoneyModes;
    public final RelativeLayout addShadowCardHookLayout;
    public final TextView balanceAmountTv;
    public final LinearLayout cardsLayout;
    public final LinearLayout contentLayout;
    public final CurrencySymbolView currencyTv;
    public final RelativeLayout impsHookLayout;
    public final ImageView impsIcon;
    public final HorizontalScrollView listScrollView;
    /**
     * Root ScrollView at slot 0; it is kept only so its binding tag can be cleared.
     */
    private final ScrollView mboundView0;
    public final RelativeLayout netBankingHookLayout;
    public final ImageView netBankingIcon;
    public final TextView optionToPayBalanceTv;
    public final TextView otherPaymentOptionsTv;
    public final RelativeLayout partialPaymentsBalanceView;
    public final TextView selectCardText;
    public final TextView subtitleView;
    public final LinearLayout titleContainer;
    public final TextView titleView;
    public final ImageView upiIcon;
    public final RelativeLayout upiLayout;
    public final TextView zetaCreditBanner;
    public final ImageView zetaCreditIcon;
    public final RelativeLayout zetaCreditLayout;
    public final TextView zetaCreditSubtitle;
    public final TextView zetaCreditTitle;

    /**
     * Read once into a local at the start of executeBindings. A null config makes all three
     * LiveData null, so colors fall back to 0, fonts to null and the title background to null.
     */
    private BindingViewModel mConfig;

    // Dirty bits: 0x1 color, 0x2 font, 0x4 drawable, 0x8 config, 0x10 invalidate all.
    private long mDirtyFlags = -1L;

    /**
     * The 3 passed to super reserves three observer slots: 0 for color, 1 for font and 2 for
     * drawable. These are the ids that updateLiveDataRegistration registers and that onFieldChange
     * switches on.
     */
    public PaymentOptionsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 3);
        // The 35 is the array length: 20 tagged views plus the 15 id-only views listed in
        // sViewsWithIds.
        final Object[] bindings =
                mapBindings(bindingComponent, view, 35, sIncludes, sViewsWithIds);
        this.addByCardSubtitle = (TextView) bindings[10];
        // Clears the binding tag once the view is captured. Only tagged views get this call;
        // id-only views such as addCardPlusIcon are left as they are.
        this.addByCardSubtitle.setTag(null);
        this.addByCardTitle = (TextView) bindings[9];
        this.addByCardTitle.setTag(null);
        this.addByImpsSubtitle = (TextView) bindings[14];
        this.addByImpsSubtitle.setTag(null);
        this.addByImpsTitle = (TextView) bindings[13];
        this.addByImpsTitle.setTag(null);
        this.addByNetBankingSubtitle = (TextView) bindings[12];
        this.addByNetBankingSubtitle.setTag(null);
        this.addByNetBankingTitle = (TextView) bindings[11];
        this.addByNetBankingTitle.setTag(null);
        this.addByUpiSubtitle = (TextView) bindings[16];
        this.addByUpiSubtitle.setTag(null);
        this.addByUpiTitle = (TextView) bindings[15];
        this.addByUpiTitle.setTag(null);
        this.addCardPlusIcon = (ImageView) bindings[26];
        this.addMoneyModes = (LinearLayout) bindings[24];
        this.addShadowCardHookLayout = (RelativeLayout) bindings[25];
        this.balanceAmountTv = (TextView) bindings[7];
        this.balanceAmountTv.setTag(null);
        this.cardsLayout = (LinearLayout) bindings[23];
        this.contentLayout = (LinearLayout) bindings[20];
        this.currencyTv = (CurrencySymbolView) bindings[6];
        this.currencyTv.setTag(null);
        this.impsHookLayout = (RelativeLayout) bindings[29];
        this.impsIcon = (ImageView) bindings[30];
        this.listScrollView = (HorizontalScrollView) bindings[22];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.netBankingHookLayout = (RelativeLayout) bindings[27];
        this.netBankingIcon = (ImageView) bindings[28];
        this.optionToPayBalanceTv = (TextView) bindings[5];
        this.optionToPayBalanceTv.setTag(null);
        this.otherPaymentOptionsTv = (TextView) bindings[8];
        this.otherPaymentOptionsTv.setTag(null);
        this.partialPaymentsBalanceView = (RelativeLayout) bindings[21];
        this.selectCardText = (TextView) bindings[4];
        this.selectCardText.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.titleContainer = (LinearLayout) bindings[1];
        this.titleContainer.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.upiIcon = (ImageView) bindings[32];
        this.upiLayout = (RelativeLayout) bindings[31];
        this.zetaCreditBanner = (TextView) bindings[18];
        this.zetaCreditBanner.setTag(null);
        this.zetaCreditIcon = (ImageView) bindings[34];
        this.zetaCreditLayout = (RelativeLayout) bindings[33];
        this.zetaCreditSubtitle = (TextView) bindings[19];
        this.zetaCreditSubtitle.setTag(null);
        this.zetaCreditTitle = (TextView) bindings[17];
        this.zetaCreditTitle.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(view);
        // Replaces the initial -1 flags with the invalidate-all bit, so the first executeBindings
        // runs the color, font and drawable groups.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x10 lies inside every group mask (0x19, 0x1a, 0x1c) and
     * already covers any bits that were pending.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the -1 value before the constructor finishes and
     * the 0x10 it leaves behind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 1 is handled, and the cast throws ClassCastException for a
     * non-BindingViewModel. Any other id returns false so the caller knows it was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the config bit 0x8, which is part of all three group masks. A new config, or null,
     * therefore makes the next pass re-read color, font and drawable and move the observers onto
     * the new LiveData objects.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that updateLiveDataRegistration used. Returning true tells the base
     * class the change dirtied this binding, and the base class then schedules a rebind. Unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
            case 1:
                return onChangeFont((android.arch.lifecycle.MutableLiveData<FontModel>) object, fieldId);
            case 2:
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets only the color bit. Example: 0x1 & 0x19 is nonzero but 0x1 & 0x1a and 0x1 & 0x1c are 0,
     * so the next pass reapplies text colors and leaves fonts and the background alone.
     */
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> config, int fieldId) {
        // LiveData value changes arrive with fieldId 0; any other field id is ignored and reports
        // no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Font counterpart of onChangeColor. Bit 0x2 only meets the 0x1a mask, so only setFont calls
     * run.
     */
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> config, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Drawable counterpart. Bit 0x4 only meets the 0x1c mask, so only the titleContainer
     * background is reset.
     */
    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> config, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the flags inside one lock. A change that lands while views are being styled
     * sets fresh bits and triggers another pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0 and null) only reach views through blocks guarded by the same mask
        // that would have filled them, so a skipped group never overwrites views with defaults.
        android.arch.lifecycle.MutableLiveData<ColorModel> configColor = null;
        int configColorTextColorDark = 0;
        int configColorTextColorLight = 0;
        String configFontFontRegular = null;
        String configFontFontSemiBold = null;
        Drawable configDrawableBackgroundDrawable = null;
        android.arch.lifecycle.MutableLiveData<FontModel> configFont = null;
        android.arch.lifecycle.MutableLiveData<DrawableModel> configDrawable = null;
        BindingViewModel Config = mConfig;
        DrawableModel drawableGetDrawableModel = null;
        FontModel fontGetFontModel = null;
        ColorModel colorGetColorModel = null;

        // 0x1f is the union of all five bits; when none is set, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is color, config and invalidate-all. Any of these means the color LiveData or
            // its value may have changed.
            if ((dirtyFlags & 0x19L) != 0) {
                if (Config != null) {
                    configColor = Config.color;
                }
                // Re-registers slot 0 on the current color LiveData. Passing null when there is no
                // config removes the observer from the previous one.
                updateLiveDataRegistration(0, configColor);

                // A LiveData that has never been set returns null here, which leaves both text
                // colors at 0.
                colorGetColorModel = configColor != null ? configColor.getValue() : null;

                if (colorGetColorModel != null) {
                    configColorTextColorDark = colorGetColorModel.getTextColorDark();
                    configColorTextColorLight = colorGetColorModel.getTextColorLight();
                }
            }
            // 0x1a is font, config and invalidate-all.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (Config != null) {
                    configFont = Config.font;
                }
                updateLiveDataRegistration(1, configFont);

                // A null FontModel leaves both font names null, and those nulls are passed to
                // setFont.
                fontGetFontModel = configFont != null ? configFont.getValue() : null;

                if (fontGetFontModel != null) {
                    configFontFontRegular = fontGetFontModel.getFontRegular();
                    configFontFontSemiBold = fontGetFontModel.getFontSemiBold();
                }
            }
            // 0x1c is drawable, config and invalidate-all.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (Config != null) {
                    configDrawable = Config.drawable;
                }
                updateLiveDataRegistration(2, configDrawable);

                drawableGetDrawableModel = configDrawable != null ? configDrawable.getValue() : null;

                if (drawableGetDrawableModel != null) {
                    configDrawableBackgroundDrawable = drawableGetDrawableModel.getBackgroundDrawable();
                }
            }
        }
        // Header views use the light color and the option rows use the dark color. Subtitle-style
        // texts pass the alpha string "80", and titles, the currency view, the balance-free banner
        // and the credit title pass null.
        if ((dirtyFlags & 0x19L) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.addByCardSubtitle, configColorTextColorDark, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.addByCardTitle, configColorTextColorDark, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.addByImpsSubtitle, configColorTextColorDark, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.addByImpsTitle, configColorTextColorDark, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.addByNetBankingSubtitle, configColorTextColorDark, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.addByNetBankingTitle, configColorTextColorDark, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.addByUpiSubtitle, configColorTextColorDark, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.addByUpiTitle, configColorTextColorDark, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.balanceAmountTv, configColorTextColorDark, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.currencyTv, configColorTextColorDark, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.optionToPayBalanceTv, configColorTextColorDark, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.otherPaymentOptionsTv, configColorTextColorDark, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.selectCardText, configColorTextColorDark, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.subtitleView, configColorTextColorLight, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.titleView, configColorTextColorLight, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.zetaCreditBanner, configColorTextColorLight, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.zetaCreditSubtitle, configColorTextColorDark, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.zetaCreditTitle, configColorTextColorDark, null);
        }
        // subtitleView alone gets the regular font and the other listed views get semi-bold. The
        // option subtitles, currencyTv and zetaCreditSubtitle get no font call and keep their
        // layout font.
        if ((dirtyFlags & 0x1aL) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.addByCardTitle, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.addByImpsTitle, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.addByNetBankingTitle, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.addByUpiTitle, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.balanceAmountTv, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.optionToPayBalanceTv, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.otherPaymentOptionsTv, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.selectCardText, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.subtitleView, configFontFontRegular);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.titleView, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.zetaCreditBanner, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.zetaCreditTitle, configFontFontSemiBold);
        }
        // Only titleContainer takes the themed background, and it receives null when no
        // DrawableModel value exists.
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.titleContainer, configDrawableBackgroundDrawable);
        }
    }
}
