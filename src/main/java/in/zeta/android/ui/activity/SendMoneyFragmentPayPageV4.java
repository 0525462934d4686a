/*
 * Runs a pager page where the user presses and holds a circle to reveal a payment code. A press
 * checks location permission and, once it is granted, runs a 600 ms progress timer. When that
 * timer completes, the code area fades in and a wallet refresh is requested. On success the page
 * shows either a cached geo code or a time-based code, and a second timer drains the bar until the
 * code expires. refreshUi is the central state switch: it runs on resume, on location-setting
 * broadcasts, when the expiry timer finishes and after receipt pushes. It toggles groups of view
 * ids to pick a location-off, training, masked-code or waiting/error layout. The push listener and
 * the location receiver are registered in onResume and removed in onPause, and every UI path
 * shares the two CountDownTimers, the code field and the autoTapAfterResume and
 * shouldPromptToEnableLocation flags.
 */
package in.zeta.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import timber.log.Timber;

import in.zeta.android.R;
import in.zeta.android.PaymentService;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.HomeOtpBinding;
import in.zeta.android.address.ShortAddressManager;
import in.zeta.android.apptour.AppTourStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.LocationUtils;
import in.zeta.android.commons.util.NetworkUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.ui.dialogs.LocationNavigationDialog;
import in.zeta.android.ui.dialogs.PaymentTourDialog;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.util.BlurBitmapTask;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.push.PushMessageListener;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.authorization.response.AuthorizationRuleResponse;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.ui.permissions.PermissionDialogs;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The binding's view model supplies the dialog colour used by showPaymentReversedDialog.
 */
public class SendMoneyFragmentPayPageV4 extends BindingPagerActivity<HomeOtpBinding> {

    private static final long TIMER_INTERVAL_MS = 1000;
    /**
     * Tick period shared by the hold timer and the expiry timer, so both bars update every 10 ms.
     */
    private static final long PROGRESS_VIEW_INTERVAL_MS = 10;
    /**
     * Total length of a press-and-hold before the code is revealed.
     */
    private static final long PROGRESS_VIEW_CYCLE_DURATION_MS = 600;
    private static final String DEEPLINKING_AUTHORITY_ZETA_CODE_SCREEN = "zetaCode";
    private static final long VIBRATION_DURATION_MS = 300;
    /**
     * onActivityResult acts on this request code only, and only when the result is RESULT_OK.
     */
    private static final int AUTO_SHOW_CODE_REQUEST_CODE = 16;
    /**
     * Progress value of a full bar. Both bars are reset to 0 or filled to this value, and a touch
     * that ends below it cancels the reveal.
     */
    private static final int PROGRESS_VIEW_MAX_PHASE = 51000;
    private static final int FADE_ANIMATION_DURATION_IN_MS = 800;
    private static final float PRESSED_TEXT_SCALE_FACTOR = 0.8f;
    /**
     * Time-based codes follow fixed 120 s cycles of server time, and fetchOnlineOtp locates the
     * current cycle with a modulo of this step.
     */
    public static final long OTP_TIME_STEP_IN_MS = 120000;
    /**
     * If less than this remains in the current cycle, fetchOnlineOtp asks for the next cycle's
     * code instead.
     */
    public static final long OFFLINE_OTP_INTERVAL_BUFFER = 20000;
    private static final int ONLINE_CODE_TEXT_SIZE_DP = 40;
    /**
     * Broadcast action the receiver is registered for in onResume and matched against in
     * onReceive.
     */
    private static final String LOCATION_SETTING_ACTION = "android.location.PROVIDERS_CHANGED";
    private static final float NORMAL_TEXT_SCALE_FACTOR = 0.8f;
    private static final int OFFLINE_CODE_TEXT_SIZE_DP = 40;
    private static final String RECEIPT_PUSH_SRC_TYPE = "receiptPush";
    private static final int SHOW_CODE_REQUEST_CODE = 15;

    @BindView(R.id.desc_msg_tv)
    TextView messageView;

    @BindView(R.id.otp_tv)
    ImageView otpImageView;

    @BindView(R.id.progress_bar)
    ProgressBar progressView;

    @BindView(R.id.desc_title_tv)
    TextView titleView;

    @BindView(R.id.on_boarding_subtitle)
    TextView defaultSubtitleView;

    @BindView(R.id.mirror_progress_bar)
    ProgressBar mirrorProgressView;

    @BindView(R.id.waiting_action_button)
    Button waitingButton;

    @BindView(R.id.waiting_textView)
    TextView waitingTextView;

    @BindView(R.id.circle_bg)
    ImageView circleBgIv;

    @BindView(R.id.hide_code_btn)
    ImageView hideCodeBtnIv;

    @BindView(R.id.hide_code_inst_tv)
    TextView hideCodeBtnTv;

