/*
 * Binds a theme view model to a card settings screen and colours three text views, two list items
 * and a title, with the theme's primary text colour. Changes arrive three ways: an emission from
 * the config's colour LiveData sets bit 0x1, setConfig sets 0x2 and invalidateAll sets 0x4. Each
 * of them then requests a rebind. executeBindings consumes these bits under the lock, re-registers
 * the colour observer on the current config, reads the colour and applies it. Every other view in
 * the layout is only found by id and exposed as a public field for the calling code to drive.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.NestedListView;

import me.grantland.widget.AutofitTextView;

public class SuperCardSettingsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps 31 view ids to slots 4 to 34 of the bindings array; none of these views has a bound
     * expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.manage_title, 5);
        sViewsWithIds.put(R.id.settings_header, 6);
        sViewsWithIds.put(R.id.card_provider_logo_iv, 7);
        sViewsWithIds.put(R.id.card_meta_data_container, 8);
        sViewsWithIds.put(R.id.you_text, 9);
        sViewsWithIds.put(R.id.super_card_number_tv, 10);
        sViewsWithIds.put(R.id.block_temporarily_container, 11);
        sViewsWithIds.put(R.id.block_temporarily_switch, 12);
        sViewsWithIds.put(R.id.block_temporarily_label, 13);
        sViewsWithIds.put(R.id.set_pin_btn, 14);
        sViewsWithIds.put(R.id.secure_shield_layout, 15);
        sViewsWithIds.put(R.id.shimmer_view_container, 16);
        sViewsWithIds.put(R.id.icon_view, 17);
        sViewsWithIds.put(R.id.title_view, 18);
        sViewsWithIds.put(R.id.subtitle_view, 19);
        sViewsWithIds.put(R.id.progress_percentage_view, 20);
        sViewsWithIds.put(R.id.progress_percentage_label, 21);
        sViewsWithIds.put(R.id.super_shield_progress_bar_bg, 22);
        sViewsWithIds.put(R.id.super_shield_progress_bar, 23);
        sViewsWithIds.put(R.id.hide_card_btn, 24);
        sViewsWithIds.put(R.id.delete_card_btn, 25);
        sViewsWithIds.put(R.id.hide_settings_btn, 26);
        sViewsWithIds.put(R.id.super_card_settings_lv, 27);
        sViewsWithIds.put(R.id.configure_settings_tv, 28);
        sViewsWithIds.put(R.id.manage_add_on_cards_layout, 29);
        sViewsWithIds.put(R.id.add_on_card_illustration, 30);
        sViewsWithIds.put(R.id.first_dot, 31);
        sViewsWithIds.put(R.id.second_dot, 32);
        sViewsWithIds.put(R.id.manage_add_on_cards_btn, 33);
        sViewsWithIds.put(R.id.dialogbg, 34);
    }

    public final ImageView addOnCardIllustration;
    public final RelativeLayout blockTemporarilyContainer;
    public final TextView blockTemporarilyLabel;
    public final SwitchCompat blockTemporarilySwitch;
    public final LinearLayout cardMetaDataContainer;
    public final ImageView cardProviderLogoIv;
    public final TextView configureSettingsTv;
    public final TextView deleteCardBtn;
    public final View dialogbg;
    public final ImageView firstDot;
    public final TextView firstListItem;
    public final TextView hideCardBtn;
    public final TextView hideSettingsBtn;
    public final ImageView iconView;
    public final Button manageAddOnCardsBtn;
    public final RelativeLayout manageAddOnCardsLayout;
    public final TextView manageTitle;
    public final TextView progressPercentageLabel;
    public final TextView progressPercentageView;
    public final ImageView secondDot;
    public final TextView secondListItem;
    public final RelativeLayout secureShieldLayout;
    public final TextView setPinBtn;
    public final RelativeLayout settingsHeader;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final TextView subtitleView;
    public final AutofitTextView superCardNumberTv;
    public final NestedListView superCardSettingsLv;
    public final ProgressBar superShieldProgressBar;
    public final View superShieldProgressBarBg;
    public final TextView title;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final TextView youText;
    private BindingViewModel mConfig;
    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to exactly 0x4.
     */
    private long mDirtyFlags = -1;
    /**
     * The root layout, kept private because it has no id of its own.
     */
    private final RelativeLayout mboundView0;
    public SuperCardSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed local field: the config's colour LiveData under id 0.
        super(bindingComponent, root, 1);
        // Fills 35 slots: slot 0 is the root, slots 1 to 3 are the two list items and the title,
        // and slots 4 to 34 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.addOnCardIllustration = (ImageView) bindings[30];
        this.blockTemporarilyContainer = (RelativeLayout) bindings[11];
        this.blockTemporarilyLabel = (TextView) bindings[13];
        this.blockTemporarilySwitch = (SwitchCompat) bindings[12];
        this.cardMetaDataContainer = (LinearLayout) bindings[8];
        this.cardProviderLogoIv = (ImageView) bindings[7];
        this.configureSettingsTv = (TextView) bindings[28];
        this.deleteCardBtn = (TextView) bindings[25];
        this.dialogbg = (View) bindings[34];
        this.firstDot = (ImageView) bindings[31];
        // Only the four bound views, slots 0 to 3, have their tags cleared after mapping.
        this.firstListItem = (TextView) bindings[1];
        this.firstListItem.setTag(null);
        this.hideCardBtn = (TextView) bindings[24];
        this.hideSettingsBtn = (TextView) bindings[26];
        this.iconView = (ImageView) bindings[17];
        this.manageAddOnCardsBtn = (Button) bindings[33];
        this.manageAddOnCardsLayout = (RelativeLayout) bindings[29];
        this.manageTitle = (TextView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressPercentageLabel = (TextView) bindings[21];
        this.progressPercentageView = (TextView) bindings[20];
        this.secondDot = (ImageView) bindings[32];
        this.secondListItem = (TextView) bindings[2];
        this.secondListItem.setTag(null);
        this.secureShieldLayout = (RelativeLayout) bindings[15];
        this.setPinBtn = (TextView) bindings[14];
        this.settingsHeader = (RelativeLayout) bindings[6];
        this.shimmerViewContainer = (ShimmerFrameLayout) bindings[16];
        this.subtitleView = (TextView) bindings[19];
        this.superCardNumberTv = (AutofitTextView) bindings[10];
        this.superCardSettingsLv = (NestedListView) bindings[27];
        this.superShieldProgressBar = (ProgressBar) bindings[23];
        this.superShieldProgressBarBg = (View) bindings[22];
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.titleView = (TextView) bindings[18];
        this.toolbar = (Toolbar) bindings[4];
        this.youText = (TextView) bindings[9];
        // Links this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Runs a first pass so the three text views get a colour even before any config is set;
        // without one that colour is 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in mask 0x7, so a full invalidation recomputes and reapplies the colour.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 1 is the config variable
        if (1 == variableId) {
            // A value of any other type fails this cast with a ClassCastException.
            setConfig((BindingViewModel) variable);
        } else {
            // Unknown variable ids are refused by returning false, and the config and dirty bits
            // stay as they were.
            variableSet = false;
        }
        return variableSet;

    }

    public void setConfig(BindingViewModel Config) {
        // The reference is stored before the bit is set, so the pass that follows reads the new
        // config.
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of variable id 1, then schedules the pass instead of
        // restyling at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed here; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> color, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            // Bit 0x1 means the colour value emitted by the LiveData changed, so the next pass
            // re-reads it.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int textColor = 0;
        // Takes a snapshot and clears the flags under the lock, so changes made during the pass
        // set new bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingViewModel Config = mConfig;
        // Every bit falls in mask 0x7, so any of the three causes runs the full read and apply.
        if ((dirtyFlags & 0x7L) != 0) {
            android.arch.lifecycle.MutableLiveData<ColorModel> color = null;
            if (Config != null) {
                color = Config.color;
            }
            // Re-registers local field 0 on the current colour LiveData, or clears it when the
            // config is null, so the next emission reaches onChangeColor.
            updateLiveDataRegistration(0, color);
            ColorModel colorModel = null;
            if (color != null) {
                colorModel = color.getValue();
            }
            // Example: a null config leaves color and colorModel null, so textColor stays 0 and 0
            // is written to all three views.
            if (colorModel != null) {
                textColor = colorModel.getPrimaryTextColor();
            }
        }
        // Applies the primary text colour to both list items and the title in one step.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewStyler.setTextColorWithAlpha(this.firstListItem, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.secondListItem, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.title, textColor, null);
        }
    }
}
