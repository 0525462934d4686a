/*
 * Connects MerchantCurationActivity's annotated fields to views found under a given root view and
 * routes clicks to its handlers, then undoes this on unbind. The constructor looks up each
 * required view, casts it to the field's type and keeps the clickable ones so their listeners can
 * be cleared later. All nine category checkboxes call enableSaveBtn and the save button calls
 * saveMerchantDetails. unbind may run only once; it nulls the activity's view fields and removes
 * each listener it set.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

/**
 * The activity is held until unbind so the listeners, which call back into it, have a target;
 * clearing it also marks this binding as used up.
 */
public class MerchantCurationActivity_ViewBinding implements Unbinder {
    private MerchantCurationActivity target;

    /**
     * Views that received click listeners, kept apart from the activity's fields so unbind can
     * still detach the listeners after it has nulled those fields.
     */
    private View mealCheckboxView;
    private View groceriesCheckboxView;
    private View alcoholCheckboxView;
    private View homeNeedsCheckboxView;
    private View fuelCheckboxView;
    private View otcMedicinesCheckboxView;
    private View prescriptionDrugsCheckboxView;
    private View medicalConsultationCheckboxView;
    private View inpatientHospitalCheckboxView;
    private View saveBtnView;

    /**
     * Throws if any view id is missing under source or has the wrong type, and the quoted
     * description strings name the field and method in that error.
     */
    public MerchantCurationActivity_ViewBinding(MerchantCurationActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar and the store name field get no listener, so each is looked up and cast in
        // one step.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Lookup and cast are split so the untyped view can be kept for its listener; the
        // description mentions both the field and the click method it serves.
        view = Utils.findRequiredView(source, R.id.meal_checkbox, "field 'mealCheckbox' and method 'enableSaveBtn'");
        target.mealCheckbox = Utils.castView(view, R.id.meal_checkbox, "field 'mealCheckbox'", CheckBox.class);
        mealCheckboxView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled on
        // the main thread, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.enableSaveBtn();
            }
        });
        // Every checkbox is wired the same way; enableSaveBtn reads all checkboxes itself, so the
        // handler never needs the clicked view.
        view = Utils.findRequiredView(source, R.id.groceries_checkbox, "field 'groceriesCheckbox' and method 'enableSaveBtn'");
        target.groceriesCheckbox = Utils.castView(view, R.id.groceries_checkbox, "field 'groceriesCheckbox'", CheckBox.class);
        groceriesCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.enableSaveBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.alcohol_checkbox, "field 'alcoholCheckbox' and method 'enableSaveBtn'");
        target.alcoholCheckbox = Utils.castView(view, R.id.alcohol_checkbox, "field 'alcoholCheckbox'", CheckBox.class);
        alcoholCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.enableSaveBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_needs_checkbox, "field 'homeNeedsCheckbox' and method 'enableSaveBtn'");
        target.homeNeedsCheckbox = Utils.castView(view, R.id.home_needs_checkbox, "field 'homeNeedsCheckbox'", CheckBox.class);
        homeNeedsCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.enableSaveBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.fuel_checkbox, "field 'fuelCheckbox' and method 'enableSaveBtn'");
        target.fuelCheckbox = Utils.castView(view, R.id.fuel_checkbox, "field 'fuelCheckbox'", CheckBox.class);
        fuelCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.enableSaveBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.otc_medicine_checkbox, "field 'otcMedicinesCheckbox' and method 'enableSaveBtn'");
        target.otcMedicinesCheckbox = Utils.castView(view, R.id.otc_medicine_checkbox, "field 'otcMedicinesCheckbox'", CheckBox.class);
        otcMedicinesCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.enableSaveBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.prescription_drugs_checkbox, "field 'prescriptionDrugsCheckbox' and method 'enableSaveBtn'");
        target.prescriptionDrugsCheckbox = Utils.castView(view, R.id.prescription_drugs_checkbox, "field 'prescriptionDrugsCheckbox'", CheckBox.class);
        prescriptionDrugsCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.enableSaveBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.medical_consultation_checkbox, "field 'medicalConsultationCheckbox' and method 'enableSaveBtn'");
        target.medicalConsultationCheckbox = Utils.castView(view, R.id.medical_consultation_checkbox, "field 'medicalConsultationCheckbox'", CheckBox.class);
        medicalConsultationCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.enableSaveBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.inpatient_hospital_checkbox, "field 'inpatientHospitalCheckbox' and method 'enableSaveBtn'");
        target.inpatientHospitalCheckbox = Utils.castView(view, R.id.inpatient_hospital_checkbox, "field 'inpatientHospitalCheckbox'", CheckBox.class);
        inpatientHospitalCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.enableSaveBtn();
            }
        });
        target.storeNameEt = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'storeNameEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'saveMerchantDetails'");
        target.saveBtn = Utils.castView(view, R.id.btn_save, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        // A click here starts saveMerchantDetails, which returns at once when the mID or tID extra
        // is blank.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickedView) {
                target.saveMerchantDetails();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied into a local before being cleared so the activity's view fields can
        // still be nulled below.
        MerchantCurationActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the view hierarchy be released; afterwards any
        // activity code touching these views sees null.
        target.toolbar = null;
        target.mealCheckbox = null;
        target.groceriesCheckbox = null;
        target.alcoholCheckbox = null;
        target.homeNeedsCheckbox = null;
        target.fuelCheckbox = null;
        target.otcMedicinesCheckbox = null;
        target.prescriptionDrugsCheckbox = null;
        target.medicalConsultationCheckbox = null;
        target.inpatientHospitalCheckbox = null;
        target.storeNameEt = null;
        target.saveBtn = null;

        // Detaching listeners stops late clicks from calling into the unbound activity, and each
        // stored view reference is then dropped.
        mealCheckboxView.setOnClickListener(null);
        mealCheckboxView = null;
        groceriesCheckboxView.setOnClickListener(null);
        groceriesCheckboxView = null;
        alcoholCheckboxView.setOnClickListener(null);
        alcoholCheckboxView = null;
        homeNeedsCheckboxView.setOnClickListener(null);
        homeNeedsCheckboxView = null;
        fuelCheckboxView.setOnClickListener(null);
        fuelCheckboxView = null;
        otcMedicinesCheckboxView.setOnClickListener(null);
        otcMedicinesCheckboxView = null;
        prescriptionDrugsCheckboxView.setOnClickListener(null);
        prescriptionDrugsCheckboxView = null;
        medicalConsultationCheckboxView.setOnClickListener(null);
        medicalConsultationCheckboxView = null;
        inpatientHospitalCheckboxView.setOnClickListener(null);
        inpatientHospitalCheckboxView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
