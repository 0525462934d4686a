package in.zeta.android.ui.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import logging.core.Logger;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.QrScannerBinding;
import in.zeta.android.businessdetails.ShopAddressResolver;
import in.zeta.android.businessdetails.ShopInfo;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.LocationUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.UriHelper;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.util.money.Payee;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.ad.merchant.AdapterItem;
import in.zeta.android.ad.merchant.PaymentIntent;
import in.zeta.android.ad.merchant.ShopPayee;
import in.zeta.android.preferences.UserPreferences;
import in.zeta.android.supercard.SuperCard;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.activity.PayUsingZetaIDEnterAmountActivity;
import in.zeta.android.ui.activity.PayWithBharatQrActivity;
import in.zeta.android.ui.activity.SendActivityV3;
import in.zeta.android.ui.activity.UpiPaymentActivity;
import in.zeta.android.ui.adapters.SearchResultAdapter;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.model.QrPayload;
import in.zeta.android.ui.widgets.BottomSheetListView;
import in.zeta.android.ui.widgets.LockableBottomSheetBehavior;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;
import in.zeta.android.useragent.UserAgentHelper;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.door.DoorServiceException;
import in.zeta.apollo.door.model.ServerError;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.permissions.core.util.PermissionChecker;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

/**
 * Acts as the suggestion list's item-click listener, registered in setupSuggestionsList, so a tap
 * on a row and the keypad's next key (which calls onItemClick with position 0) both end up in
 * onItemClick.
 */
public class SendMoneyQrCodeFragment extends BaseBindingFragment<QrScannerBinding> implements AdapterView.OnItemClickListener {

    private static final String analyticsEventPrefix = "sendMoney.sendToShopId";

  /**
   * Caption beside the gallery icon; setGalleryVisibility hides and shows the two together, hiding
   * them while the shop ID field is open so only the field and keypad remain.
   */
  @BindView(R.id.upload_qr_tv)
  TextView uploadQRTv;

  /**
   * Its alpha follows iconAlpha in animateShopIdToggle, fading out as the shop ID field opens and
   * back in as it closes.
   */
  @BindView(R.id.gallery_image)
  AppCompatImageView galleryIcon;

  /**
   * Count passed to recentTxnService.getRecentTxnsByStatus when loading the recent shops that fill
   * the default suggestions.
   */
  private static final int RECENT_TXN_LIMIT = 5;

    /**
     * Preference flag set to true through userPreferenceService just before a valid pay link or a
     * resolved non-user shop opens PayUsingZetaIDEnterAmountActivity.
     */
    public static final String QR_PREFERENCE_KEY = "send_money.prefer_qr";
    /**
     * Scanned text with this prefix is a shop ID, and the remainder becomes the payee's shop ID:
     * "ZSID:123456" yields "123456", which isValidZetaId accepts because it is longer than five
     * characters.
     */
    private static final String SHOP_ID_PREFIX = "ZSID:";
    /**
     * Compared with the URI authority in isScanQrCodeDeepLink.
     */
    private static final String DEEPLINKING_AUTHORITY_QR_CODE_SCREEN = "scanQRCode";
    /**
     * Length of every shop ID toggle animation, and also the delay before enableShopIdRunnable
     * lets toggleShopIdField act again, so a second tap cannot start while the previous animation
     * is still running.
     */
    private static final long ANIMATION_DURATION_MS = 300;
    /**
     * Rotation in degrees of the cross icon while the shop ID field is closed; opening animates it
     * to 0 and closing back to this angle, and resetShopIdViews starts it here.
     */
    private static final float VIEW_ROTATION_ANGLE = 45;
    /**
     * Collapsed height of the suggestions sheet in dp; UiUtils.dpToPx converts it to pixels in
     * setupBottomSheet and collapseShopIdSearch, e.g. 160 px on a screen with density 2.
     */
    private static final int BOTTOM_SHEET_PEEK_HEIGHT_DP = 80;
    /**
     * Server error type that makes resolveShopAddress show the invalid address message instead of
     * the generic one.
     */
    private static final String ADDRESS_NOT_FOUND_EXCEPTION = "AddressNotFoundException";
    /**
     * Gatekeeper key read as the last step of checkUpiQrEnabled, with a default of true, after the
     * profile and device checks have passed.
     */
    private static final String IDFC_UPI_PAYMENT_ENABLED = "app.idfc_upi_enabled";
    /**
     * Main-looper handler shared by all instances; toggleShopIdField posts enableShopIdRunnable on
     * it so the debounce flag is reset on the UI thread.
     */
    private static final Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Interpolates each ARGB channel separately, so the colour animation in animateShopIdToggle
     * blends between colours rather than counting through raw int values.
     */
    private static final TypeEvaluator ARGB_EVALUATOR = new ArgbEvaluator();
    /**
     * Key of the object in the stored profile payload that must exist before the UPI check looks
     * for VPAs.
     */
    private static final String PROFILE_KEY_ATTRS = "attrs";
    // stringified JSON
    private static final String PROFILE_KEY_VPAS = "vpas";
    /**
     * Keys inside the per-instrument VPA entry; the VPA is only logged, while the device ID must
     * equal the current user agent for UPI to be enabled.
     */
    private static final String PROFILE_KEY_VPA = "vpa";
    private static final String PROFILE_KEY_DEVICE_ID = "deviceId";
    private static final Type MAP_STRING_STRING_TYPE = new TypeToken<HashMap<String, String>>() {
    }.getType();
    private static final int YELLOW_COLOUR = Color.parseColor("#FFBC00");
    /**
     * Used both as the IntentFilter action registered in onResume and as the value onReceive
     * checks the incoming action against.
     */
    private static final String LOCATION_SETTING_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Request code given to startActivityForResult by onQRCodeLayoutClick and checked in
     * onActivityResult, so only the gallery pick is decoded as a QR image.
     */
    private static final int PICK_IMAGE = 333;
    /**
     * parseQrCodeDetails stores -1 as the amount when it is absent or not a whole number; both pay
     * handlers compare against this value and then leave moneyReadFromQrCode null.
     */
    public static final int INVALID_QR_CODE_AMOUNT = -1;

    /**
     * List inside the bottom sheet; its background is tinted white when there are rows and made
     * transparent when the default list is empty.
     */
    @BindView(R.id.suggestions_list)
    BottomSheetListView suggestionsList;
    @BindView(R.id.bottom_sheet_container)
    CoordinatorLayout bottomSheetContainer;
    /**
     * View that LockableBottomSheetBehavior attaches to in setupBottomSheet.
     */
    @BindView(R.id.suggestions_list_container)
    LinearLayout suggestionsListContainer;
    /**
     * updateTitle fills titlePrefix and titleSuffix and toggles bharatQrLogo according to
     * isBharatQrFlowEnabled.
     */
    @BindView(R.id.tv_title_prefix)
    TextView titlePrefix;
    @BindView(R.id.tv_title_suffix)
    TextView titleSuffix;
    @BindView(R.id.bharat_qr_logo)
    View bharatQrLogo;

    /**
     * Recent shops from the last successful loadRecentSuggestions call, cleared and refilled on
     * each success and copied into the adapter only while the shop ID field is empty.
     */
    private List<AdapterItem> defaultSuggestions = new ArrayList<>();
    /**
     * Records a visibility change that setUserVisibleHint received before the fragment was active;
     * onResume uses it to start the camera request and then clears it.
     */
    private boolean shouldShowBarcodeView = false;
    /**
     * Mirrors the torch state for onFlashBtnClicked; onPause switches the torch off and resets
     * this so the next tap turns it on.
     */
    private boolean isFlashOn = false;
    /**
     * Created in onViewCreated, shown without cancel while fetchLocationForShop waits for a
     * location, and dismissed through DialogUtils.dismissSafely.
     */
    private ProgressDialog progressDialog;

    /**
     * True while the shop ID field is open; toggleShopIdField reads it to choose between opening
     * and closing and flips it at the end.
     */
    private boolean canEnterShopId = false;

    /**
     * Live camera decoder; decodeContinuous keeps delivering results while it runs, so each
     * handled result pauses it and scanning restarts only through requestCameraPermission.
     */
    @BindView(R.id.qr_code_scanner)
    DecoratedBarcodeView barcodeView;

    /**
     * Shown only when recent shops exist; onSlide fades it as the sheet is dragged open.
     */
    @BindView(R.id.arrow_view)
    ImageView arrowIcon;

