/*
 * Lets the user tag a merchant terminal with spending categories and an edited display name, then
 * sends that together with the device location. Intent extras, built by createIntent from a
 * deep-link URI that isValidDeepLink accepts, carry the merchant and terminal ids and names, and
 * onCreate prefills the name field and maps each checkbox to a category code. Ticking any checkbox
 * enables Save. Save checks the location permission scenario, fetches a location with a fallback
 * to the last known one, builds the request and posts it. A progress dialog and a location-prompt
 * flag are shared across these callbacks, and dismissing the thanks dialog navigates back.
 */
package in.zeta.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Joiner;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import timber.log.Timber;

import in.apollo.android.location.JailUtil;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.StoreOptionsBinding;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.zms.MerchantCurationService;
import in.zeta.android.zms.model.CurateMerchantRequest;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import static in.zeta.android.commons.util.StringHelper.isBlank;

/**
 * Implements DismissListener so that closing the thanks dialog shown after a successful save
 * triggers back navigation through onDismissed.
 */
public class MerchantCurationActivity extends BaseBindingActivity<StoreOptionsBinding> implements ConfigurableDialog.DismissListener {
    /**
     * isValidDeepLink accepts only URIs whose authority equals this value.
     */
    private static final String DEEPLINKING_AUTHORITY = "merchantCuration";

    private static final String MERCHANT_CURATION_COLLECTION_ID = "merchant_curation";

    private static final String ANALYTICS_EVENT_NAME = "merchantCuration";
    private static final String ANALYTICS_PARAM_MID = "mID";
    private static final String ANALYTICS_PARAM_TID = "tID";
    private static final String ANALYTICS_PARAM_STORE_LEGAL_NAME = "storeLegalName";
    private static final String ANALYTICS_PARAM_STORE_DISPLAY_NAME = "storeDisplayName";
    private static final String ANALYTICS_PARAM_EDITED_STORE_DISPLAY_NAME = "editedStoreDisplayName";
    private static final String ANALYTICS_PARAM_CATEGORIES = "categories";
    /**
     * Keys for the intent extras; createIntent copies deep-link query parameters of the same names
     * into extras, so the query keys and extra keys must stay identical.
     */
    private static final String ARG_COMMUNICATION_ID = "communicationID";
    private static final String ARG_CURATING_FIRST = "curatingFirst";
    private static final String ARG_MCC= "mcc";
    private static final String ARG_MID = "mID";
    private static final String ARG_TID = "tID";
    private static final String ARG_STORE_LEGAL_NAME = "storeLegalName";
    private static final String ARG_STORE_DISPLAY_NAME = "storeDisplayName";

    /**
     * Category codes sent in the request, one per checkbox through checkboxToCategoryMap;
     * MEDICAL_CATEGORY_CODE has no checkbox of its own and is added by saveCurationWithLocation.
     */
    private static final String MEAL_CATEGORY_CODE = "5812";
    private static final String GROCERIES_CATEGORY_CODE = "5499";
    private static final String ALCOHOL_CATEGORY_CODE = "5813";
    private static final String HOME_NEEDS_CATEGORY_CODE = "5311";
    private static final String FUEL_CATEGORY_CODE = "5983";
    private static final String OTC_MEDICINES_CATEGORY_CODE = "5122";
    private static final String MEDICAL_CATEGORY_CODE = "5047";
    private static final String PRESCRIPTION_MEDICINCES_CODE = "5912";
    private static final String MEDICAL_CONSULTATION_CODE = "8050";
    private static final String INPATIENT_HOSPITAL_CODE = "8062";

