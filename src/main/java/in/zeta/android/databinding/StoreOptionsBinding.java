/*
 * Binds a theme view model to a store options form and paints nine text views with the theme's
 * secondary text colour. Only the config's colour LiveData is observed. Its emissions, setConfig
 * and invalidateAll each set one bit in mDirtyFlags (0x1, 0x2 and 0x4) and request a rebind.
 * executeBindings takes and clears those bits under the lock. If any bit is set, it re-registers
 * the colour observer, reads the current colour and applies it to all nine views. The remaining
 * views are only looked up by id and exposed as fields.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class StoreOptionsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps 23 view ids to slots 10 to 32 of the bindings array; these views carry no bound
     * expression and are only exposed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.store_illustration, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.card, 13);
        sViewsWithIds.put(R.id.tv_store_name_key, 14);
        sViewsWithIds.put(R.id.et_store_name, 15);
        sViewsWithIds.put(R.id.line_separator, 16);
        sViewsWithIds.put(R.id.tv_options_title, 17);
        sViewsWithIds.put(R.id.meal_icon, 18);
        sViewsWithIds.put(R.id.meal_checkbox, 19);
        sViewsWithIds.put(R.id.grocery_icon, 20);
        sViewsWithIds.put(R.id.groceries_checkbox, 21);
        sViewsWithIds.put(R.id.alcohol_icon, 22);
        sViewsWithIds.put(R.id.alcohol_checkbox, 23);
        sViewsWithIds.put(R.id.home_needs_icon, 24);
        sViewsWithIds.put(R.id.home_needs_checkbox, 25);
        sViewsWithIds.put(R.id.fuel_icon, 26);
        sViewsWithIds.put(R.id.fuel_checkbox, 27);
        sViewsWithIds.put(R.id.otc_medicine_checkbox, 28);
        sViewsWithIds.put(R.id.prescription_drugs_checkbox, 29);
        sViewsWithIds.put(R.id.medical_consultation_checkbox, 30);
        sViewsWithIds.put(R.id.inpatient_hospital_checkbox, 31);
        sViewsWithIds.put(R.id.btn_save, 32);
    }

    public final CheckBox alcoholCheckbox;
    public final ImageView alcoholIcon;
    public final Button btnSave;
    public final RelativeLayout card;
    public final EditText etStoreName;
    public final CheckBox fuelCheckbox;
    public final ImageView fuelIcon;
    public final CheckBox groceriesCheckbox;
    public final ImageView groceryIcon;
    public final TextView header;
    public final CheckBox homeNeedsCheckbox;
    public final ImageView homeNeedsIcon;
    public final CheckBox inpatientHospitalCheckbox;
    public final View lineSeparator;
    public final CheckBox mealCheckbox;
    public final ImageView mealIcon;
    public final CheckBox medicalConsultationCheckbox;
    public final ScrollView optionsScrollview;
    public final CheckBox otcMedicineCheckbox;
    public final CheckBox prescriptionDrugsCheckbox;
    public final ImageView storeIllustration;
    public final Toolbar toolbar;
    public final TextView tvAlcohol;
    public final TextView tvFuel;
    public final TextView tvGroceries;
    public final TextView tvHomeNeeds;
    public final TextView tvMeals;
    public final TextView tvOptionsTitle;
    public final TextView tvStoreNameKey;
    private BindingViewModel mConfig;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 0x4.
     */
    private long mDirtyFlags = -1;
    /**
     * Four bound text views with no id in the layout, reachable only through these private fields.
     */
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public StoreOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed local field: the config's colour LiveData under id 0.
        super(bindingComponent, root, 1);
        // Fills 33 slots: slot 0 is the root scroll view, slots 1 to 9 are the bound text views,
        // and slots 10 to 32 are the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.alcoholCheckbox = (CheckBox) bindings[23];
        this.alcoholIcon = (ImageView) bindings[22];
        this.btnSave = (Button) bindings[32];
        this.card = (RelativeLayout) bindings[13];
        this.etStoreName = (EditText) bindings[15];
        this.fuelCheckbox = (CheckBox) bindings[27];
        this.fuelIcon = (ImageView) bindings[26];
        this.groceriesCheckbox = (CheckBox) bindings[21];
        this.groceryIcon = (ImageView) bindings[20];
        this.header = (TextView) bindings[12];
        this.homeNeedsCheckbox = (CheckBox) bindings[25];
        this.homeNeedsIcon = (ImageView) bindings[24];
        this.inpatientHospitalCheckbox = (CheckBox) bindings[31];
        this.lineSeparator = (View) bindings[16];
        // Each bound view's tag is cleared once it has been mapped; the views found only by id are
        // not touched here.
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mealCheckbox = (CheckBox) bindings[19];
        this.mealIcon = (ImageView) bindings[18];
        this.medicalConsultationCheckbox = (CheckBox) bindings[30];
        this.optionsScrollview = (ScrollView) bindings[0];
        this.optionsScrollview.setTag(null);
        this.otcMedicineCheckbox = (CheckBox) bindings[28];
        this.prescriptionDrugsCheckbox = (CheckBox) bindings[29];
        this.storeIllustration = (ImageView) bindings[10];
        this.toolbar = (Toolbar) bindings[11];
        this.tvAlcohol = (TextView) bindings[3];
        this.tvAlcohol.setTag(null);
        this.tvFuel = (TextView) bindings[5];
        this.tvFuel.setTag(null);
        this.tvGroceries = (TextView) bindings[2];
        this.tvGroceries.setTag(null);
        this.tvHomeNeeds = (TextView) bindings[4];
        this.tvHomeNeeds.setTag(null);
        this.tvMeals = (TextView) bindings[1];
        this.tvMeals.setTag(null);
        this.tvOptionsTitle = (TextView) bindings[17];
        this.tvStoreNameKey = (TextView) bindings[14];
        // Links this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Forces a first pass so the text colours are set before any config arrives; with no
        // config that colour is 0.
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
        this.mConfig = Config;
        synchronized (this) {
            // Bit 0x2 makes the next pass move the colour observer onto the new config's LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of variable id 1 before scheduling the pass that restyles
        // the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> color, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 means the observed colour value changed, so the next pass re-reads it.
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
        // Every bit falls in mask 0x7, so a colour change, a new config or an invalidation each
        // runs the whole read and apply; there is no partial update.
        if ((dirtyFlags & 0x7L) != 0) {
            android.arch.lifecycle.MutableLiveData<ColorModel> color = null;
            if (Config != null) {
                color = Config.color;
            }
            // Re-registers local field 0 on the current colour LiveData, or clears it when the
            // config is null.
            updateLiveDataRegistration(0, color);
            ColorModel colorModel = null;
            if (color != null) {
                colorModel = color.getValue();
            }
            // Example: a config whose colour LiveData holds no value yet leaves textColor at 0,
            // and 0 is still written to all nine views below.
            if (colorModel != null) {
                textColor = colorModel.getSecondaryTextColor();
            }
        }
        // Applies the one secondary text colour to the five named text views and the four private
        // ones alike.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewStyler.setTextColorWithAlpha(this.mboundView6, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.mboundView7, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.mboundView8, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.mboundView9, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.tvAlcohol, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.tvFuel, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.tvGroceries, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.tvHomeNeeds, textColor, null);
            ViewStyler.setTextColorWithAlpha(this.tvMeals, textColor, null);
        }
    }
}