    /**
     * Supplies the geo code, the address and the time-based codes, and decides through canShowOtp
     * whether a code may be revealed.
     */
    @Inject
    GeoOtpManager codeProviderService;

    @Inject
    PermissionScenarioManager permissionManager;

    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;

    @Inject
    ShortAddressManager addressAllocationService;

    /**
     * Server clock used both to place a request within a code cycle and to size the expiry
     * countdown, so both read the same time base.
     */
    @Inject
    @Named("serverStateManager")
    ServerTimeStore serverStateManager;

    @Inject
    @Named("door")
    DoorService door;

    @Inject
    @Named("pushMessageHandler")
    PushMessageHandler pushMessageHandler;

    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    AppTourStore appTourService;

    @Inject
    LocationServiceManager locationServiceManager;

    @Inject
    PaymentService paymentService;

    @Inject
    PaymentInstrumentService paymentInstrumentService;

    @BindView(R.id.home_container)
    RelativeLayout homeContainer;

    @Inject
    BlurBitmapTask blurrer;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    BlockingScreenManager blockingSpotlightService;

    @Inject
    CurrencyManager currencyService;

    @Inject
    UserProfileManager userProfileService;

    /**
     * Cleared on every activity result.
     */
    private boolean isPromptingForPin;

    /**
     * Keeps a listener for any push messages sent by door.
     */
    private PushMessageListener<PaymentReceipt> paymentReceiptListener = new PushMessageListener<PaymentReceipt>(
            PaymentReceipt.class) {

        @Override
        public String getKey() {
            return "Receipt";
        }

        @Override
        protected void onMessage(String sender, String messageType, PaymentReceipt receipt, JsonElement json) {
            Timber.d("Door push message received: %s", receipt);

            // A receipt or receipt type that is null is logged and dropped, which keeps the
            // toUpperCase call below from failing.
            if(receipt == null || receipt.getReceiptType() == null) {
                Timber.w(new Exception("PaymentReceipt is null"), "Unable to display push message");
                return;
            }
            // Upper-casing with Locale.ROOT makes the match case-insensitive without
            // locale-specific casing rules, so "payment" and "Payment" both reach the first case.
            switch(receipt.getReceiptType().toUpperCase(Locale.ROOT)) {
                // Both types take the same path, which refetches the geo code and may refresh the
                // screen.
                case "PAYMENT" :
                case "AUTHORIZATION" :
                    showPaymentReceiptDialog(receipt);
                    break;

                case "REVERSAL" :
                    showPaymentReversedDialog(receipt);
                    break;
                
                default :
                    Timber.w(new Exception("Unidentifiable PaymentReceipt type"), "Unable to display push message");
                    break;
            }
        }
    };

    /**
     * Set by onActivityResult and consumed once by refreshUi, which reveals the code without a
     * press when a code can be shown.
     */
    private boolean autoTapAfterResume;
    /**
     * Root view stored in onViewCreated. refreshUi, hideWaitingViews and resetErrorViews look up
     * the id groups through it.
     */
    private View view;

    private Vibrator vibrator;
    private Animation blinkAnimation;

    /**
     * Press-and-hold timer. It is set to null in onFinish, so a non-null value means a hold timer
     * has been created and has not finished.
     */
    private CountDownTimer progressViewTimer;
    /**
     * Last time-based code. It is set to null whenever the location-off or waiting layout is
     * shown.
     */
    private String code;
    /**
     * Countdown to the shown code's expiry. Its onFinish refreshes the screen and re-masks the
     * code.
     */
    private CountDownTimer codeHiderTimer;

    // Clears the cached geo code and schedules an immediate refetch.
    private Runnable clearAndReFetchGeoOtp = () -> {
        codeProviderService.clearGeoCode();
        codeProviderService.scheduleGeoOtpFetch(0);
    };

    /**
     * Location-off layout: refreshUi hides this group and shows the next one, and hideWaitingViews
     * reverses both.
     */
    private final int[] idsToDisableWhenLocationDisabled = new int[] {
            R.id.on_boarding_subtitle,
            R.id.desc_title_tv,
            R.id.desc_msg_tv,
            R.id.otp_tv,
            R.id.waiting_textView,
            R.id.waiting_action_button,
            R.id.on_boarding_subtitle
    };

    private final int[] idsToEnableWhenLocationDisabled = new int[] {
            R.id.home_fragment_turn_on_location,
            R.id.home_fragment_enable_location,
            R.id.home_fragment_learn_more
    };

