/*
 * Collects a delivery address for a physical card, checks it, and sends a card request for the
 * signed-in user. A submit click trims and validates the form fields, shows a progress dialog, and
 * loads the user profile. A gatekeeper flag then chooses one of two paths: a dedicated
 * card-request client that takes a builder-made address with the profile's name, email and phone,
 * or a collections item holding a Gson-serialised address. Both success paths record the server
 * time of the request, mark the physical card as requested, and show a success dialog whose reset
 * callback closes the screen. Every failure branch dismisses the progress dialog and shows a
 * toast. Static helpers decide whether a deep link should open this screen and build the launch
 * intent.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import timber.log.Timber;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.AppConstants;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.AddressFormBinding;
import in.zeta.android.supercard.LegacyAddress;
import in.zeta.android.supercard.RequestSuperCardClient;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardAddress;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.dialogs.CardRequestSuccessDialog;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements the success dialog's listener so that the dialog can close this screen through
 * onReset.
 */
public class RequestSuperCardActivity extends BaseBindingActivity<AddressFormBinding>
        implements CardRequestSuccessDialog.ActionListener {


    @Inject
    @Named("collectionsService")
    CollectionManager collectionsService;

    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;

    @Inject
    @Named("serverStateManager")
    ServerTimeStore serverStateManager;

    @Inject
    SuperCardService superCardService;

    @Inject
    UserProfileManager userProfileService;

    @Inject
    RequestSuperCardClient requestSuperCardClient;

    @Inject
    WalletManager walletService;

    @Inject
    PaymentInstrumentService paymentInstrumentService;

    @Inject
    IfiConfigManager ifiService;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.et_address_1) EditText addressLine1ET;
    @BindView(R.id.et_address_2) EditText addressLine2ET;
    @BindView(R.id.et_city) EditText cityET;
    @BindView(R.id.et_pincode) EditText pincodeET;
    @BindView(R.id.et_state) AutoCompleteTextView stateView;

    @Inject
    GatekeeperManager gatekeeperService;

    /**
     * Matched against the deep link authority without regard to case, so "REQUESTSUPERCARD" also
     * matches.
     */
    private static final String DEEPLINKING_AUTHORITY = "requestSupercard";

    /**
     * Built once in onCreate and shown before the profile fetch. Each exit of the asynchronous
     * callbacks dismisses it, and it is not cancelable, so a missed dismiss would leave the screen
     * blocked.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the generated binding looks up
        // required views and fails when they are absent.
        bindLayout(R.layout.activity_request_super_card);
        ButterKnife.bind(this);
        // Injection has to happen before any submit, because the click path and its callbacks use
        // only injected services.
        ZetaApplication.getComponent(this).inject(this);

        setupAddressForm();
        setupActionBar();
        initProgressDialog();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupAddressForm() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, AppConstants.statesList);
        // A threshold of 1 shows state suggestions as soon as one character has been typed.
        stateView.setThreshold(1);
        stateView.setAdapter(adapter);

        //Positioning cursor on the first EditText
        addressLine1ET.requestFocus();
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitButtonClicked() {
        String addressLine1 = UiUtils.getTrimmedText(addressLine1ET);
        String addressLine2 = UiUtils.getTrimmedText(addressLine2ET);
        String city = UiUtils.getTrimmedText(cityET);
        String pincode = UiUtils.getTrimmedText(pincodeET);
        String state = UiUtils.getTrimmedText(stateView);

        if (StringHelper.isBlank(addressLine1 + addressLine2) ||
                StringHelper.isBlank(city) ||
                StringHelper.isBlank(pincode) || pincode.length() != 6 ||
                StringHelper.isBlank(state)) {
            UiUtils.showShortToast(this,getString(R.string.request_super_card_invalid_address_prompt));
            return;
        }

        // Reached only with all fields non-blank. The values go on as trimmed by getTrimmedText.
        submitWithProfile(addressLine1, addressLine2, city, pincode, state);
    }


    /**
     * The dialog is tagged with its class's simple name in the fragment manager. Its reset action
     * calls back into onReset.
     */
    public void showSuccessDialog() {
        CardRequestSuccessDialog successDialog = new CardRequestSuccessDialog();
        successDialog.setListener(this);
        successDialog.show(getSupportFragmentManager(), CardRequestSuccessDialog.class.getSimpleName());
    }

    private void submitWithProfile(final String addressLine1,
                                   final String addressLine2,
                                   final String city,
                                   final String pincode,
                                   final String state){
        // Shown here, before the asynchronous profile lookup, so that the whole request chain runs
        // under one progress dialog.
        progressDialog.show();
        FutureTimeouts.addCallback(userProfileService.getProfileOrFetch(), new FutureCallback<UserProfile>() {

            @Override
            public void onFailure(Throwable throwable) {
                DialogUtils.dismissSafely(RequestSuperCardActivity.this, progressDialog);
                Timber.d(new Exception("Couldn't fetch user profile"), "Couldn't send super card request");
                UiUtils.showShortToast(RequestSuperCardActivity.this, getString(R.string.oops_something_went_wrong));
            }

            @Override
            public void onSuccess(UserProfile profile) {
                // A successful future can still deliver a null profile. That case is handled like
                // a failure: the dialog is dismissed, the event is logged and a generic toast is
                // shown.
                if (profile == null) {
                    DialogUtils.dismissSafely(RequestSuperCardActivity.this, progressDialog);
                    Timber.d(new IllegalStateException("User profile is null"), "Couldn't send super card request");
                    UiUtils.showShortToast(RequestSuperCardActivity.this, getString(R.string.oops_something_went_wrong));
                    return;
                }

                // The flag defaults to false, so the collections path is taken unless the flag is
                // on. On that path the phone number is null when the profile has no verified
                // phone.
                if (gatekeeperService.getGkValue("android_enable_super_card_request_http_call_v2", false)) {
                    // call requestSuperCard2 API
                    submitCardRequest(profile.getEmail(),
                                        profile.getFirstName(),
                                        profile.getLastName(),
                                        profile.getPhoneNumber(),
                                        addressLine1,
                                        addressLine2,
                                        city,
                                        pincode,
                                        state);
                } else {
                    // call collection service
                    submitAddressToCollections(profile.getFullName(),
                                                profile.getVerifiedPhone() != null ? profile.getVerifiedPhone().phoneNumber : null,
                                                addressLine1,
                                                addressLine2,
                                                city,
                                                pincode,
                                                state);
                }
            }
        });
    }

    /**
     * Builds the request from the profile's separate first and last names. The address type is
     * always "Home", and the card issuer's id and display name come from the current payment
     * instrument.
     */
    private void submitCardRequest(String email, String firstName, String lastName, String phone,
                                   String addressLine1, String addressLine2, String city,String pincode, String state) {
        Long ifi = paymentInstrumentService.getPaymentInstrumentId();
        String ifiName = ifiService.getIfiName(ifi);

        SuperCardAddress data = new SuperCardAddress.AddressBuilder()
                    .setAddressLine1(addressLine1)
                    .setAddressLine2(addressLine2)
                    .setAddressType("Home")
                    .setFirstName(firstName)
                    .setLastName(lastName)
                    .setCity(city)
                    .setEmail(email)
                    .setState(state)
                    .setPinCode(pincode)
                    .setPhoneNo(phone)
                    .setIfi(ifi)
                    .setIfiName(ifiName)
                    .build();

        // On success the order is: record the server time, dismiss the dialog, set the
        // physical-requested flag, then show the success dialog.
        FutureTimeouts.addCallback(requestSuperCardClient.requestSuperCard(data), new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void ignored) {
                superCardService.setRequestedTime(serverStateManager.getServerTime());
                DialogUtils.dismissSafely(RequestSuperCardActivity.this, progressDialog);
                superCardService.setPhysicalRequested(true);
                showSuccessDialog();
            }

            @Override
            public void onFailure(Throwable t) {
                DialogUtils.dismissSafely(RequestSuperCardActivity.this, progressDialog);
                UiUtils.showLongToast(RequestSuperCardActivity.this,
                        getString(R.string.oops_something_went_wrong));
                Timber.d(t, "Pushing physical card address data failed");
            }
        });
    }

    /**
     * Legacy path: a single full name and mobile number go into a LegacyAddress. Gson turns it
     * into a JsonObject, which is submitted as an item of the fixed collection under a key from
     * buildRequestKey.
     */
    private void submitAddressToCollections(String fullName,
                                          String phoneNumber,
                                          String addressLine1,
                                          String addressLine2,
                                          String city,
                                          String pincode,
                                          String state) {

        Gson gson = new Gson();

        LegacyAddress address = new LegacyAddress.LegacyAddressBuilder()
                .setName(fullName)
                .setMobileNumber(phoneNumber)
                .setAddressLine1(addressLine1)
                .setAddressLine2(addressLine2)
                .setCity(city)
                .setPinCode(pincode)
                .setState(state)
                .build();

        String collectionName = "supercard.request.address";

        // Registered with Guava's Futures.addCallback directly. The success and failure handling
        // mirrors submitCardRequest.
        Futures.addCallback(collectionsService.submitItem(
                        collectionName,
                        buildRequestKey(),
                        gson.toJsonTree(address).getAsJsonObject()), new FutureCallback<JsonObject>() {

            @Override
            public void onFailure(Throwable t) {
                DialogUtils.dismissSafely(RequestSuperCardActivity.this, progressDialog);
                UiUtils.showLongToast(RequestSuperCardActivity.this,
                        getString(R.string.oops_something_went_wrong));
                Timber.d(t, "Pushing physical card address data failed");
            }

            @Override
            public void onSuccess(JsonObject result) {
                superCardService.setRequestedTime(serverStateManager.getServerTime());
                DialogUtils.dismissSafely(RequestSuperCardActivity.this, progressDialog);
                superCardService.setPhysicalRequested(true);
                showSuccessDialog();
            }
        });
    }

    /**
     * Joins the access token and the current server time with an underscore. For example, token
     * "abc" and time 1700 give "abc_1700".
     */
    private String buildRequestKey() {
        return userAuthManager.getAccessToken() + "_" + serverStateManager.getServerTime();
    }

    /**
     * Returns false for a null link or any other authority. For a matching link it returns true
     * when the user has no current card or the current card is virtual, so a user with a physical
     * card is not sent here.
     */
    public static boolean isRequestRequired(Context context, Uri deepLinkUri) {
        if (deepLinkUri == null || !DEEPLINKING_AUTHORITY.equalsIgnoreCase(deepLinkUri.getAuthority())) {
            return false;
        }

        SuperCard2 card = ZetaApplication.getComponent(context).getSupercardManager().getCurrentCard();
        return (card == null || card.isVirtual());
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, RequestSuperCardActivity.class);
    }

    /**
     * Called by the success dialog. Finishing returns the user to the previous screen.
     */
    @Override
    public void onReset() {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. When more than one display is reported, a caution alert is shown.
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
