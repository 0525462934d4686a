/*
 * Themes the UPI id entry layout from the color LiveData of a BindingViewModel. The root gets the
 * primary color as its background, both action buttons get the button color as their background,
 * and the selected id text gets the light text color. The constructor resolves the views and
 * invalidates. setConfig and color changes set dirty bits under the lock and request a rebind, and
 * executeBindings takes the bits and reapplies all four styles at once. The bits are 0x1 color
 * changed, 0x2 new config and 0x4 full invalidation.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class UpiIdEntryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Untagged views are found by resource id into slots 4 to 15; the tagged views with bindings
     * occupy slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.used_id_layout, 6);
        sViewsWithIds.put(R.id.used_id_list, 7);
        sViewsWithIds.put(R.id.enter_upi_layout, 8);
        sViewsWithIds.put(R.id.upi_id, 9);
        sViewsWithIds.put(R.id.upi_id_details_layout, 10);
        sViewsWithIds.put(R.id.id_header, 11);
        sViewsWithIds.put(R.id.edit_id_button, 12);
        sViewsWithIds.put(R.id.enter_amount_layout, 13);
        sViewsWithIds.put(R.id.money_to_be_added, 14);
        sViewsWithIds.put(R.id.wrong_money_entered, 15);
    }

    public final ImageView editIdButton;
    public final LinearLayout enterAmountLayout;
    public final Button enterIdBtn;
    public final Button enterMoneyBtn;
    public final LinearLayout enterUpiLayout;
    public final TextView headerTitle;
    public final TextView idHeader;
    private final LinearLayout rootLayout;
    public final EditText moneyToBeAdded;
    public final TextView selectedUpiId;
    public final Toolbar toolbar;
    public final EditText upiId;
    public final RelativeLayout upiIdDetailsLayout;
    public final LinearLayout usedIdLayout;
    public final ListView usedIdList;
    public final TextView wrongMoneyEntered;
    private BindingViewModel config;
    private long dirtyFlags = -1L;
    public UpiIdEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for config.color.
        super(bindingComponent, root, 1);
        // Sixteen slots: root at 0, the id button at 1, the selected id text at 2, the money
        // button at 3, then the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.editIdButton = (ImageView
        ) bindings[12];
        this.enterAmountLayout = (LinearLayout
        ) bindings[13];
        this.enterIdBtn = (Button
        ) bindings[1];
        this.enterIdBtn.setTag(null);
        this.enterMoneyBtn = (Button
        ) bindings[3];
        this.enterMoneyBtn.setTag(null);
        this.enterUpiLayout = (LinearLayout
        ) bindings[8];
        this.headerTitle = (TextView
        ) bindings[5];
        this.idHeader = (TextView
        ) bindings[11];
        this.rootLayout = (LinearLayout
        ) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyToBeAdded = (EditText
        ) bindings[14];
        this.selectedUpiId = (TextView
        ) bindings[2];
        this.selectedUpiId.setTag(null);
        this.toolbar = (Toolbar
        ) bindings[4];
        this.upiId = (EditText
        ) bindings[9];
        this.upiIdDetailsLayout = (RelativeLayout
        ) bindings[10];
        this.usedIdLayout = (LinearLayout
        ) bindings[6];
        this.usedIdList = (ListView
        ) bindings[7];
        this.wrongMoneyEntered = (TextView
        ) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits; 0x4 passes the 0x7 mask, so the first pass
            // styles every bound view.
            dirtyFlags = 0x4L;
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
        if (1 == variableId) {
            // Only id 1 is handled; other ids return false, and a value of another type for id 1
            // fails at the cast.
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel config) {
        this.config = config;
        synchronized (this) {
            // Config is stored before the bit is set so the rebind reads the new value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> object, int fieldId) {
        // fieldId 0 counts as a value change of the color LiveData; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a change that lands during this pass sets new bits
            // and schedules another pass.
            this.dirtyFlags = 0;
        }
        int enterIdBtnBackgroundTint = 0;
        int rootLayoutBackgroundTint = 0;
        int selectedUpiIdTextColor = 0;
        BindingViewModel config = this.config;
        String selectedUpiIdFontPath = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> configColor = null;
        in.zeta.apollo.themeconfig.model.ColorModel configColorGet = null;
        // Any of the three bits triggers the read. Example: setConfig(null) leaves dirtyFlags at
        // 0x2, 0x2 & 0x7 is 2, and with no config all three colors stay 0.
        if ((dirtyFlags & 0x7L) != 0) {
            if (config != null) {
                // read config.color
                configColor = config.color;
            }
            // Points slot 0 at the current config's color LiveData, so its later updates come back
            // through onFieldChange.
            updateLiveDataRegistration(0, configColor);

            if (configColor != null) {
                // read config.color.getValue()
                configColorGet = configColor.getValue();
            }
            // The primary and button colors are applied below as plain color backgrounds, not as
            // tints.
            if (configColorGet != null) {
                // read config.color.getValue().getPrimaryColor()
                rootLayoutBackgroundTint = configColorGet.getPrimaryColor();
                // read config.color.getValue().getTextColorLight()
                selectedUpiIdTextColor = configColorGet.getTextColorLight();
                // read config.color.getValue().getButtonColor()
                enterIdBtnBackgroundTint = configColorGet.getButtonColor();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each color int becomes a ColorDrawable set as the view's background, replacing any
            // background from the layout; enterMoneyBtn uses the same button color as enterIdBtn.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.enterIdBtn, android.databinding.adapters.Converters.convertColorToDrawable(enterIdBtnBackgroundTint));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.enterMoneyBtn, android.databinding.adapters.Converters.convertColorToDrawable(enterIdBtnBackgroundTint));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(rootLayoutBackgroundTint));
            // The font path local gets no value in this method, so null is passed as the font.
            ViewStyler.setColorAndFont(this.selectedUpiId, selectedUpiIdTextColor, selectedUpiIdFontPath);
        }
    }
}