    /**
     * Waiting/error layout: resetErrorViews hides this group and shows the next one, and
     * hideWaitingViews reverses both.
     */
    private final int[] idsToDisableInWaitingState = new int[] {
            R.id.on_boarding_subtitle,
            R.id.desc_title_tv,
            R.id.desc_msg_tv,
            R.id.otp_tv,
            R.id.home_fragment_turn_on_location,
            R.id.home_fragment_enable_location,
            R.id.home_fragment_learn_more,
            R.id.on_boarding_subtitle
    };

    private final int[] idsToEnableInWaitingState = new int[] {
            R.id.waiting_action_button,
            R.id.waiting_textView
    };

    /**
     * Starts true so the first onResume prompts for location, unless setUserVisibleHint has
     * already prompted and cleared it.
     */
    private boolean shouldPromptToEnableLocation = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.send_money_fragment_pay_tab_v4, container,
                false);

        // inject views and event listeners
        ButterKnife.bind(this, view);

        // Injection must happen before any lifecycle method touches the injected services, which
        // starts with onResume.
        ZetaApplication.getComponent(getActivity()).inject(this);

        // Get instance of Vibrator from current Context
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Load blink animation
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        // Both bars get the same tint because setProgressValue always moves them together.
        tintProgressViews();

        return view;
    }

    private void tintProgressViews() {
        progressView.getProgressDrawable()
                .setColorFilter(getActivity().getResources().getColor(R.color.color_1B51DC),
                        PorterDuff.Mode.SRC_ATOP);
        mirrorProgressView.getProgressDrawable()
                .setColorFilter(getActivity().getResources().getColor(R.color.color_1B51DC),
                        PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Hides the shown code: cancels both timers, zeroes the bars, restores the default layout and
     * re-arms the touch listener through resetItemState(true).
     */
    @OnClick
    protected void onHideCodeBtnClick() {
        stopTimers();
        hideWaitingViews();
        resetItemState(true);
    }

    /**
     * Masks the code, zeroes both bars and cancels both timers. The timer fields are not cleared,
     * so later null checks still find and cancel them.
     */
    private void stopTimers() {
        resetItemState(true);
        setProgressValue(0);
        if(progressViewTimer != null) {
            progressViewTimer.cancel();
        }
        if(codeHiderTimer != null) {
            codeHiderTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.view = view;
    }

    @OnClick
    public void onLearnMoreClicked() {
        LocationNavigationDialog dialog = new LocationNavigationDialog();
        // getActivity returns null once the fragment is detached, so the dialog is only shown
        // while attached.
        if(getActivity() == null) {
            Timber.d("Couldn't display location navigation dialog as context is null");
        } else {
            FragmentUtils
                    .showDialog(getActivity(), dialog);
        }
    }

    /**
     * Prompts the user to enable location.
     */
    @OnClick
    public void onEnableLocation() {
        if(getActivity() == null) {
            Timber.d("Couldn't enable location as context is null");
        } else {
            locationServiceManager.promptLocationSettings(getActivity());
        }
    }

    /**
     * Resets the state of the item. This does the following actions: 1. Removes animations of
     * otp image and text view. 2. Resets the subtitle text 3. Shows or hides the code based on
     * the flag value.
     *
     * @param masked Flag determining whether to mask the code.
     */
    private void resetItemState(boolean masked) {
        // getString and getActivity().getResources() below need an attached activity, so a
        // detached fragment returns early.
        if(!isAdded()) {
            Timber.v(new Exception("Activity detached"), "Couldn't reset items state");
            return;
        }

        clearAnimations();
        setSubtitleScaled(false);

        // Untrained users see the get-started subtitle, and trained users see the pay subtitle.
        String initialText = appTourService.getFlag("isUserTrainedAboutZetaV3") ?
                getString(R.string.on_boarding_home_subtitle_pay)
                :
                getString(R.string.on_boarding_home_subtitle_get_started);

        defaultSubtitleView.setText(initialText);
        otpImageView.setVisibility(masked ? View.INVISIBLE : View.VISIBLE);

        circleBgIv.setBackground(
                getActivity().getResources().getDrawable(
                        R.drawable.home_fragment_circle_bg_v3));

        // The press-and-hold listener exists only in the masked state, so a visible code ignores
        // touches. A new listener is made on each call, which resets its start coordinates.
        circleBgIv.setOnTouchListener(masked ? createTouchListener() : null);

        defaultSubtitleView.setVisibility(masked ? View.VISIBLE : View.INVISIBLE);
        if (masked) {
            defaultSubtitleView.startAnimation(blinkAnimation);
        } else {
            defaultSubtitleView.clearAnimation();
        }
        Timber.d("ResetItemState with maskedState %b", masked);
        // Masking also cancels the expiry countdown and empties the bar, so an expired or hidden
        // code leaves no draining bar behind.
        if (masked) {
            if (codeHiderTimer != null) {
                codeHiderTimer.cancel();
            }
            setProgressValue(0);
            messageView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }

        // The hide button is visible exactly when the code is unmasked.
        setHideCodeButtonVisible(!masked);
    }

    /**
     * Clears any existing animation from  messageView and otpImageView.
     */
    private void clearAnimations() {
        otpImageView.clearAnimation();
        messageView.clearAnimation();
    }

    /**
     * Stops the timers and refreshes the screen state based on location, training and code
     * availability.
     */
    private void refreshUi(String reason) {
        // view is null until onViewCreated, and the id-group lookups below need it.
        if (view == null) {
            return;
        }
        if(!isAdded()) {
            Timber.v(new Exception("Activity detached"), "Couldn't refresh UI");
            return;
        }
        // Running timers are cancelled first so no countdown keeps working against the layout
        // chosen below.
        stopTimers();
        Timber.d("Refreshing UI because of %s", reason);
        // With location off, the location prompts replace the code views and the circle stops
        // accepting presses.
        if((getActivity() != null) && !LocationUtils.isLocationEnabled(getActivity())) {
            defaultSubtitleView.clearAnimation();
            for (int id : idsToEnableWhenLocationDisabled) {
                view.findViewById(id).setVisibility(View.VISIBLE);
            }
            for (int id : idsToDisableWhenLocationDisabled) {
                view.findViewById(id).setVisibility(View.INVISIBLE);
            }
            code = null;
            otpImageView.setVisibility(View.INVISIBLE);
            messageView.setText("");
            circleBgIv.setOnTouchListener(null);
        } else {
            // Location is on, so both the location and waiting groups are hidden before a branch
            // is chosen.
            hideWaitingViews();

            // Untrained users get a masked circle. A completed hold then opens the tour dialog
            // instead of revealing a code.
            if (!appTourService.getFlag("isUserTrainedAboutZetaV3")) {
                Timber.d("User to be trained");
                resetItemState(true);

                defaultSubtitleView.setText(getString(R.string.on_boarding_home_subtitle_get_started));
            } else if (codeProviderService.canShowOtp()) {
                hideCode();
                if (autoTapAfterResume) {
                    autoTapCode();
                    autoTapAfterResume = false;
                }
            } else {
                // No code is available yet, so the short address is refreshed and the offline or
                // error layout is shown.
                addressAllocationService.refreshShortAddress();
                showOfflineOrWaiting();
            }
        }
    }

    private void hideWaitingViews() {
        if (view != null) {
            // Order matters for ids in several groups: waiting_action_button is first made visible
            // here, then hidden by the last loop, so later loops win.
            for (int id : idsToDisableWhenLocationDisabled) {
                view.findViewById(id).setVisibility(View.VISIBLE);
            }
            for (int id : idsToDisableInWaitingState) {
                view.findViewById(id).setVisibility(View.VISIBLE);
            }
            for (int id : idsToEnableWhenLocationDisabled) {
                view.findViewById(id).setVisibility(View.INVISIBLE);
            }
            for (int id : idsToEnableInWaitingState) {
                view.findViewById(id).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each listener keeps its own touch start point, which is compared against on ACTION_MOVE.
     */
    public View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {

            float startingX = 0;
            float startingY = 0;

            @SuppressLint("CheckResult")
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                float currentX = e.getX();
                float currentY = e.getY();

                switch (e.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        Timber.d("Progress on action up or cancel: %d",
                                progressView.getProgress());
                        // if user ends touch before the progress reaches max phase, we hide the
                        // otp view.
                        if (progressView.getProgress() < PROGRESS_VIEW_MAX_PHASE) {
                            stopTimers();
                        }

                        setSubtitleScaled(false);
                        break;

                    // Each press subscribes to the location permission scenario again, so the
                    // permission state is re-evaluated for every hold.
                    case MotionEvent.ACTION_DOWN:
                        startingX = e.getX();
                        startingY = e.getY();
                        setSubtitleScaled(true);

                        permissionManager.observeScenario("LOCATION_ZETA_CODE").subscribe(
                                (it) -> {
                                    PermissionScenario scenario = it.getFirst();
                                    PermissionStatus status = it.getSecond();

                                    switch (status) {
                                        case GRANTED:
                                            onLocationPermissionGranted();
                                            break;

                                        // If the rationale is accepted, the hold proceeds as if
                                        // permission were granted. If it is declined, only a log
                                        // line is written.
                                        case REQUIRES_RATIONALE:
                                            PermissionDialogs.showRationale(getActivity(), scenario,
                                                    () -> onLocationPermissionGranted(),
                                                    () -> Timber.d("permission not granted for LOCATION_ZETA_CODE"));
                                            break;

                                        // The permission screen is launched, and no hold timer
                                        // starts from this press.
                                        case REQUIRES_EXPLANATION:
                                            PermissionDialogs.launchPermissionShadow(getActivity(), scenario);
                                            break;

                                        case DENIED:
                                            Timber.d("permission not granted for LOCATION_ZETA_CODE");
                                            break;
                                    }
                                },Timber::w);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        //if mid way and user gone off substantially, lets quit.
                        if (progressView.getProgress() < PROGRESS_VIEW_MAX_PHASE &&
                                (Math.abs(currentX - startingX) > 100 ||
                                        Math.abs(currentY - startingY) > 100)) {
                            stopTimers();
                        }

                        if (Math.abs(currentY - startingY) > 40) {
                            setSubtitleScaled(false);
                        }

                        break;
                }
                return true;
            }

        };
    }

    /**
     * Location is checked again because permission may be granted while location settings are off.
     * In that case the location-off layout is shown instead.
     */
    private void onLocationPermissionGranted() {
        if (getActivity() != null && !LocationUtils.isLocationEnabled(getActivity())) {
            refreshUi("Location is disabled");
        } else {
            // The zero-progress check keeps a second permission callback from starting a new hold
            // while one is running or already complete.
            if (progressView.getProgress() == 0) {
                startProgressTimer();
            }
        }
    }

    /**
     * Skips the hold and goes straight to the reveal used when a hold completes.
     */
    private void autoTapCode() {
        startPaymentCheck();
    }

    private void startProgressTimer() {
        // The geo code is cleared and refetched in the background at the start of the hold, so a
        // fresh one may be ready when the 600 ms hold ends.
        threadPoolService.execute(clearAndReFetchGeoOtp);

        progressViewTimer = createProgressTimer(0, PROGRESS_VIEW_INTERVAL_MS,
                PROGRESS_VIEW_CYCLE_DURATION_MS);
        progressViewTimer.start();
    }

    private CountDownTimer createProgressTimer(long startTime, long interval,
            long totalDuration) {
        // startTime is 0 here, so the timer runs the full 600 ms in 10 ms ticks.
        return new CountDownTimer(totalDuration - startTime, interval) {
            @Override
            public void onTick(long leftDuration) {
                // Example: 300 ms left of 600 gives 300 ms elapsed, and 51000 × 300 / 600 = 25500
                // exactly, so the bar is at half.
                setProgressValue(computeProgress(leftDuration, totalDuration));
            }

            @Override
            public void onFinish() {
                // The bar is forced full because the last tick may stop short of the maximum. The
                // field is cleared before choosing between the tour dialog and the reveal.
                setProgressValue(PROGRESS_VIEW_MAX_PHASE);
                SendMoneyFragmentPayPageV4.this.progressViewTimer = null;
                if (!appTourService.getFlag("isUserTrainedAboutZetaV3")) {
                    showCodeDialog();
                } else {
                    setHideCodeButtonVisible(true);
                    autoTapCode();
                }
            }
        };
    }

    /**
     * Keeps the hide-code icon and its label in the same visibility.
     */
    public void setHideCodeButtonVisible(boolean visible) {
        hideCodeBtnIv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        hideCodeBtnTv.setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Scales the elapsed time (totalTime minus millisUntilFinished) to 0..PROGRESS_VIEW_MAX_PHASE
     * using long arithmetic, rounding up any remainder. Example: total 600 and 599 left gives
     * 51000 / 600 = 85 with no remainder, so the result is 85.
     */
    private int computeProgress(long millisUntilFinished, long totalTime) {
        long progress = PROGRESS_VIEW_MAX_PHASE * (totalTime - millisUntilFinished);
        // A negative product, meaning millisUntilFinished was larger than totalTime, is replaced
        // by totalTime, so the division below yields 1.
        if (progress < 0) { // negative elapsed time
            progress = totalTime;
        }
        return (int) (progress / totalTime) + ((progress % totalTime == 0) ? 0 : 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on any result, whatever the request code.
        isPromptingForPin = false;

        // Show the code automatically on the next refresh
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == AUTO_SHOW_CODE_REQUEST_CODE)) {
            autoTapAfterResume = true;
        }
    }

    /**
     * On completion of progress view animation, reveal the code area and show the code once the
     * payment instruments are fetched.
     */
    private void startPaymentCheck() {
        // Vibration, the fade-in and unmasking happen at once. The code bitmap itself is filled
        // only after the wallet refresh completes.
        vibrator.vibrate(VIBRATION_DURATION_MS);

        ViewAnimations
                .showChildWithAnimation(view, R.id.otp_tv, R.anim.fade_in,
                        FADE_ANIMATION_DURATION_IN_MS);

        resetItemState(false);

        FutureTimeouts.addCallback(paymentInstrumentService.requestWalletRefresh(), new FutureCallback<Object>() {
            // Both callbacks post to the UI thread because the follow-up methods touch views. If
            // the fragment has lost its activity, the result is dropped.
            @Override
            public void onSuccess(Object result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(
                            SendMoneyFragmentPayPageV4.this::showOnlineCode);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(SendMoneyFragmentPayPageV4.this::showErrorState);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Counted on every resume, before the UI refresh.
        appTourService.incrementResumeCount();

        // The screen is rebuilt on every resume because location, training state or code
        // availability may have changed while paused.
        refreshUi("On resume of pay with Nimbus code screen");

        if (shouldPromptToEnableLocation) {
            promptEnableLocation();
            shouldPromptToEnableLocation = false;
        }
        // The push listener and the location receiver added here are removed in onPause, so both
        // are active only between resume and pause.
        pushMessageHandler.addListener(paymentReceiptListener);

        getActivity().registerReceiver(locationSettingsReceiver,
                new IntentFilter(LOCATION_SETTING_ACTION));
    }

    /**
     * Prompt location enable if disabled at present.
     */
    private void promptEnableLocation() {
        // Prompts only when location is off.
        if (!LocationUtils.isLocationEnabled(getContext())) {
            locationServiceManager.promptLocationSettings(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible while attached prompts at once and clears the flag so onResume does not
        // prompt again. When not attached, the prompt is left for onResume. Becoming hidden clears
        // the flag, so no prompt happens.
        if(isVisibleToUser) {
            if(getActivity() != null) {
                promptEnableLocation();
                shouldPromptToEnableLocation = false;
            } else {
                shouldPromptToEnableLocation = true;
            }
        } else {
            shouldPromptToEnableLocation = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That case is logged and ignored.
        try {
            getActivity().unregisterReceiver(locationSettingsReceiver);
        } catch (IllegalArgumentException ex) {
            Timber.d("The register was never registered.");
        }
        // Both timers are cancelled but kept. The refreshUi in the next onResume cancels them
        // again through stopTimers before rebuilding the screen.
        if (codeHiderTimer != null) {
            codeHiderTimer.cancel();
        }

        if(progressViewTimer != null) {
            progressViewTimer.cancel();
        }

        pushMessageHandler.removeListener(paymentReceiptListener);
    }

    /**
     * Masks the code and stops the expiry countdown.
     */
    private void hideCode() {
        resetItemState(true);
        if (codeHiderTimer != null) {
            codeHiderTimer.cancel();
        }
    }

    /**
     * Shows the geo code if one is available, else generates the time based code.
     */
    private void showOnlineCode() {
        circleBgIv.setBackground(
                getActivity().getResources().getDrawable(
                        R.drawable.rounded_gray_bg));
        titleView.setText(getString(R.string.home_fragment_your_zeta_code));
        messageView.setText(getString(R.string.home_fragment_share_to_pay));
        messageView.startAnimation(
                AnimationUtils.loadAnimation(getActivity(), R.anim.no_anim));
        Timber.d("Is online :" + door.isConnected());
        // The gatekeeper flag defaults to true. With it on and a geo code cached, the geo code is
        // shown and no time-based code is fetched.
        if(gatekeeperService.getGkValue("android_enable_geo_otp_from_wallet_v1", true)) {
            Timber.d("Trying to show geo otp code");
            if(codeProviderService.isGeoOtpAvailable()) {
                showGeoOtp(codeProviderService.getGeoCode());
                return;
            }
        }
        fetchOnlineOtp();
    }

    private void showGeoOtp(AuthorizationRuleResponse.GeoInfo geoInfo) {
        // The code is drawn as a bitmap in groups of three at size 32, using the same style as the
        // time-based code.
        otpImageView.setImageBitmap(UiUtils.createTextBitmap(getActivity(),
                StringHelper.formatInGroupsOfThree(geoInfo.getGeoCode()),
                32,
                getActivity().getResources().getColor(R.color.color_221C46),
                getActivity().getResources().getFont(R.font.tt_travels_bold)));

        trackOtpGenerated(true);
        // expiresAt must be a decimal string in the same milliseconds base as the server time,
        // because startCodeHiderTimer subtracts getServerTime() from it. Long.parseLong throws on
        // any other text.
        startCodeHiderTimer(Long.parseLong(geoInfo.getExpiresAt()));
    }

    /**
     * Logs the code generated event.
     */
    private void trackOtpGenerated(boolean online) {
        Bundle bundle = new Bundle();
        String event = online ? "ZetaCode_Online_Generated"
                : "ZetaCode_Offline_Generated";
        zetaAnalyticsManager.logEvent(event, bundle);
    }

    private void fetchOnlineOtp() {
        // Without an address no time-based code can be requested, so the offline or error layout
        // is shown instead.
        if(!codeProviderService.hasAddress()) {
            Timber.d("Address allocations service or short address is null");
            showOfflineOrWaiting();
        } else {
            String address = codeProviderService.getAddress().address;
            // If fewer than 20 seconds remain in the current OTP cycle, request the next OTP
            // instead.
            long serverTime = serverStateManager.getServerTime();
            // Example: server time mod 120000 = 110000 leaves 10000 ms, which is under 20000. The
            // code is requested for serverTime + 20000, which falls in the next cycle, and the
            // countdown is extended to 130000 ms. With mod = 30000, 90000 ms remain and the
            // current code is used.
            long timeToNextOtp = OTP_TIME_STEP_IN_MS - (serverTime % OTP_TIME_STEP_IN_MS);
            ListenableFuture<String> otpFuture;
            if(timeToNextOtp < OFFLINE_OTP_INTERVAL_BUFFER) {
                otpFuture = codeProviderService.getOfflineTxnCode(serverTime + OFFLINE_OTP_INTERVAL_BUFFER, address);
                timeToNextOtp+=OTP_TIME_STEP_IN_MS;
            } else {
                otpFuture = codeProviderService.getOfflineTxnCode(serverTime, address);
            }
            // Captured because the callback needs an effectively final value. It is added to the
            // server time read at the request, not the time the code arrives.
            long finalTimeIntervalToNextOtpGeneration = timeToNextOtp;
            Futures.addCallback(otpFuture, new FutureCallback() {
                @Override
                public void onSuccess(Object result) {
                    showOnlineOtp((String) result);
                }

                public void showOnlineOtp(String generatedOtp) {
                    code = generatedOtp;

                    // Time-based codes are logged with the offline event name, and geo codes with
                    // the online name.
                    trackOtpGenerated(false);
                    otpImageView.setImageBitmap(UiUtils.createTextBitmap(getActivity(),
                            StringHelper.formatInGroupsOfThree(generatedOtp),
                            32,
                            getActivity().getResources().getColor(R.color.color_221C46),
                            getActivity().getResources().getFont(R.font.tt_travels_bold)));
                    // The countdown ends at the end of the cycle found at the request. Slow
                    // generation does not move the end later.
                    startCodeHiderTimer(serverTime + finalTimeIntervalToNextOtpGeneration);
                }

                @Override
                public void onFailure(Throwable t) {
                    Timber.w(t, "Couldn't generate time based code");
                    // A failed generation switches to the error layout on the UI thread, which
                    // offers network settings.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(SendMoneyFragmentPayPageV4.this::showErrorState);
                    }
                }
            });
        }
    }

    /**
     * Shows the offline state or the error state.
     */
    private void showOfflineOrWaiting() {
        // The offline layout is used when location is not limited. Otherwise, or with no context,
        // the error layout is used.
        if(getContext() != null && !LocationUtils.isLocationLimited(getContext())) {
            showOfflineState();
        } else {
            showErrorState();
        }
    }

    private void showOfflineState() {
        // Only the waiting layout from resetErrorViews is applied, and only while the root view
        // exists.
        if(getView() != null) {
            resetErrorViews();
            if(getContext() != null && !LocationUtils.isLocationLimited(getContext())) {
            }
        }
    }

    private void showErrorState() {
        // The error layout requires both a root view and a context, because getString and the id
        // lookups need them.
        if(getView() != null && getContext() != null) {
            resetErrorViews();
            waitingTextView.setText(getString(
                    R.string.home_fragment_couldnt_generate_code));
            waitingButton.setText(getString(
                    R.string.home_fragment_connect_to_internet));

            // The button opens network settings. The click re-checks the activity because it can
            // arrive after detach.
            waitingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() == null) {
                        Timber.e("Couldn't init settings intent as context is null");
                    } else {
                        startActivity(
                                NetworkUtils.getNetworkSettingsIntent(
                                        getActivity()));
                    }
                }
            });
        }
    }

    /**
     * Shared by the offline and error layouts: stops the expiry countdown, clears the code,
     * disables presses and swaps the main and location groups for the waiting group. It needs the
     * view field set by onViewCreated.
     */
    private void resetErrorViews() {
        if(codeHiderTimer != null) {
            codeHiderTimer.cancel();
        }
        code = null;
        messageView.setText("");
        circleBgIv.setOnTouchListener(null);
        for (int id : idsToDisableInWaitingState) {
            view.findViewById(id).setVisibility(View.INVISIBLE);
        }
        for (int id : idsToEnableInWaitingState) {
            view.findViewById(id).setVisibility(View.VISIBLE);
        }
        // Every entry into the waiting or error layout logs the error event, with no parameters.
        zetaAnalyticsManager.logEvent("ZetaCode_Error", null);
    }

    private void startCodeHiderTimer(long endTime) {
        if (codeHiderTimer != null) {
            codeHiderTimer.cancel();
        }
        // endTime and getServerTime share one clock, so the countdown lasts the code's remaining
        // validity rather than a fixed length.
        final long duration = endTime - serverStateManager.getServerTime();

        Timber.d("Count down duration in milliSeconds %s", duration);
        codeHiderTimer = new CountDownTimer(duration, PROGRESS_VIEW_INTERVAL_MS) {

            public void onTick(long millisUntilFinished) {
                // Passing the remaining time as the elapsed argument makes the bar drain. Example:
                // duration 60000 with 15000 left gives 51000 × 15000 / 60000 = 12750.
                setProgressValue(computeProgress(duration - millisUntilFinished, duration));
            }

            // At expiry the bar is emptied and refreshUi re-masks the screen. The short address is
            // then refreshed for the next code.
            public void onFinish() {
                if (codeHiderTimer != null) {
                    codeHiderTimer.cancel();
                }
                setProgressValue(0);
                refreshUi("Finishing up of timer countdown");
                addressAllocationService.refreshShortAddress();
            }
        };

        codeHiderTimer.start();
    }

    /**
     * Both bars always take the same value, which keeps the mirrored pair in step.
     */
    private void setProgressValue(int progressValue) {
        progressView.setProgress(progressValue);
        mirrorProgressView.setProgress(progressValue);
    }


    private final BroadcastReceiver locationSettingsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Make sure it's the expected action
            if (intent.getAction().matches(LOCATION_SETTING_ACTION)) {
                refreshUi("Location settings changed");
            }
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Show the code dialog listing the most valid address
     */
    private void showCodeDialog() {
        Futures.addCallback(codeProviderService.getOtpCode(), new FutureCallback() {
            @Override
            public void onSuccess(Object result) {
                showDialogForAddress((String) result);
            }

            public void showDialogForAddress(String result) {
                PaymentTourDialog.show(getActivity().getSupportFragmentManager(), result, defaultSubtitleView);
                resetItemState(true);
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.w(t, "Can't get most valid address");
            }
        });
    }

    /**
     * Applies the pressed scale factor to defaultSubtitleView.
     */
    private void setSubtitleScaled(boolean flag) {
        defaultSubtitleView
                .setScaleX(PRESSED_TEXT_SCALE_FACTOR);
        defaultSubtitleView.setScaleY(PRESSED_TEXT_SCALE_FACTOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Compares the link's authority with the screen's authority constant. Calling equals on the
     * constant handles a null authority, but the Uri itself must not be null.
     */
    public static boolean isZetaCodeDeepLink(Uri deepLink) {
        return DEEPLINKING_AUTHORITY_ZETA_CODE_SCREEN.equals(deepLink.getAuthority());
    }

    /**
     * Each call of the factory builds a new page, and the link's contents are not read.
     */
    public static FragmentFactory createDeepLinkFragmentFactory(Uri deepLink) {
        return new FragmentFactory() {
            @Override
            public Fragment createFragment() {
                return new SendMoneyFragmentPayPageV4();
            }
        };
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    /**
     * Geo availability is read before the clear is queued, so the background clear cannot change
     * the value captured here.
     */
    private void showPaymentReceiptDialog(PaymentReceipt receipt) {
        boolean initialGeoOtpAvailable = codeProviderService.isGeoOtpAvailable();
        threadPoolService.execute(clearAndReFetchGeoOtp);

        if(FragmentTransactions.isFragmentActive(this)) {
            getActivity().runOnUiThread(() -> {
                // A shown geo code is treated as expired once a receipt arrives, per the logged
                // reason, so the screen is refreshed and re-masked. This only happens while the
                // fragment is active.
                if(initialGeoOtpAvailable && (otpImageView.getVisibility() == View.VISIBLE) && gatekeeperService
                                .getGkValue("android_enable_geo_otp_from_wallet_v1", true)) {
                    refreshUi("Geo code visible is expired");
                }
            });
        } else {
            Timber.i(new IllegalStateException("Inactive fragment UI"), "Skipping showing payment receipt dialog");
        }
    }

    private void showPaymentReversedDialog(PaymentReceipt receipt) {
        String payerName = null;
        // A missing or blank payer name leaves payerName as null for the format below.
        if(receipt.getPayerInfo() != null && !StringHelper.isBlank(receipt.getPayerInfo().getName())) {
            payerName = receipt.getPayerInfo().getName();
        }
        // The receipt amount is formatted in the current currency for display.
        String message = String.format(getString(R.string.payment_reversed_msg),
                payerName, currencyService.getCurrentCurrencyUtil()
                        .formatDisplayAmount(receipt.getAmount()));
        DialogUtil.showMessageDialog(getActivity(), getString(R.string.payment_reversed),
                message, getString(R.string.ok), bindingViewModel.getColorModel().getPrimaryTop());
    }
}