    /**
     * Backdrop behind the opened field; resetShopIdViews gives it the primary background colour
     * and alpha 0, and animateShopIdToggle fades it to bgAlpha.
     */
    @BindView(R.id.expanded_list_bg)
    ImageView expandedListBg;

    /**
     * Numeric shop ID input; its text is fed by the custom keypad rather than the system keyboard.
     */
    @BindView(R.id.shop_id_et)
    EditText shopIdEditText;

    @BindView(R.id.camera_container)
    ViewGroup cameraContainer;

    @BindView(R.id.shop_id_iv)
    AppCompatImageView shopIdIcon;

    @BindView(R.id.shop_id_tv)
    TextView shopIdTv;


    @BindView(R.id.shop_id_container)
    RelativeLayout shopIdContainer;

    /**
     * In-app keypad attached to shopIdEditText; it stays hidden until setShopIdEnabled(true) shows
     * it.
     */
    @BindView(R.id.zeta_keyboard)
    ZetaWhiteKeyPad keypad;

    /**
     * Close control kept hidden while the field is closed, at alpha 0 and rotated by
     * VIEW_ROTATION_ANGLE, and fading in while turning to 0 degrees when the field opens.
     */
    @BindView(R.id.cross_iv)
    ImageView crossIcon;

    /**
     * Hidden in onCreateView when the flash gatekeeper flag is off, and setFlashVisibility keeps
     * it hidden in that case.
     */
    @BindView(R.id.flash_btn)
    ImageView flashBtn;

    @BindView(R.id.img_zeta_powered)
    ImageView zetaPoweredImg;

    /**
     * Debounce flag for toggleShopIdField: set false on each accepted tap and restored by
     * enableShopIdRunnable after ANIMATION_DURATION_MS.
     */
    private boolean enableShopIdActions = true;
    private GradientDrawable shopIdIconBg;
    private GradientDrawable galleryIconBg;

    private GradientDrawable shopIdEtBg;

    /**
     * Its drag is locked while the shop ID field is open and unlocked on close.
     */
    private LockableBottomSheetBehavior bottomSheetBehavior;
    /**
     * True after a load that returned at least one recent shop; onSlide fades the arrow only when
     * it is set.
     */
    private boolean showArrowIcon = false;

    /**
     * Shows either the default recent shops or a single entry for the typed shop ID, replaced
     * wholesale by showDefaultSuggestions and getSuggestions.
     */
    private SearchResultAdapter sendMoneyAdapter;
    private final Runnable enableShopIdRunnable = () -> {
        enableShopIdActions = true;
    };

    /**
     * Given as the OK action of error dialogs, so dismissing one restarts scanning through the
     * permission check instead of leaving the decoder paused.
     */
    private final Runnable resumeBarcodeView = () -> {
        requestCameraPermission();
    };

    /**
     * Maps a shop ID plus latitude and longitude to a ShopInfo in resolveShopAddress.
     */
    @Inject
    ShopAddressResolver addressResolutionClient;

    @Inject
    RecentTxnService recentTxnService;

    @Inject
    LocationServiceManager locationServiceManager;

    @Inject
    WalletManager walletService;

    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    RemoteConfigManager remoteConfigService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    UserProfileManager userProfileService;

    @Inject
    AppConfigManager appConfigService;

    @Inject
    SuperCardService superCardService;

    @Inject
    UserPreferences userPreferenceService;

    @Inject
    Gson gson;

    @Inject
    @Named("uaInfoGenerator")
    UAInfoProvider uaInfoGenerator;

    @Inject
    SuperCardConfigManager superCardConfigService;

    /**
     * Set once per view in checkBharatQrFlow; scanned text that matches no other form goes to the
     * Bharat QR screen only when this is true.
     */
    private boolean isBharatQrFlowEnabled;
    /**
     * Decided in checkUpiQrEnabled; gates both UPI scans and UPI shops picked from the
     * suggestions.
     */
    private boolean isUPIQrFlowEnabled;
    /**
     * Request ID from the last pay link; proceedWithShop clears it so a shop payment does not
     * carry it.
     */
    private String paymentRequestId;

    /**
     * Latest non-null location from loadLastLocation or fetchLocationForShop; a null result leaves
     * the previous value.
     */
    private Location location;

    @Inject
    PermissionScenarioManager permissionManager;

    @Inject
    AnalyticsTracker zetaAnalyticsManager;

    /**
     * Once true, requestCameraPermission does nothing until the rationale is accepted or the
     * camera is allowed, e.g. in the app's settings.
     */
    private boolean isCameraPermissionDeniedOnce = false;
    /**
     * True from the moment requestCameraPermission subscribes until the scenario emits or fails,
     * so calls from onResume, setUserVisibleHint and scan handlers do not start overlapping
     * requests.
     */
    private boolean isRequestingCameraPermission = false;

    /**
     * Amount and currency read from the last pay link, or null when either was missing; passed on
     * to the payment screen.
     */
    private Money moneyReadFromQrCode;

    /**
     * Supplies the current super card that checkBharatQrFlow tests.
     */
    @Inject
    PaymentInstrumentService paymentInstrumentService;



    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the layout is inflated first, then dependencies are injected and views
        // bound, because initViews and the decoder setup below read both injected services and
        // bound views, which are null before these calls.
        View rootView = bindView(inflater, R.layout.fragment_send_money_qr_code, container, false);

        ZetaApplication.getComponent(getActivity()).inject(this);

        ButterKnife.bind(this, rootView);
        initViews();
        // Only prompts for location settings here; the location itself is fetched later, when a
        // shop ID has to be resolved or the settings broadcast arrives.
        requestLocationIfNeeded();

        try {
            barcodeView.decodeContinuous(new BarcodeCallback() {
                @Override
                public void barcodeResult(BarcodeResult result) {
                    if (result.getText().startsWith(SHOP_ID_PREFIX)) {
                        barcodeView.pause();
                        // The payee carries the text after the prefix as its shop ID;
                        // handleShopSelection proceeds when isPayableShop accepts it and otherwise
                        // shows the invalid code dialog, whose OK resumes scanning.
                        handleShopSelection(new ShopPayee(getString(R.string.send_to_shop_id),
                                result.getText().substring(SHOP_ID_PREFIX.length()),
                                null,
                                null, null, null, true, false));
                        trackQrScanResult(true);
                    } else if (isZetaPayLink(result.getText())) {
                        barcodeView.pause();
                        handlePayQrCode(result.getText());
                        trackQrScanResult(true);
                    } else if (isZetaPayVLink(result.getText())) {
                        barcodeView.pause();
                        handlePayVQrCode(result.getText());
                        trackQrScanResult(true);
                    } else if (isUPIQrFlowEnabled && UpiPaymentActivity.isUpiUri(result.getText())) {
                        barcodeView.pause();
                        try {
                            // The UPI screen is launched and scanning is requested again at once,
                            // so the decoder is ready when the user returns; a launch that throws
                            // is counted as a failed scan.
                            UpiPaymentActivity.launch(getContext(), result.getText(), "");
                            requestCameraPermission();
                            trackQrScanResult(true);
                        } catch (Exception ex) {
                            Logger.debug("Exception in parsing the UPI QR code");
                            requestCameraPermission();
                            trackQrScanResult(false);
                        }
                    } else if (isBharatQrFlowEnabled) {
                        barcodeView.pause();
                        try {
                            // buildIntent or startActivity may throw for text that is not a usable
                            // Bharat QR code; that case is logged, counted as a failure and
                            // scanning restarts.
                            Intent qrPaymentIntent = PayWithBharatQrActivity.IntentFactory.buildIntent(getContext(), result.getText());
                            getContext().startActivity(qrPaymentIntent);
                            requestCameraPermission();
                            trackQrScanResult(true);
                        } catch (Exception ex) {
                            Logger.error(ex, "Failed to recognize BharatQR");
                            requestCameraPermission();
                            trackQrScanResult(false);
                        }
                    } else {
                        // Reached only when Bharat QR is off; there is no pause call in this
                        // branch, and requestCameraPermission pauses the decoder before resuming
                        // it on grant.
                        Logger.error(new IllegalStateException("Unidentified QR Code"), "Failed to recognize QR Code");
                        requestCameraPermission();
                        trackQrScanResult(false);
                    }
                }

                @Override
                public void possibleResultPoints(List<ResultPoint> resultPoints) {
                    // ignore
                }
            });
        } catch (IllegalStateException ex) {
            // Errors thrown while starting continuous decoding are logged, and the rest of the
            // view setup still runs.
            Logger.error(ex, "Unable to read QR code");
        }
        // The gatekeeper default is true, so the flash button stays unless the flag is explicitly
        // off.
        if (!gatekeeperService.getGkValue("android_show_flash_in_qr_code", true)) {
            flashBtn.setVisibility(View.GONE);
        }