    /**
     * Gson needs the full generic type to parse the mcc extra into a List of String, because type
     * arguments are erased at runtime and a plain List class would lose the element type.
     */
    private static final Type LIST_STRING_TYPE = new TypeToken<List<String>>(){}.getType();

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class; these views are
     * null before that call and again after unbind.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.meal_checkbox) CheckBox mealCheckbox;
    @BindView(R.id.groceries_checkbox) CheckBox groceriesCheckbox;
    @BindView(R.id.alcohol_checkbox) CheckBox alcoholCheckbox;
    @BindView(R.id.home_needs_checkbox) CheckBox homeNeedsCheckbox;
    @BindView(R.id.fuel_checkbox) CheckBox fuelCheckbox;
    @BindView(R.id.otc_medicine_checkbox) CheckBox otcMedicinesCheckbox;
    @BindView(R.id.prescription_drugs_checkbox) CheckBox prescriptionDrugsCheckbox;
    @BindView(R.id.medical_consultation_checkbox) CheckBox medicalConsultationCheckbox;
    @BindView(R.id.inpatient_hospital_checkbox) CheckBox inpatientHospitalCheckbox;
    @BindView(R.id.et_store_name) EditText storeNameEt;
    @BindView(R.id.btn_save) Button saveBtn;

    /**
     * Created in onCreate and shown from the Save click until the permission, location or network
     * step ends; those result paths hide it through DialogUtils.dismissSafely.
     */
    private ProgressDialog progressDialog;

    /**
     * Set by the component injection in onCreate, so none of these can be used before that call.
     */
    @Inject MerchantCurationService zmsService;
    @Inject IfiConfigManager ifiService;
    @Inject @Named("userAuthManager") UserAuthManager userAuthManager;
    @Inject LocationServiceManager locationServiceManager;
    @Inject Gson gson;

    /**
     * True means the next onResume asks the user to turn on location settings; set in onCreate and
     * again when no location could be found, cleared once the prompt is shown.
     */
    private boolean shouldPromptToEnableLocation;
    /**
     * Maps each category checkbox to its code; its key set also drives enableSaveBtn, so a new
     * category needs an entry here as well as a click binding.
     */
    private Map<CheckBox, String> checkboxToCategoryMap;

    @Override protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.activity_merchant_curation);
        // Views must be bound before initCheckboxCategoryMap reads the checkbox fields; with the
        // order swapped every key put into the map would be null.
        ButterKnife.bind(this);

        initCheckboxCategoryMap();

        // Injection happens only here, after the map is built, so nothing above this line can use
        // the injected services.
        ZetaApplication.getComponent(this).inject(this);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The name field is prefilled only when the display-name extra is non-blank; otherwise it
        // keeps whatever the layout gives it.
        if (getIntent().getExtras() != null && !isBlank(getIntent().getExtras().getString(ARG_STORE_DISPLAY_NAME))) {
            storeNameEt.setText(getIntent().getExtras().getString(ARG_STORE_DISPLAY_NAME));
        }

        // Not cancelable, so the back key does not hide it while a location fetch or request is
        // running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);

        // Starts true so the first onResume prompts for location settings.
        shouldPromptToEnableLocation = true;
    }

    private void initCheckboxCategoryMap() {
        checkboxToCategoryMap = new HashMap<>();

        checkboxToCategoryMap.put(mealCheckbox, MEAL_CATEGORY_CODE);
        checkboxToCategoryMap.put(groceriesCheckbox, GROCERIES_CATEGORY_CODE);
        checkboxToCategoryMap.put(alcoholCheckbox, ALCOHOL_CATEGORY_CODE);
        checkboxToCategoryMap.put(homeNeedsCheckbox, HOME_NEEDS_CATEGORY_CODE);
        checkboxToCategoryMap.put(fuelCheckbox, FUEL_CATEGORY_CODE);
        checkboxToCategoryMap.put(otcMedicinesCheckbox, OTC_MEDICINES_CATEGORY_CODE);
        checkboxToCategoryMap.put(prescriptionDrugsCheckbox, PRESCRIPTION_MEDICINCES_CODE);
        checkboxToCategoryMap.put(medicalConsultationCheckbox, MEDICAL_CONSULTATION_CODE);
        checkboxToCategoryMap.put(inpatientHospitalCheckbox, INPATIENT_HOSPITAL_CODE);
    }

    @OnClick(R.id.btn_save)
    @SuppressLint("CheckResult")
    protected void saveMerchantDetails() {
        // Save does nothing unless both mID and tID extras are non-blank; the progress dialog
        // appears before the permission status arrives so the user sees activity at once.
        if (getIntent().getExtras() != null && !isBlank(getIntent().getExtras().getString(ARG_MID)) && !isBlank(getIntent().getExtras().getString(ARG_TID))) {
            progressDialog.show();

            // Each emitted status is routed: granted goes straight to fetching location, a
            // rationale dialog can still lead to fetching or to a dismissal, a denial hides the
            // progress dialog, and an explanation opens the permission screen while leaving the
            // dialog showing.
            permissionManager.observeScenario("LOCATION_MERCHANT_CURATION")
                    .subscribe(scenarioStatusPair -> {
                        final PermissionScenario scenario = scenarioStatusPair.getFirst();
                        final PermissionStatus permissionStatus = scenarioStatusPair.getSecond();

                        switch (permissionStatus) {
                            case GRANTED:
                                fetchCurrentLocation();
                                break;
                            case REQUIRES_RATIONALE:
                                PermissionDialogs.showRationale(this, scenario, this::fetchCurrentLocation, () -> {
                                    Timber.d("location permission denied");
                                    DialogUtils.dismissSafely(this, progressDialog);
                                });
                                break;
                            case DENIED:
                                Timber.d("location permission denied");
                                DialogUtils.dismissSafely(this, progressDialog);
                                break;
                            case REQUIRES_EXPLANATION:
                                PermissionDialogs.launchPermissionShadow(this, scenario);
                                break;
                            default:
                                break;
                        }
                    }, throwable -> {
                        // An error from the permission stream only logs and hides the progress
                        // dialog; no error dialog is shown.
                        Timber.w(throwable);
                        DialogUtils.dismissSafely(this, progressDialog);
                    });
        }
    }

    /**
     * Waits on a location future; a null result or any failure falls back to the location the
     * manager already holds, and both paths end in onLocationResult.
     */
    private void fetchCurrentLocation() {
        FutureTimeouts.addCallback(locationServiceManager.fetchLocationFuture(), new FutureCallback<Location>() {
            @Override
            public void onSuccess(final Location location) {
                handleLocation(location);
            }

            void handleLocation(final Location location) {
                final Location loc = (location == null) ? locationServiceManager.getCurrentLocation() : location;
                onLocationResult(loc);
            }

            @Override
            public void onFailure(final Throwable throwable) {
                final Location loc = locationServiceManager.getCurrentLocation();
                onLocationResult(loc);
            }
        });
    }

    /**
     * The progress dialog is hidden first; with no location at all the save is abandoned, an error
     * is shown, and the flag makes the next onResume prompt for location settings again.
     */
    private void onLocationResult(final Location location) {
        DialogUtils.dismissSafely(this, progressDialog);
        if (location == null) {
            shouldPromptToEnableLocation = true;
            Timber.d("Couldn't detect user's location");
            showErrorDialog(getString(R.string.curation_location_error));
        } else {
            saveCurationWithLocation(location);
        }
    }

    /**
     * Collects codes of ticked boxes in HashMap iteration order, so order is not fixed; for
     * example ticking meal and OTC medicines gives 5812 and 5122 in either order, then 5047, and
     * 5047 is added once however many health boxes are ticked.
     */
    private void saveCurationWithLocation(final Location location) {
        final List<String> categories = new ArrayList<>();

        for (Map.Entry<CheckBox, String> entry : checkboxToCategoryMap.entrySet()) {
            if (entry.getKey().isChecked()) {
                categories.add(entry.getValue());
            }
        }
        //adding medical category code for prescription, OTC-medicines, IPD and Medical consultation
        if (prescriptionDrugsCheckbox.isChecked() || otcMedicinesCheckbox.isChecked()
                || inpatientHospitalCheckbox.isChecked() || medicalConsultationCheckbox.isChecked()){
            categories.add(MEDICAL_CATEGORY_CODE);
        }

        Joiner.on(", ").join(categories);

        // Extras are not null-checked again here because this path is reached only after
        // saveMerchantDetails required non-null extras.
        final String mID = getIntent().getExtras().getString(ARG_MID);
        final String tID = getIntent().getExtras().getString(ARG_TID);
        final String storeLegalName = getIntent().getExtras().getString(ARG_STORE_LEGAL_NAME);
        final String mcc = getIntent().getExtras().getString(ARG_MCC);
        final String displayName = getIntent().getExtras().getString(ARG_STORE_DISPLAY_NAME);
        final String communicationId = getIntent().getExtras().getString(ARG_COMMUNICATION_ID);
        final String curatingFirst = getIntent().getExtras().getString(ARG_CURATING_FIRST);

        // mccList stays null if parsing throws, and Gson also returns null for a null extra; the
        // request is then built with a null list.
        List<String> mccList = null;

        try {
            mccList = gson.fromJson(mcc, LIST_STRING_TYPE);
        } catch (Exception e) {
            Timber.e("Unable to parse mcc", mcc);
        }

        // The curator id is the user's access token, and the transaction time is the device clock
        // in milliseconds when the request is built.
        final CurateMerchantRequest.CurateMerchantRequestBuilder curateMerchantRequestBuilder = new CurateMerchantRequest.CurateMerchantRequestBuilder()
                .withCuratorId(userAuthManager.getAccessToken())
                .withTransactionTime(Calendar.getInstance().getTimeInMillis())
                .withCategories(categories)
                .withEditedStoreDisplayName(storeNameEt.getText().toString().trim())
                .withMId(mID)
                .withTId(tID)
                .withLat(location.getLatitude())
                .withLon(location.getLongitude())
                .withSource("INBOX")
                .withMcc(mccList);

        final Map<String, String> params = new HashMap<>();

        // Optional fields are set only when non-blank, so blank or missing deep-link parameters
        // are left out of the request.
        if (!isBlank(communicationId)) {
            curateMerchantRequestBuilder.withCommunicationId(communicationId);
        }

        if (!isBlank(curatingFirst)) {
            curateMerchantRequestBuilder.withCuratingFirst(curatingFirst);
        }

        // Also adds the store city computed from the same location by JailUtil.getPayeeJailId.
        if (location != null) {
            curateMerchantRequestBuilder.withLon(location.getLongitude()).withLat(location.getLatitude())
                    .withStoreCity(JailUtil.getPayeeJailId(location));
        }

        // Shown again because onLocationResult hid it before calling this method.
        progressDialog.show();

        // On success the dialog is hidden and the thanks dialog follows; on failure
        // showErrorDialog hides it and shows an error, leaving the user on this screen to try Save
        // again.
        FutureTimeouts.addCallback(zmsService.curateMerchant(curateMerchantRequestBuilder.build()), new FutureCallback<Void>() {
            @Override
            public void onSuccess(final Void merchantCurationResponse) {
                handleSaved(merchantCurationResponse);
            }

            @Override
            public void onFailure(final Throwable throwable) {
                showErrorDialog(getString(R.string.error_saving_response));
            }

            void handleSaved(final Void merchantCurationResponse) {
                DialogUtils.dismissSafely(MerchantCurationActivity.this, progressDialog);
                showThanksDialog();
            }
        });

    }

    /**
     * Hides the progress dialog itself, so callers that reach an error need not do it first.
     */
    private void showErrorDialog(final String message) {
        DialogUtils.dismissSafely(this, progressDialog);
        DialogUtil.showIconDialog(this, getString(R.string.oops), R.drawable.error_icon_big,
                message, getString(R.string.try_again), null, bindingViewModel.getColorModel().getPrimaryTop());
    }

    private void showThanksDialog() {
        final ConfigurableDialog successFragment = ConfigurableDialog.newInstanceWithIcon(getString(R.string.thanks), getString(R.string.saved_response),
                getString(R.string.close), R.drawable.curate_store_thanks, null, true, bindingViewModel.getColorModel().getPrimaryTop());

        // If the dialog fragment cannot be added, a toast with the same text takes its place, and
        // since no dialog is dismissed the screen stays open.
        if (!FragmentTransactions.addFragmentWithTag(getSupportFragmentManager(), successFragment, ConfigurableDialog.class.getSimpleName())) {
            UiUtils.showShortToast(this, String.format("%s %s", getString(R.string.thanks), getString(R.string.saved_response)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The settings prompt is shown once per time the flag is set, not on each resume.
        if (shouldPromptToEnableLocation) {
            locationServiceManager.promptLocationSettings(this);
            shouldPromptToEnableLocation = false;
        }

        // When more than one display is attached, the warning is shown again on each resume.
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }

    @OnClick({R.id.meal_checkbox, R.id.groceries_checkbox, R.id.alcohol_checkbox, R.id.home_needs_checkbox,
            R.id.fuel_checkbox, R.id.otc_medicine_checkbox, R.id.prescription_drugs_checkbox,
            R.id.medical_consultation_checkbox, R.id.inpatient_hospital_checkbox})
    protected void enableSaveBtn() {
        // Save is enabled while at least one category checkbox is ticked; OR-ing the state of each
        // box means unticking the last one disables it again.
        boolean isEnabled = false;
        for (CheckBox checkBox : checkboxToCategoryMap.keySet()) {
            isEnabled |= checkBox.isChecked();
        }
        saveBtn.setEnabled(isEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The toolbar Up button behaves the same as the back key.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * mID, tID, store legal name and store display name must all be non-blank; communication id,
     * curatingFirst and mcc are optional parameters.
     */
    public static boolean isValidDeepLink(final Uri deeplinkUri) {
        return deeplinkUri.getAuthority().equals(DEEPLINKING_AUTHORITY) && !isBlank(deeplinkUri.getQueryParameter(ARG_MID)) && !isBlank(deeplinkUri.getQueryParameter(ARG_TID))
                && !isBlank(deeplinkUri.getQueryParameter(ARG_STORE_LEGAL_NAME)) && !isBlank(deeplinkUri.getQueryParameter(ARG_STORE_DISPLAY_NAME));
    }

    /**
     * Copies query parameters into extras under the same keys; a missing parameter becomes a null
     * extra, which the activity treats as blank.
     */
    public static Intent createIntent(final Context context, final Uri deeplinkUri) {
        final Intent intent = new Intent(context, MerchantCurationActivity.class);
        intent.putExtra(ARG_MID, deeplinkUri.getQueryParameter(ARG_MID));
        intent.putExtra(ARG_TID, deeplinkUri.getQueryParameter(ARG_TID));
        intent.putExtra(ARG_STORE_DISPLAY_NAME, deeplinkUri.getQueryParameter(ARG_STORE_DISPLAY_NAME));
        intent.putExtra(ARG_STORE_LEGAL_NAME, deeplinkUri.getQueryParameter(ARG_STORE_LEGAL_NAME));
        intent.putExtra(ARG_COMMUNICATION_ID, deeplinkUri.getQueryParameter(ARG_COMMUNICATION_ID));
        intent.putExtra(ARG_CURATING_FIRST, deeplinkUri.getQueryParameter(ARG_CURATING_FIRST));

        intent.putExtra(ARG_MCC, deeplinkUri.getQueryParameter(ARG_MCC));

        return intent;
    }

    /**
     * Called when the thanks dialog is dismissed; navigates back from the curation screen.
     */
    @Override
    public void onDismissed() {
        super.onBackPressed();
    }
}