        // Puts the field in its closed look, matching canEnterShopId starting false.
        resetShopIdViews();
        hideZetaPoweredLogo(View.VISIBLE);
        return rootView;
    }

    private void hideZetaPoweredLogo(int visibility) {
        zetaPoweredImg.setVisibility(View.INVISIBLE);

    }

    /**
     * True when the URI's authority is scanQRCode; uri must not be null, because getAuthority is
     * called on it directly.
     */
    public static boolean isScanQrCodeDeepLink(Uri uri) {
        return DEEPLINKING_AUTHORITY_QR_CODE_SCREEN.equals(uri.getAuthority());
    }

    /**
     * Logs "QRCode_Code_Scanned_Success" or "QRCode_Code_Scanned_Failure" without extra details.
     */
    private void trackQrScanResult(boolean result) {
        String event = new StringBuilder().append("QRCode_Code_Scanned_").append(result ? "Success" : "Failure").toString();
        zetaAnalyticsManager.logEvent(event, null);
    }

    /**
     * checkBharatQrFlow runs before checkUpiQrEnabled because the latter calls updateTitle when
     * UPI passes, and updateTitle reads isBharatQrFlowEnabled.
     */
    private void initViews() {
        setupSuggestionsList();
        setupBottomSheet();
        setupShopIdEditText();
        setupKeypad();
        checkBharatQrFlow();
        checkUpiQrEnabled();
    }

    /**
     * Enables UPI scanning only when each step passes: the payment instrument supports UPI, a
     * stored profile exists, its attrs hold a vpas entry for the current instrument ID, and that
     * entry's deviceId equals this device's user agent; the gatekeeper flag then decides. Any
     * failed step sets the flag false and returns. For example, with instrument 42 and vpas
     * "{\"42\":{\"vpa\":\"a@b\",\"deviceId\":\"ua1\"}}", a user agent of "ua1" reaches the
     * gatekeeper step, while "ua2" disables UPI.
     */
    private void checkUpiQrEnabled() {
        boolean ifiUPIQREnabled = ifiService.isUpiEnabled(false);
        if (!ifiUPIQREnabled) {
            isUPIQrFlowEnabled = false;
        } else {
            UserProfile userProfile = userProfileService.getStoredProfile();
            if (userProfile == null) {
                Logger.debug("Unable to fetch user profile for purpose of UPI enabled status");
                isUPIQrFlowEnabled = false;
            } else {
                JsonObject jsonObject = userProfile.originalPayload.getAsJsonObject();
                if (!jsonObject.has(PROFILE_KEY_ATTRS)) {
                    Logger.debug("User profile does not have 'attrs' field. No point of going ahead to check vpas");
                    isUPIQrFlowEnabled = false;
                } else {
                    try {
                        Logger.debug("User profile has attributes. Going ahead checking for VPAs");
                        JsonObject profileAttributes = jsonObject.getAsJsonObject(PROFILE_KEY_ATTRS);
                        final JsonElement vpas = profileAttributes.get(PROFILE_KEY_VPAS);
                        // A missing vpas key makes vpas null and getAsString throw; like every
                        // parse error here, the catch below turns that into UPI disabled.
                        JSONObject vpasJSON = new JSONObject(vpas.getAsString());
                        // The instrument ID becomes the string key, e.g. 42 becomes "42".
                        String currentIfiId = String.valueOf(ifiService.getCurrentPaymentInstrumentId());
                        if (!vpasJSON.has(currentIfiId)) {
                            Logger.debug("Cannot find the vpa associated with the current ifi ");
                            isUPIQrFlowEnabled = false;
                            return;
                        }
                        JSONObject vpaDetails = vpasJSON.getJSONObject(currentIfiId);
                        Logger.debug("The user vpa from profile is: %s", vpaDetails.getString(PROFILE_KEY_VPA));
                        String deviceIdFromProfile = vpaDetails.getString(PROFILE_KEY_DEVICE_ID);
                        String currentDeviceId = UserAgentHelper.getUserAgent(getContext());
                        // A null user agent counts as a mismatch.
                        if (currentDeviceId == null || !currentDeviceId.equals(deviceIdFromProfile)) {
                            Logger.debug("The device id did not match");
                            isUPIQrFlowEnabled = false;
                            return;
                        }
                        Logger.debug("The current user device is active for UPI for the current IFI");
                    } catch (Exception ex) {
                        Logger.info(ex, "Exception in reading data from profile");
                        isUPIQrFlowEnabled = false;
                        return;
                    }
                    // The title is refreshed only on this path; when UPI is disabled, the layout's
                    // title stays until the shop ID field is closed.
                    isUPIQrFlowEnabled = gatekeeperService.getGkValue(IDFC_UPI_PAYMENT_ENABLED, true);
                    updateTitle();
                }
            }
        }
    }

    /**
     * Bharat QR scanning needs four things at once: the gatekeeper flag (default false), a current
     * super card, support from the payment instrument and support for that card's PAN and label.
     * hasSuperCard is tested before getPan, so a missing card short-circuits instead of reaching
     * the card calls.
     */
    private void checkBharatQrFlow() {
        SuperCard2 defaultSuperCard = paymentInstrumentService.getCurrentSuperCard();
        boolean hasSuperCard = defaultSuperCard != null;
        boolean bqrEnabledForIfi = ifiService.isBqrEnabled(false);
        boolean bqrEnabledForSC = hasSuperCard &&
                superCardConfigService.isBqrEnabled(defaultSuperCard.getPan(), walletService.getSuperCardLabel(defaultSuperCard.getCardId()), false);
        boolean bqrGKEnabled = gatekeeperService.getGkValue("android_scan_bharat_qr", false);
        isBharatQrFlowEnabled = bqrGKEnabled && hasSuperCard && bqrEnabledForIfi && bqrEnabledForSC;
    }

    private void setupShopIdEditText() {
        shopIdEditText.setHint(R.string.send_money_v3_search_shop_id_hint);
        // Number input class, matching the numeric check proceedWithShop applies before resolving
        // a shop ID.
        shopIdEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void setupSuggestionsList() {
        suggestionsList.setOnItemClickListener(this);
        // Starts empty; loadRecentSuggestions and getSuggestions fill it later.
        sendMoneyAdapter = new SearchResultAdapter(getActivity(), new ArrayList<>());

        suggestionsList.setAdapter(sendMoneyAdapter);
    }

    @SuppressLint("NewApi")
    private void setupKeypad() {
        // setShowSoftInputOnFocus exists from Lollipop, and turning it off keeps the system
        // keyboard from covering the custom keypad; older versions fall back to selectable text.
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            shopIdEditText.setShowSoftInputOnFocus(false);
        } else {
            shopIdEditText.setTextIsSelectable(true);
        }
        keypad.setAttachedEditText(shopIdEditText);
        keypad.setKeypadEnabled(true);
        keypad.setVisibility(View.GONE);
        keypad.addClickListener(new ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() {
            @Override
            public void onNext() {
                super.onNext();
                // Next acts as a tap on the first row: the typed shop ID entry while there is
                // text, otherwise the first recent shop.
                onItemClick(suggestionsList, null, 0, 0);
            }
        });
    }

    private void setupBottomSheet() {
        bottomSheetBehavior = LockableBottomSheetBehavior.from(suggestionsListContainer);
        // Peeks BOTTOM_SHEET_PEEK_HEIGHT_DP and starts collapsed; only full open and full collapse
        // are logged to analytics.
        bottomSheetBehavior.setPeekHeight((int) UiUtils.dpToPx(getContext(), BOTTOM_SHEET_PEEK_HEIGHT_DP));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            private float alpha = 1f;

            @Override
            public void onStateChanged(View view, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        zetaAnalyticsManager.logEvent("Qrcode_Shopid_Bar_Close");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        zetaAnalyticsManager.logEvent("Qrcode_Shopid_Bar_Open");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View view, float v) {
                if (showArrowIcon) {
                    // The arrow fades twice as fast as the sheet moves and is clamped at 0: slide
                    // offset 0 gives alpha 1, 0.25 gives 0.5, and 0.5 or more gives 0.
                    alpha = 1f - (2 * v);
                    UiUtils.setAlphaWithLayer(arrowIcon, (alpha < 0.0f) ? 0f : alpha);
                }
            }
        });
    }

    /**
     * With Bharat QR on, the title reads as prefix, logo, suffix; otherwise it is the prefix alone
     * with an empty suffix.
     */
    private void updateTitle() {
        if (isBharatQrFlowEnabled) {
            titlePrefix.setText(R.string.scan_a_zeta_or);
            bharatQrLogo.setVisibility(View.VISIBLE);
            titleSuffix.setText(R.string._code);
        } else {
            titlePrefix.setText(R.string.scan_a_zeta_qr_code);
            bharatQrLogo.setVisibility(View.GONE);
            titleSuffix.setText("");
        }
    }

    /**
     * Closed state of the shop ID views. Lollipop and later hide the field because
     * animateShopIdToggle uses a circular reveal there; older versions set scaleX 0 because their
     * animation scales it instead. The cross icon's alpha and rotation and the backdrop's alpha
     * match the values the closing animation ends on.
     */
    @SuppressLint("NewApi")
    private void resetShopIdViews() {
        expandedListBg.setImageDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.background_primary)));

        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            shopIdEditText.setVisibility(View.INVISIBLE);
        } else {
            shopIdEditText.setScaleX(0.0f);
        }
        shopIdEditText.setClickable(false);
        shopIdEditText.setCursorVisible(false);
        crossIcon.setAlpha(0.0f);
        crossIcon.setRotation(VIEW_ROTATION_ANGLE);

        expandedListBg.setAlpha(0.0f);
    }

    private boolean isZetaPayLink(String qrCode) {
        boolean isPayQrCode = false;
        try {
            Uri uri = Uri.parse(qrCode);
            if ("zeta".equals(uri.getScheme()) && "pay".equals(uri.getHost())) {
                isPayQrCode = true;
            }
        } catch (Throwable ex) {
            // ignore
        }

        return isPayQrCode;
    }


    /**
     * Money is built only when both currency and amount are present: cu=INR&am=500 gives
     * Money("INR", 500), while a missing or non-numeric am leaves it null. A credit address (to or
     * counterAddress) and a name are both required; otherwise an error dialog appears and its OK
     * resumes scanning. Unlike handlePayVQrCode, no version is checked.
     */
    private void handlePayQrCode(String qrCode) {

        QrPayload qrPayload = parseQrCodeDetails(qrCode);
        paymentRequestId = qrPayload.getRequestId();
        moneyReadFromQrCode = null;
        if (qrPayload.getCurrencyCode() != null && qrPayload.getAmount() != INVALID_QR_CODE_AMOUNT) {
            moneyReadFromQrCode = new Money(qrPayload.getCurrencyCode(), qrPayload.getAmount());
        }

        if (StringHelper.isBlank(qrPayload.getCreditAddress()) || StringHelper.isBlank(qrPayload.getName())) {
            Logger.warn("Invalid qr code details read from QR Code");
            DialogUtil.showIconDialog(getActivity(), getString(R.string.unable_to_find_merchant), R.drawable.error_icon,
                    getString(R.string.invalid_qr_code), getString(R.string.okay), resumeBarcodeView, bindingViewModel.getColorModel().getPrimaryTop());

        } else {
            userPreferenceService.setFlag(QR_PREFERENCE_KEY, true);
            PayUsingZetaIDEnterAmountActivity.launchWithDetails(getActivity(), qrPayload.getCreditAddress(),
                    qrPayload.getName(), qrPayload.getProfilePicUrl(), qrPayload.getAttrsJson(), true, false, false, paymentRequestId, moneyReadFromQrCode);
        }
    }

    /**
     * Each field is looked up under several query names, e.g. the name under name, storeName, nm
     * or na. A version that is not an int becomes -1; an amount that is missing or not a long also
     * becomes -1, because Long.parseLong throws NumberFormatException for null and for text such
     * as "12.5".
     */
    private QrPayload parseQrCodeDetails(String qrCode) {
        Uri zetaUri = Uri.parse(qrCode);
        String creditAddress = UriHelper.getFirstQueryParam(zetaUri, "to", "counterAddress");
        String name = UriHelper.getFirstQueryParam(zetaUri, "name", "storeName", "nm", "na");
        String profilePicUrl = UriHelper.getFirstQueryParam(zetaUri, "pp", "profilePic");
        String attributes = UriHelper.getFirstQueryParam(zetaUri, "attributes", "at");
        String type = UriHelper.getFirstQueryParam(zetaUri, "type", "ty");
        String currencyCode = UriHelper.getFirstQueryParam(zetaUri, "currency", "cu");
        String requestId = UriHelper.getFirstQueryParam(zetaUri, "requestID", "id");
        long amount;
        String qrVersion = UriHelper.getFirstQueryParam(zetaUri, "version", "v");
        int version = StringHelper.isInt(qrVersion) ? Integer.parseInt(qrVersion) : -1;
        try {
            amount = Long.parseLong(UriHelper.getFirstQueryParam(zetaUri, "amount", "am"));
        } catch (NumberFormatException | JsonSyntaxException e) {
            amount = -1;
            Logger.debug("Invalid param type : amount");
        }

        return new QrPayload(creditAddress, name, profilePicUrl, attributes, type, amount, currencyCode, requestId, version);
    }

    /**
     * Needs scheme "zeta", host exactly "payV" and a v parameter present; its value is checked
     * later by handlePayVQrCode.
     */
    private boolean isZetaPayVLink(String qrCode) {
        boolean isPayQrCode = false;
        try {
            Uri uri = Uri.parse(qrCode);
            if ("zeta".equals(uri.getScheme()) && "payV".equals(uri.getHost()) && uri.getQueryParameterNames().contains("v")) {
                isPayQrCode = true;
            }
        } catch (Throwable t) {// ignore
        }
        return isPayQrCode;
    }


    /**
     * Same parsing as handlePayQrCode, but the version must be exactly 2: v=1, v=3 or a
     * non-numeric v (read as -1) all get the invalid code dialog. A type of INDR, in any case,
     * sets the third flag passed to launchWithDetails.
     */
    private void handlePayVQrCode(String qrCode) {
        QrPayload qrPayload = parseQrCodeDetails(qrCode);
        paymentRequestId = qrPayload.getRequestId();
        moneyReadFromQrCode = null;
        if (qrPayload.getCurrencyCode() != null && qrPayload.getAmount() != INVALID_QR_CODE_AMOUNT) {
            moneyReadFromQrCode = new Money(qrPayload.getCurrencyCode(), qrPayload.getAmount());
        }
        if (StringHelper.isBlank(qrPayload.getCreditAddress()) || StringHelper.isBlank(qrPayload.getName()) ||
                qrPayload.getQrVersion() < 2 || qrPayload.getQrVersion() > 2) {
            Logger.warn("Invalid qr code details read from QR Code");
            DialogUtil.showIconDialog(getActivity(), getString(R.string.unable_to_find_merchant), R.drawable.error_icon,
                    getString(R.string.invalid_qr_code), getString(R.string.okay), resumeBarcodeView, bindingViewModel.getColorModel().getPrimaryTop());
        } else {
            userPreferenceService.setFlag(QR_PREFERENCE_KEY, true);
            if (qrPayload.getQrVersion() == 2) {
                PayUsingZetaIDEnterAmountActivity.launchWithDetails(getActivity(), qrPayload.getCreditAddress(),
                        qrPayload.getName(), qrPayload.getProfilePicUrl(), qrPayload.getAttrsJson(), true, false,
                        !StringHelper.isBlank(qrPayload.getType()) && "INDR".equalsIgnoreCase(qrPayload.getType()), paymentRequestId, moneyReadFromQrCode);
            }
        }
    }

    /**
     * Only the system location settings prompt is shown here; nothing waits for the answer.
     */
    private void requestLocationIfNeeded() {
        if (!LocationUtils.isLocationEnabled(getContext())) {
            locationServiceManager.promptLocationSettings(getActivity());
        }
    }

    @Override
    protected String getAnalyticsName() {
        return SendMoneyQrCodeFragment.class.getSimpleName();
    }

    /**
     * The camera request starts when setUserVisibleHint deferred it or the host lets scanning run,
     * and the deferred flag is cleared after one use. The receiver registered here is unregistered
     * in onPause, so each resume and pause pair stays balanced.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldShowBarcodeView || isScanningAllowed()) {
            requestCameraPermission();
            shouldShowBarcodeView = false;
        }
        loadRecentSuggestions();
        getActivity().registerReceiver(locationSettingsReceiver, new IntentFilter(LOCATION_SETTING_ACTION));
    }

    /**
     * && binds tighter than ||, so this means an activity is present and either the SendActivityV3
     * QR tab is selected or the gatekeeper flag (default false) is on; a missing activity gives
     * false in both cases.
     */
    private boolean isScanningAllowed() {
        return getActivity() != null && (getActivity() instanceof SendActivityV3 && ((SendActivityV3) getActivity()).isQrCodeTabSelected() ||
                gatekeeperService.getGkValue("app.enable_pay_screen_on_zetlets", false));
    }

    /**
     * Loads up to RECENT_TXN_LIMIT recent transactions with a timeout. On success the defaults are
     * rebuilt as search items and shown, and the arrow is shown only when at least one shop came
     * back; a failure or timeout only logs.
     */
    private void loadRecentSuggestions() {
        FutureTimeouts.addTimeoutCallback(recentTxnService.getRecentTxnsByStatus(RECENT_TXN_LIMIT), new FutureCallback<List<PaymentIntent>>() {
            @Override
            public void onSuccess(List<PaymentIntent> result) {
                Logger.debug("Result -> %s", result);
                defaultSuggestions.clear();
                final List<ShopPayee> shops = RecentTxnService.toTxnDetails(result);
                Logger.debug("Shops size: %s", shops.size());
                if (shops.size() > 0) {
                    for (ShopPayee shop : shops) {
                        defaultSuggestions.add(new AdapterItem(shop, AdapterItem.ItemType.SEARCH_ITEM));
                    }
                    showDefaultSuggestions();
                }
                showArrowIcon = shops.size() > 0;
                arrowIcon.setVisibility(showArrowIcon ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.error(throwable, "Unable to find recent Shop ID transactions");
            }
        });
    }

    /**
     * Does nothing while the field holds text (ignoring spaces), so a late recent-shop load does
     * not replace the typed shop ID entry. Notification is switched off during clear and addAll so
     * the list redraws once.
     */
    private void showDefaultSuggestions() {
        if (UiUtils.getTrimmedText(shopIdEditText).length() == 0) {
            sendMoneyAdapter.setNotifyOnChange(false);
            sendMoneyAdapter.clear();
            sendMoneyAdapter.addAll(defaultSuggestions);
            sendMoneyAdapter.notifyDataSetChanged();
            // set the background color depending on whether the list contains elements or not
            if (defaultSuggestions.size() == 0) {
                // make the color transparent
                suggestionsList.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_IN);
            } else {
                suggestionsList.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * When the location providers change, the LOCATION_SHOPID permission scenario is checked again
     * and, if granted now or after the rationale, the last location is fetched and cached.
     */
    private final BroadcastReceiver locationSettingsReceiver = new BroadcastReceiver() {
        @SuppressLint("CheckResult")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches(LOCATION_SETTING_ACTION)) {
                permissionManager.observeScenario("LOCATION_SHOPID").
                        subscribe(pair -> {
                            PermissionScenario permissionScenario = pair.getFirst();
                            PermissionStatus status = pair.getSecond();
                            switch (status) {
                                case GRANTED:
                                    loadLastLocation();
                                    break;
                                case REQUIRES_RATIONALE:
                                    // Accepting the rationale fetches the location; declining
                                    // hides the progress dialog and only logs.
                                    PermissionDialogs.showRationale(getActivity(), permissionScenario, () ->
                                            loadLastLocation(), () -> {
                                        hideProgress();
                                        Logger.debug("Location permission not granted.");
                                    });
                                    break;
                                case REQUIRES_EXPLANATION:
                                    PermissionDialogs.launchPermissionShadow(getActivity(), permissionScenario);
                                    break;
                                case DENIED:
                                    hideProgress();
                                    Logger.debug("Location permission not granted.");
                                    break;
                            }
                        }, Logger::error);
            }
        }
    };

    /**
     * Fetches the best location and keeps it only when it is not null; failures are logged and the
     * cached value stays.
     */
    private void loadLastLocation() {
        Futures.addCallback(locationServiceManager.fetchBestLocation(), new FutureCallback<Location>() {
            @Override public void onSuccess(final Location location) {
                handleLocation(location);
            }

            // CHECKSTYLE:OFF
            public void handleLocation(final Location location) {
                if (location != null) {
                    SendMoneyQrCodeFragment.this.location = location;
                }
            }
            // CHECKSTYLE:ON

            @Override public void onFailure(final Throwable throwable) {
                Logger.error(throwable, "Location fetch failed");
            }
        });
    }

    @Override
    public void onPause() {
        // The torch goes off before the decoder pauses, and isFlashOn is reset so the flash button
        // logic matches the torch.
        barcodeView.setTorchOff();
        isFlashOn = false;
        barcodeView.pause();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is caught and only logged.
            getActivity().unregisterReceiver(locationSettingsReceiver);
        } catch (final IllegalArgumentException ignored) {
            Logger.debug("The register was never registered.");
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is created here, after the view exists, so it is ready before any shop ID
        // lookup shows it.
        createProgressDialog();
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.please_wait);
        progressDialog.setMessage(getString(R.string.finding_merchant));
    }

    private boolean isUpiShop(ShopPayee shopPayee) {
        return !StringHelper.isBlank(shopPayee.getCreditAddress())
                && shopPayee.getCreditAddress().startsWith("vpa://") && !StringHelper.isBlank(shopPayee.getScannedUri()) &&
                UpiPaymentActivity.isUpiUri(shopPayee.getScannedUri());
    }

    /**
     * Payable means a non-blank credit address, or failing that a shop ID longer than five
     * characters.
     */
    private boolean isPayableShop(ShopPayee shopPayee) {
        return !StringHelper.isBlank(shopPayee.getCreditAddress()) || isValidZetaId(shopPayee.getShopId());
    }

    /**
     * Checks only length: "12345" fails, while "123456" passes and so does "abcdef"; digits are
     * checked later in proceedWithShop.
     */
    private boolean isValidZetaId(String zetaId) {
        boolean isValid = true;
        if (StringHelper.isBlank(zetaId) || zetaId.length() <= 5) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Used for scanned shop IDs; passes isShopIDSelected as false, unlike list taps in
     * onItemClick.
     */
    private void handleShopSelection(ShopPayee shopPayee) {
        if (isPayableShop(shopPayee)) {
            proceedWithShop(shopPayee, false);
        } else {
            DialogUtil.showIconDialog(getActivity(), getString(R.string.unable_to_find_merchant), R.drawable.error_icon,
                    getString(R.string.invalid_qr_code), getString(R.string.okay), resumeBarcodeView, bindingViewModel.getColorModel().getPrimaryTop());
        }
    }

    private void trackShopType(String shopType) {
        Bundle details = new Bundle();
        // "user" logs 0 and any other type logs 1; shopType must not be null because equals is
        // called on it.
        details.putInt("shopType", shopType.equals("user") ? 0 : 1);
        zetaAnalyticsManager.logEvent("ShopID_Selected", details);
    }

    /**
     * Shop ID and phone number both non-blank.
     */
    private boolean hasMerchantDetails(ShopPayee shopPayee) {
        return shopPayee != null && !StringHelper.isBlank(shopPayee.getShopId()) &&
                !StringHelper.isBlank(shopPayee.getAssociatedPhoneNumber());
    }

    /**
     * Shop ID and credit address both non-blank; this is the condition for the merchant launch
     * path.
     */
    private boolean hasPaymentAddress(ShopPayee shopPayee) {
        return shopPayee != null && !StringHelper.isBlank(shopPayee.getShopId()) &&
                !StringHelper.isBlank(shopPayee.getCreditAddress());
    }

    /**
     * Credit address plus the payee's vending machine flag.
     */
    private boolean isVendingMachine(ShopPayee shopPayee) {
        return hasUpiAddress(shopPayee) && shopPayee.isVendingMachinePayment();
    }

    private boolean hasUpiAddress(ShopPayee shopPayee) {
        return shopPayee != null && !StringHelper.isBlank(shopPayee.getCreditAddress());
    }

    /**
     * Tries the cases in order, and the first that fits wins: vending machine, then shop ID with
     * credit address (merchant), then credit address alone (cached payee, logged separately),
     * then, for a payee without both shop ID and phone number, a shop ID lookup that needs the
     * location permission. A non-numeric shop ID stops with a toast; a numeric one goes through
     * the LOCATION_SHOPID scenario to fetchLocationForShop.
     */
    @SuppressLint("CheckResult")
    private void proceedWithShop(ShopPayee selectedItem, boolean isShopIDSelected) {
        // A shop carries no request or amount: none from an earlier pay code goes with it.
        paymentRequestId = null;
        moneyReadFromQrCode = null;
        // This launch passes true as the third flag, along with the request ID and amount that
        // were just cleared.
        if (isVendingMachine(selectedItem)) {
            PayUsingZetaIDEnterAmountActivity.launchWithDetails(getActivity(), selectedItem.getCreditAddress(), selectedItem.getName(), selectedItem.getImageUrl(), null, true, isShopIDSelected, true, paymentRequestId, moneyReadFromQrCode);
            trackShopType("vending_machine");
        } else if (hasPaymentAddress(selectedItem)) {
            PayUsingZetaIDEnterAmountActivity.launchFromMerchant(getActivity(), selectedItem, false, isShopIDSelected, paymentRequestId, moneyReadFromQrCode);
            trackShopType("merchant");
        } else if (hasUpiAddress(selectedItem)) {
            zetaAnalyticsManager.logEvent("QRCode_Cached_Send_Amount", null);
            PayUsingZetaIDEnterAmountActivity.launchFromMerchant(getActivity(), selectedItem, true, isShopIDSelected, paymentRequestId, moneyReadFromQrCode);
        } else if (!hasMerchantDetails(selectedItem)) {
            final String shopId = selectedItem.getShopId();
            // For example, "12ab56" logs InvalidShopId:12ab56 and shows a toast, and the progress
            // dialog is dismissed.
            if (!StringHelper.isInt(shopId)) {
                zetaAnalyticsManager.logEvent("InvalidShopId:" + shopId, null);
                UiUtils.showShortToast(getActivity(), getString(R.string.invalid_zeta_id));
                DialogUtils.dismissSafely(getActivity(), progressDialog);
            } else {
                // before attempting to do complete a shop ID resolution, we must be aware of
                // user's location, so that we can do complete the lookup
                if (getContext() != null) {
                    permissionManager.observeScenario("LOCATION_SHOPID").
                            subscribe(pair -> {
                                PermissionScenario permissionScenario = pair.getFirst();
                                PermissionStatus status = pair.getSecond();
                                switch (status) {
                                    case GRANTED:
                                        // The granted and accepted-rationale paths continue to
                                        // fetchLocationForShop; declining, a hard denial or an
                                        // error in the scenario stream shows the location error
                                        // dialog, whose OK resumes scanning.
                                        fetchLocationForShop(shopId, isShopIDSelected);
                                        break;
                                    case REQUIRES_RATIONALE:
                                        PermissionDialogs.showRationale(getActivity(), permissionScenario, () ->
                                                fetchLocationForShop(shopId, isShopIDSelected), () -> {
                                            Logger.debug("Location permission not granted.");
                                            showLocationError();
                                        });
                                        break;
                                    case REQUIRES_EXPLANATION:
                                        // The explanation case hands off to the permission screen
                                        // and does not resume scanning here.
                                        PermissionDialogs.launchPermissionShadow(getActivity(), permissionScenario);
                                        break;
                                    case DENIED:
                                        Logger.debug("Location permission not granted.");
                                        showLocationError();
                                        break;
                                }
                            }, ex -> {
                                Logger.error(ex);
                                showLocationError();
                            });
                } else {
                    // Without a context the permission flow is not started, and the
                    // turn-on-location dialog is shown instead.
                    DialogUtils.dismissSafely(getActivity(), progressDialog);
                    DialogUtil.showIconDialog(getActivity(), getString(R.string.unable_to_find_merchant),
                            R.drawable.error_icon, getString(R.string.please_turn_on_location_services),
                            getString(R.string.okay), resumeBarcodeView, bindingViewModel.getColorModel().getPrimaryTop());
                }
            }
        }
    }


    /**
     * Shows a non-cancellable progress dialog, then fetches the best location with a timeout. A
     * non-null location is cached and passed to resolveShopAddress after the dialog is hidden; a
     * null location, a failure or a timeout all end in showLocationError.
     */
    private void fetchLocationForShop(String shopId, boolean isShopIDSelected) {
        progressDialog.setCancelable(false);
        progressDialog.show();
        FutureTimeouts.addTimeoutCallback(locationServiceManager.fetchBestLocation(), new FutureCallback<Location>() {
            @Override public void onSuccess(final Location location) {
                handleLocation(location);
            }

            // CHECKSTYLE:OFF
            public void handleLocation(final Location location) {
                if (location != null) {
                    hideProgress();
                    SendMoneyQrCodeFragment.this.location = location;
                    resolveShopAddress(shopId, location, isShopIDSelected);
                } else {
                    showLocationError();
                }
            }
            // CHECKSTYLE:ON

            @Override public void onFailure(final Throwable throwable) {
                showLocationError();
            }
        });

    }

    private void hideProgress() {
        DialogUtils.dismissSafely(getActivity(), progressDialog);
    }

    /**
     * Hides progress first, then offers the high-accuracy location message with an OK that resumes
     * scanning.
     */
    private void showLocationError() {
        hideProgress();
        DialogUtil.showIconDialog(getActivity(), getString(R.string.unable_to_get_location), R.drawable.error_icon,
                getString(R.string.home_fragment_location_high_accuracy), getString(R.string.okay), resumeBarcodeView, bindingViewModel.getColorModel().getPrimaryTop());
    }

    /**
     * Looks up the shop by ID and coordinates with a timeout. A blank jid gives the resolution
     * error dialog, whose OK has no action, so scanning stays paused; a jid that is not a user's
     * sets the preference flag and opens the payment screen from the business details; a user jid
     * only closes the progress dialog. Failures choose their title and message: timeout or
     * cancellation gives the network error, a DoorServiceException of type
     * AddressNotFoundException gives invalid address, and anything else the generic error.
     */
    private void resolveShopAddress(String shopId, Location location, boolean isShopIDSelected) {
        FutureTimeouts.addTimeoutCallback(addressResolutionClient.fetchShopIdMapping(shopId,
                location.getLatitude(), location.getLongitude()), new FutureCallback<ShopInfo>() {
            @Override public void onSuccess(final ShopInfo shopInfo) {
                handleAddressResolved(shopInfo);
            }

            // CHECKSTYLE:OFF
            public void handleAddressResolved(final ShopInfo shopInfo) {
                if (StringHelper.isBlank(shopInfo.getJid())) {
                    DialogUtil.showIconDialog(getActivity(), getString(R.string.address_resolution_error), R.drawable.error_icon,
                            getString(R.string.invalid_zeta_address_msg), getString(R.string.okay), null, bindingViewModel.getColorModel().getPrimaryTop());
                } else {
                    DialogUtils.dismissSafely(getActivity(), progressDialog);
                    if (!shopInfo.isUserJid()) {
                        userPreferenceService.setFlag(QR_PREFERENCE_KEY, true);
                        PayUsingZetaIDEnterAmountActivity.launchFromBusinessDetails(getActivity(), shopInfo, shopId, true, isShopIDSelected, paymentRequestId, moneyReadFromQrCode);
                    }
                }
            }
            // CHECKSTYLE:ON

            @Override public void onFailure(final Throwable throwable) {
                DialogUtils.dismissSafely(getActivity(), progressDialog);
                int errorTitleResId = R.string.something_went_wrong;
                int errorMessageResId = R.string.something_wrong_try_again;

                if (throwable instanceof TimeoutException ||
                        throwable instanceof CancellationException) {
                    errorTitleResId = R.string.network_error;
                    errorMessageResId = R.string.network_error_msg;
                }

                // Other server error types, or a missing error body, keep the generic text chosen
                // above.
                if (throwable instanceof DoorServiceException) {
                    final DoorServiceException ex = (DoorServiceException) throwable;
                    final ServerError serverError = ex.getErrorResponse().error;
                    if (serverError != null) {
                        if (serverError.type.equals(ADDRESS_NOT_FOUND_EXCEPTION)) {
                            errorTitleResId = R.string.invalid_zeta_address;
                            errorMessageResId = R.string.invalid_zeta_address_msg;
                        }
                    }
                }
                DialogUtil.showIconDialog(getActivity(), getString(errorTitleResId),
                        R.drawable.error_icon, getString(errorMessageResId), getString(R.string.okay), resumeBarcodeView, bindingViewModel.getColorModel().getPrimaryTop());
            }
        });
    }

    /**
     * May be called before the fragment is active; the request is then stored in
     * shouldShowBarcodeView and onResume acts on it. Once active, becoming visible starts the
     * camera request and becoming hidden pauses the decoder.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!FragmentTransactions.isFragmentActive(this)) {
            shouldShowBarcodeView = isVisibleToUser;
        } else {
            if (isVisibleToUser) {
                requestCameraPermission();
            } else {
                barcodeView.pause();
            }
        }
    }

    /**
     * Acts only on SEARCH_ITEM rows. A UPI shop opens the UPI screen with its scanned URI when UPI
     * is enabled and otherwise shows a toast; other payable shops go to proceedWithShop with
     * isShopIDSelected true; the rest get an invalid ID toast. The selection event is logged in
     * all three cases.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object shopItem = adapterView.getAdapter().getItem(position);
        if (shopItem instanceof AdapterItem) {
            final AdapterItem item = (AdapterItem) shopItem;
            if (item.getType() == AdapterItem.ItemType.SEARCH_ITEM) {
                final ShopPayee selectedItem = (ShopPayee) ((AdapterItem) shopItem).getObject();
                if (isUpiShop(selectedItem)) {
                    if (isUPIQrFlowEnabled) {
                        UpiPaymentActivity.launch(getContext(), selectedItem.getScannedUri(), "");
                    } else {
                        UiUtils.showShortToast(getContext(), getString(R.string.upi_payment_not_active));
                    }
                } else if (isPayableShop(selectedItem)) {
                    proceedWithShop(selectedItem, true);
                } else {
                    UiUtils.showShortToast(getActivity(), getString(R.string.invalid_zeta_id));
                }
                zetaAnalyticsManager.logEvent("Qrcode_Shopid_Bar_Shopid_Selected");
            }
        }
    }

    /**
     * Whitespace-only input counts as empty and brings back the recent shops. Otherwise the list
     * becomes one entry holding the text as typed, e.g. "1234" gives a single row whose shop ID is
     * 1234, and the background turns white.
     */
    @OnTextChanged
    void getSuggestions(CharSequence input) {
        if (input.toString().trim().length() > 0) {
            List<Payee> list = new ArrayList<>();
            String text = input.toString();
            list.add(new ShopPayee(getString(R.string.send_to_shop_id), text, null, null, null, null, false, false));
            sendMoneyAdapter.setNotifyOnChange(false);
            sendMoneyAdapter.clear();
            sendMoneyAdapter.addSearchItems(list);
            sendMoneyAdapter.notifyDataSetChanged();
            suggestionsList.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            showDefaultSuggestions();
        }
    }

    /**
     * The icon is chosen from the state before the toggle; then the flag flips and the button's
     * selected state follows it.
     */
    @OnClick
    protected void onFlashBtnClicked() {
        if (isFlashOn) {
            flashBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.flash_button));
            barcodeView.setTorchOff();
        } else {
            flashBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.flash_btn_off));
            barcodeView.setTorchOn();
        }
        isFlashOn = !isFlashOn;
        flashBtn.setSelected(isFlashOn);
    }

  /**
   * Opens the system image picker; the chosen image comes back to onActivityResult with
   * PICK_IMAGE.
   */
  @OnClick
  protected void onQRCodeLayoutClick() {
    Intent pickPhoto = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    startActivityForResult(pickPhoto , PICK_IMAGE);
  }

  /**
   * Decodes the picked image: the stream becomes a Bitmap, its pixels are copied into an int array
   * of width times height (e.g. 1000 by 800 gives 800000 entries), RGBLuminanceSource turns them
   * into brightness, HybridBinarizer thresholds them and MultiFormatReader searches for a code. A
   * decode that finds nothing throws and shows the toast; errors opening the stream are logged and
   * show the same toast. Other request codes, a missing intent or a cancelled pick are ignored.
   */
  @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == PICK_IMAGE && intent != null && resultCode == Activity.RESULT_OK) {
      try {
        Uri uri = intent.getData();
        InputStream imageStream = getContext().getContentResolver().openInputStream(uri);
        Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
        try {
          int[] intArray = new int[selectedImage.getWidth() * selectedImage.getHeight()];
          //copy pixel data from the Bitmap into the 'intArray' array
          selectedImage.getPixels(intArray, 0, selectedImage.getWidth(), 0, 0, selectedImage.getWidth(), selectedImage.getHeight());
          RGBLuminanceSource source = new RGBLuminanceSource(selectedImage.getWidth(), selectedImage.getHeight(), intArray);
          BinaryBitmap bitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
          MultiFormatReader reader = new MultiFormatReader();
          Result result = reader.decode(bitmap);
          String qrCodeData = result.getText();
          handleZxingResult(result);
        } catch (Exception e) {
          Toast.makeText(getContext(), R.string.unable_to_recognize_a_valid_qr_code,
              Toast.LENGTH_LONG).show();
        }finally {
          // The stream is closed whether or not decoding succeeded.
          imageStream.close();
        }
      } catch (Exception e) {
        Logger.error(e);
        Toast.makeText(getContext(), R.string.unable_to_recognize_a_valid_qr_code,
            Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Uses the same order of checks as the live callback in onCreateView, with log texts taken from
   * string resources, so a change to one routing needs the same change in the other. The decoder
   * is paused here as well, even when the code came from a picked image.
   */
  public void handleZxingResult(Result result) {
    String qrText = result.getText();

    if (qrText.startsWith(SHOP_ID_PREFIX)) {
      barcodeView.pause();
      handleShopSelection(new ShopPayee(getString(R.string.send_to_shop_id),
          qrText.substring(SHOP_ID_PREFIX.length()),
          null,
          null, null, null, true, false));
      trackQrScanResult(true);
    } else if (isZetaPayLink(qrText)) {
      barcodeView.pause();
      handlePayQrCode(qrText);
      trackQrScanResult(true);
    } else if (isZetaPayVLink(qrText)) {
      barcodeView.pause();
      handlePayVQrCode(qrText);
      trackQrScanResult(true);
    } else if (isUPIQrFlowEnabled && UpiPaymentActivity.isUpiUri(qrText)) {
      barcodeView.pause();
      try {
        UpiPaymentActivity.launch(getContext(), qrText, "");
        requestCameraPermission();
        trackQrScanResult(true);
      } catch (Exception ex) {
        Logger.debug(getString(R.string.exception_in_parsing_the_upi_qr_code));
        requestCameraPermission();
        trackQrScanResult(false);
      }
    } else if (isBharatQrFlowEnabled) {
      barcodeView.pause();
      try {
        Intent qrPaymentIntent = PayWithBharatQrActivity.IntentFactory.buildIntent(getContext(), qrText);
        getContext().startActivity(qrPaymentIntent);
        requestCameraPermission();
        trackQrScanResult(true);
      } catch (Exception ex) {
        Logger.error(ex, getString(R.string.failed_to_recognize_bharatqr));
        requestCameraPermission();
        trackQrScanResult(false);
      }
    } else {
      Logger.error(new IllegalStateException(getString(R.string.unidentified_qr_code)), getString(R.string.invalid_qr));
      requestCameraPermission();
      trackQrScanResult(false);
    }
  }

  @OnClick
    protected void toggleShopIdField() {
        // Taps that arrive during the previous animation are ignored.
        if (enableShopIdActions) {
            if (canEnterShopId) {
                // Closing: the text is cleared and the recent shops are shown again, then the
                // sheet collapses, the keypad hides, the scanner controls return and the animation
                // reverses.
                shopIdEditText.setText("");
                showDefaultSuggestions();

                collapseShopIdSearch();
                setShopIdEnabled(false);
                shopIdEditText.setHint("");
                updateTitle();
                setFlashVisibility(View.VISIBLE);
                setGalleryVisibility(View.VISIBLE);
                hideZetaPoweredLogo(View.VISIBLE);
                animateShopIdToggle(
                        1.0f,
                        0.0f,
                        -1,
                        bindingViewModel.getColorModel().getPrimaryTop(),
                        VIEW_ROTATION_ANGLE);
                canEnterShopId = false;
            } else {
                // Opening: the sheet expands and locks, the field takes focus with the keypad
                // shown, the flash and gallery controls hide and the animation runs forward.
                expandShopIdSearch();
                setShopIdEnabled(true);
                shopIdEditText.setHint(R.string.send_money_v3_search_shop_id_hint);
                barcodeView.setStatusText(""); // clears the scanner's helper text
                setFlashVisibility(View.GONE);
                setGalleryVisibility(View.GONE);
                hideZetaPoweredLogo(View.GONE);
                animateShopIdToggle(0.0f,
                        1.0f,
                        bindingViewModel.getColorModel().getPrimaryTop(),
                        -1,
                        0.0f);
                canEnterShopId = true;
            }
            // enableShopIdActions stays false for ANIMATION_DURATION_MS, blocking taps until the
            // animations end.
            enableShopIdActions = false;
            UI_THREAD_HANDLER.postDelayed(enableShopIdRunnable, ANIMATION_DURATION_MS);
            zetaAnalyticsManager.logEvent("Qrcode_Shopid_Icon_Tapped");
        }
    }

  /**
   * The label and the icon share one visibility.
   */
  private void setGalleryVisibility(int visibility) {
    uploadQRTv.setVisibility(visibility);
    galleryIcon.setVisibility(visibility);
  }

  /**
   * bgAlpha doubles as the direction: 0 conceals the field and anything else reveals it. On
   * Lollipop and later a circular reveal centred on the right edge at half height is used; the
   * radius hypot(width, height) is at least the distance to the far corners, e.g. width 600 and
   * height 80 give cx 600, cy 40 and radius 605 against a corner distance of about 601. Older
   * versions scale the field horizontally instead.
   */
  @SuppressLint("NewApi")
    private void animateShopIdToggle(float iconAlpha,
                                     float bgAlpha,
                                     int startColor,
                                     int endColor,
                                     float crossIconRotation) {
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            int cx = shopIdEditText.getWidth();
            int cy = shopIdEditText.getHeight() / 2;
            int finalRadius = (int) Math.hypot(cx, shopIdEditText.getHeight());

            if (bgAlpha == 0.0f) {
                // conceal it: the radius shrinks from the complete length to 0
                // and the field is hidden once the animation ends
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(shopIdEditText, cx, cy, finalRadius, 0f);
                // The field must be visible for the shrinking circle to show; the listener hides
                // it once the concealment ends.
                shopIdEditText.setVisibility(View.VISIBLE);

                anim.setDuration(ANIMATION_DURATION_MS);
                anim.setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shopIdEditText.setVisibility(View.INVISIBLE);
                    }
                });
                anim.start();
            } else {
                // reveal it: the radius grows from 0 to the complete length
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(shopIdEditText, cx, cy, 0, finalRadius);
                shopIdEditText.setVisibility(View.VISIBLE);

                anim.setDuration(ANIMATION_DURATION_MS);
                anim.setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR);
                anim.start();
            }
        } else {
            // The pivot is set toward the right edge, so scaleX 0 or 1 shrinks or grows the field
            // from that side.
            shopIdEditText.setPivotX(shopIdEditText.getX() + shopIdEditText.getWidth());
            shopIdEditText.animate().scaleX(bgAlpha)
                    .setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR)
                    .setDuration(ANIMATION_DURATION_MS)
                    .start();
        }
        ValueAnimator colorAnimation = new ValueAnimator();
        colorAnimation.setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR);
        colorAnimation.setIntValues(startColor, endColor);
        colorAnimation.setEvaluator(ARGB_EVALUATOR);
        colorAnimation.setDuration(ANIMATION_DURATION_MS);
        colorAnimation.start();

        // shopIdIcon, galleryIcon and shopIdTv follow iconAlpha while the cross icon and backdrop
        // follow bgAlpha, so one group fades out as the other fades in over the same duration.
        shopIdIcon.animate().alpha(iconAlpha).setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR).setDuration(ANIMATION_DURATION_MS).start();
        galleryIcon.animate().alpha(iconAlpha).setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR).setDuration(ANIMATION_DURATION_MS).start();
        crossIcon.animate().alpha(bgAlpha).rotation(crossIconRotation).setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR).setDuration(ANIMATION_DURATION_MS).start();
        expandedListBg.animate().alpha(bgAlpha).setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR).setDuration(ANIMATION_DURATION_MS).start();
        shopIdTv.animate().alpha(iconAlpha).setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR).setDuration(ANIMATION_DURATION_MS).start();
    }

    /**
     * Gravity TOP keeps rows at the top of the opened sheet; drag is locked so the sheet cannot be
     * pulled shut while the field is open.
     */
    private void expandShopIdSearch() {
        // change the gravity on suggestions list
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) suggestionsList.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        suggestionsList.setLayoutParams(layoutParams);
        // change the bottom sheet state
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setAllowDrag(false);
    }

    /**
     * The gatekeeper flag overrides the requested visibility, so the flash button cannot reappear
     * when the flag is off.
     */
    private void setFlashVisibility(int visible) {
        flashBtn.setVisibility(gatekeeperService.getGkValue("android_show_flash_in_qr_code", true) ? visible : View.GONE);
    }

    /**
     * Reverses expandShopIdSearch: rows sit at the bottom, the peek height is set again, the sheet
     * collapses and dragging is allowed.
     */
    private void collapseShopIdSearch() {
        // change the gravity on suggestions list
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) suggestionsList.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        suggestionsList.setLayoutParams(layoutParams);
        bottomSheetBehavior.setPeekHeight((int) UiUtils.dpToPx(getContext(), BOTTOM_SHEET_PEEK_HEIGHT_DP));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setAllowDrag(true);
    }

    /**
     * Focus is requested before the keypad appears so its input goes to the field; disabling only
     * hides the keypad.
     */
    public void setShopIdEnabled(final boolean enable) {
        shopIdEditText.setCursorVisible(enable);
        shopIdEditText.setClickable(enable);
        shopIdEditText.setFocusable(enable);
        shopIdEditText.setFocusableInTouchMode(enable);

        if (enable) {
            shopIdEditText.requestFocus();
            showKeypad();
        } else {
            hideKeypad();
        }
    }

    public void hideKeypad() {
        keypad.setVisibility(View.GONE);
    }

    private void showKeypad() {
        keypad.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses the scanner and asks for the camera permission; scanning resumes once it is granted.
     * Does nothing while a request is pending or after the permission has been refused, until it
     * is granted, e.g. in the app's settings.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // Proceeds only when no request is pending and either no refusal has been recorded or the
        // camera permission is now granted.
        if(!isRequestingCameraPermission && (!isCameraPermissionDeniedOnce
                || PermissionChecker.isGranted(getContext(), Manifest.permission.CAMERA))) {
            // The flag is set before subscribing, so a second call that arrives before the first
            // answer returns early.
            isRequestingCameraPermission = true;
            // The decoder is paused here so that it runs only after GRANTED.
            barcodeView.pause();
            permissionManager.observeScenario("QR_CODE").
                    subscribe(pair -> {
                        // Cleared on whichever status arrives, so the next call can ask again.
                        isRequestingCameraPermission = false;
                        PermissionScenario permissionScenario = pair.getFirst();
                        PermissionStatus status = pair.getSecond();
                        switch (status) {
                            case GRANTED:
                                // Granting clears any earlier refusal.
                                isCameraPermissionDeniedOnce = false;
                                barcodeView.resume();
                                break;
                            case REQUIRES_RATIONALE:
                                // Once this flag is set, the guard at the top skips every later
                                // call until the camera is allowed. The rationale's accept
                                // callback clears it and resumes scanning.
                                isCameraPermissionDeniedOnce = true;
                                PermissionDialogs.showRationale(getActivity(), permissionScenario, () -> {
                                    isCameraPermissionDeniedOnce = false;
                                    barcodeView.resume();
                                }, () -> {
                                    Logger.error("Unable to start camera source");
                                });
                                break;
                            case REQUIRES_EXPLANATION:
                                // Explanation and denial both record the refusal, so later calls
                                // do nothing until the permission is granted.
                                isCameraPermissionDeniedOnce = true;
                                PermissionDialogs.launchPermissionShadow(getActivity(), permissionScenario);
                                break;
                            case DENIED:
                                isCameraPermissionDeniedOnce = true;
                                Logger.error("Unable to start camera source.");
                                break;
                        }
                    }, ex -> {
                        // A failing stream is treated like a refusal.
                        isRequestingCameraPermission = false;
                        isCameraPermissionDeniedOnce = true;
                        Logger.error(ex);
                    });
        }
    }

    /**
     * Creates a factory that builds a new {@link SendMoneyQrCodeFragment}.
     *
     * @return {@link FragmentFactory} for this screen.
     */
    public static FragmentFactory createFragmentFactory(final Uri deepLink) {
        return new FragmentFactory() {
            @Override
            public Fragment createFragment() {
                // Each call returns a new instance.
                return new SendMoneyQrCodeFragment();
            }
        };
    }

}
