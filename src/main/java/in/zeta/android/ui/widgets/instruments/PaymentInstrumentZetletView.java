/*
 * Shows a template-driven payment instrument card. initialize inflates the layout, binds views and
 * injects services. setPaymentInstrumentWrapper registers with PaymentInstrumentManager, fetches
 * the renderable bundle, and builds or reuses a ZetletView placed first in the layout. Manager
 * updates arrive through onDataUpdated and scheduleRefresh, which keeps at most one refresh posted
 * on the main looper and upgrades it to a redraw when asked. When the zetlet reports its
 * "expanded" state, the OTP strip slides in, a Super Card PIN is fetched and drawn, and a
 * countdown clicks the zetlet at the PIN's expiry. Attach registers with the manager using the
 * instrument's id, so the wrapper must be set before the view is attached.
 */
package in.zeta.android.ui.widgets.instruments;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.JsonComparator;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardConfig;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.ui.activity.ManageSuperCardActivityV3;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.model.TemplateBundle;
import in.zeta.android.ui.services.PaymentInstrumentManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.widgets.CountDownIndicator;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.analytics.AnalyticsTracker;
import timber.log.Timber;
import in.zeta.android.wallet.WalletManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentInstrumentZetletView extends LinearLayout implements PaymentInstrumentManager.DataUpdateListener {

    /**
     * Text size given to createTextBitmap when the PIN is drawn; the name gives the unit as sp.
     */
    private static final int OFFLINE_CODE_TEXT_SIZE_SP = 28;
    /**
     * Tick interval of the countdown, so the indicator phase changes every 10 ms.
     */
    private static final long PROGRESS_VIEW_INTERVAL_MS = 10L;

    /**
     * Zetlet built from the current template, null until a render creates one. It is reused across
     * renders unless a redraw is requested, and its state decides isExpanded.
     */
    private ZetletView paymentInstrumentRootView;

    @Inject
    ZetletService zetletService;
    @BindView(R.id.payment_instrument_layout)
    LinearLayout paymentInstrumentLayout;
    @BindView(R.id.payment_instrument_default_view)
    ImageView paymentInstrumentDefaultView;
    @BindView(R.id.settings)
    LinearLayout settings;
    @BindView(R.id.settings_tv)
    TextView settingsTv;
    @Inject
    TemplateErrorReporter templateErrorLogger;
    @BindView(R.id.otp_layout)
    LinearLayout otpLayout;
    @BindView(R.id.count_down_indicator)
    CountDownIndicator countDownIndicator;
    @BindView(R.id.otp_iv)
    ImageView totpIv;

    @Inject
    SuperCardConfigManager superCardConfigService;

    /**
     * Source of the server time that the PIN expiry is measured against.
     */
    @Inject
    @Named("serverStateManager")
    ServerTimeStore serverStateManager;

    @Inject
    WalletManager walletService;

    @Inject
    AnalyticsTracker zetaAnalyticsManager;

    @Inject
    GeoOtpManager codeProviderService;

    @Inject
    TemplateService templateService;

    /**
     * Stays false when inflation fails in initialize; the bound and injected fields are then null,
     * so callers check isSuccessfullyInstantiated before using the view.
     */
    private boolean successfullyInstantiated;

    private ToggleListener listener;

    /**
     * Only ever set to non-null values; its uniquing id keys every manager call, so most methods
     * need it set.
     */
    private WalletInstrument paymentInstrumentWrapper;
    /**
     * Bundle of the last render that found one, compared by JSON in refreshIfChanged and used by
     * the error handler rebound in attachToService.
     */
    private TemplateBundle localRenderablePaymentInstrument;


    /**
     * Guards the two refresh flags inside scheduleRefresh.
     */
    private final Object lock = new Object();
    /**
     * True when no refresh is posted. scheduleRefresh clears it when posting, and the runnable,
     * refreshIfChanged and detachFromService set it back.
     */
    private boolean refreshPaymentInstrumentView = true;

    private Handler handler = new Handler(Looper.getMainLooper());
    private CountDownTimer codeHiderTimer;
    /**
     * When true, the next render builds a new zetlet instead of reusing the current one;
     * refreshPaymentInstrument resets it afterwards.
     */
    private boolean redrawPaymentInstrumentView = false;
    /**
     * Zetlet state name that isExpanded treats as expanded.
     */
    private static final String PAYMENT_INSTRUMENT_SHOW_OTP_STATE_NAME = "expanded";
    private static final int OTP_LAYOUT_ANIMATION_DURATION_IN_MILLIS = 300;
    private static final int MIN_EXPANSION_HEIGHT_DP = 4;
    private static final int DEFAULT_EXPANSION_HEIGHT_DP = 108;

    @Inject
    BindingViewModel bindingViewModel;

    /**
     * The flag is set back only after the refresh finishes. Until then, scheduleRefresh calls see
     * a refresh pending and return early unless they ask for a redraw that is not already pending.
     */
    private Runnable refreshPaymentInstrumentRunnable = () -> {
        refreshPaymentInstrument();
        refreshPaymentInstrumentView = true;
    };

    @Inject
    PaymentInstrumentManager paymentInstrumentZetletViewService;

    @Inject
    PaymentInstrumentService paymentInstrumentService;

    public PaymentInstrumentZetletView(Context context) {
        super(context);
        initialize(context);
    }

    public void refresh() {
        refreshPaymentInstrument();
    }

    private void refreshPaymentInstrument() {
        //Close the current expanded payment instrument (if any) before refreshing
        collapseIfExpanded();

        // Re-reads the instrument by its current id and re-renders. If the service returns null
        // nothing is re-rendered, but the redraw flag below is still reset.
        setPaymentInstrumentWrapper(paymentInstrumentService.getPaymentInstrument(paymentInstrumentWrapper.getUniquingId()));

        //Reset redraw view flag
        redrawPaymentInstrumentView = false;
    }

    private void initialize(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        try {
            view = inflater.inflate(R.layout.payment_instrument_zetlet_view, this);
        } catch (Exception e) {
            // Only an exception whose message mentions webview finishes the hosting activity; any
            // other failure just shows a toast. In both cases the method returns before binding
            // and injection.
            if (e.getMessage() != null && e.getMessage().contains("webview")) {
                //Shit happens, toast and get out
                UiUtils.showShortToast(
                        getContext(),
                        context.getString(R.string.webview_not_found_error_user_message));
                Context closestActivitiContext = context;
                // Unwraps ContextWrapper layers until a FragmentActivity is found or the context
                // is no longer a wrapper; the loop then ends without finishing anything.
                while (!(closestActivitiContext instanceof FragmentActivity) &&
                        closestActivitiContext instanceof ContextWrapper) {
                    closestActivitiContext = ((ContextWrapper) closestActivitiContext).getBaseContext();
                }
                if (closestActivitiContext instanceof FragmentActivity) {
                    ((FragmentActivity) closestActivitiContext).finish();
                }
            } else {
                UiUtils.showShortToast(getContext(),
                        context.getString(R.string.could_not_inflate_supercard_view));
            }

            return;
        }
        ButterKnife.bind(this, view);
        // successfullyInstantiated is set last, so it is true only when both binding and injection
        // completed.
        ZetaApplication.getComponent(context).inject(this);
        successfullyInstantiated = true;
    }

    private void applyProgressColors() {
        // Applied each time a PIN is shown.
        countDownIndicator.setBorderColor(Color.parseColor("#ffffff"));
        countDownIndicator.setSectorColor(Color.parseColor("#1B51DC"));
    }

    public boolean isSuccessfullyInstantiated() {
        return successfullyInstantiated;
    }

    public void setPaymentInstrumentStateChangeListener(ToggleListener listener) {
        this.listener = listener;
    }

    public void removeStateChangeListener() {
        this.listener = null;
    }

    public void setPaymentInstrumentWrapper(WalletInstrument paymentInstrumentWrapper) {
        // A null wrapper is ignored and the previous instrument stays. Otherwise the view
        // registers with the manager under the new id before rendering and updating the settings
        // text.
        if (paymentInstrumentWrapper != null) {
            this.paymentInstrumentWrapper = paymentInstrumentWrapper;
            attachToService();
            renderPaymentInstrument();
            updateSettingsText();
        }
    }

    private void renderPaymentInstrument() {
        //Remove exiting view and redraw
        if (paymentInstrumentRootView != null) {
            // The old zetlet is removed and the placeholder shown first, so the placeholder stays
            // visible when no bundle or no zetlet is available.
            paymentInstrumentLayout.removeView(paymentInstrumentRootView);
        }
        paymentInstrumentDefaultView.setVisibility(VISIBLE);

        TemplateBundle renderablePaymentInstrument;
        renderablePaymentInstrument = paymentInstrumentZetletViewService.getRenderablePaymentInstrument(paymentInstrumentWrapper.getUniquingId());

        if (renderablePaymentInstrument == null) {
            return;
        }
        // Stored only when the manager returns a bundle, so a null bundle leaves the previous one
        // in place for refreshIfChanged.
        localRenderablePaymentInstrument = renderablePaymentInstrument;
        // A new zetlet is created only on a requested redraw or on the first render; otherwise the
        // existing one is reused and only receives the new data below.
        if (redrawPaymentInstrumentView || paymentInstrumentRootView == null) {
            if (paymentInstrumentRootView != null) {
                paymentInstrumentRootView.getCurrentState();
            }

            paymentInstrumentRootView = zetletService.createZetletView(getContext(), renderablePaymentInstrument.getTemplateWrapper().getTemplate());
        }

        if (paymentInstrumentRootView == null) {
            Timber.d("Unable to draw template having templateID " + paymentInstrumentWrapper.getUniquingId());
            return;
        }

        // The handler captures this render's bundle, so errors are reported against this
        // template's id.
        paymentInstrumentRootView.setExceptionHandler(error -> {
            templateErrorLogger.reportError(renderablePaymentInstrument.getTemplateId(), error);
        });
        zetletService.updateData(paymentInstrumentRootView, renderablePaymentInstrument.getDataTemplate());
        paymentInstrumentRootView.setKvStore(renderablePaymentInstrument.getKvStore());
        paymentInstrumentRootView.setElementClickStateChangeListener(
                () -> notifyExpansionChanged()
        );

        // Data change listener
        paymentInstrumentRootView.setRenderListener(dataMap -> {
            // Merges the zetlet's data map into the stored extra data: a null value deletes the
            // key and any other value overwrites it. For example, stored {a:1,b:2} with map
            // {b:null,c:3} becomes {a:1,c:3}, which is saved under the instrument id before the
            // manager is asked to refresh it with false.
            JsonObject extraData = paymentInstrumentZetletViewService.getExtraData(paymentInstrumentWrapper.getUniquingId());
            if (extraData == null) {
                extraData = new JsonObject();
            }


            for (Map.Entry<String, JsonElement> stringJsonElementEntry : dataMap.entrySet()) {
                if (null == stringJsonElementEntry.getValue()) {
                    extraData.remove(stringJsonElementEntry.getKey());
                } else {
                    extraData.add(stringJsonElementEntry.getKey(), stringJsonElementEntry.getValue());
                }
            }

            // Save the extra data,
            paymentInstrumentZetletViewService.putExtraData(paymentInstrumentWrapper.getUniquingId(), extraData);
            paymentInstrumentZetletViewService.refreshPaymentInstrument(paymentInstrumentWrapper, false);

            return true;
        });

        paymentInstrumentDefaultView.setVisibility(GONE);

        // A view can have only one parent and addView fails on a child that already has one, so a
        // reused zetlet is detached first; index 0 puts it before the layout's other children.
        if (paymentInstrumentRootView != null && paymentInstrumentRootView.getParent() != null) {
            ((ViewGroup) paymentInstrumentRootView.getParent()).removeView(
                    paymentInstrumentRootView);
        }
        paymentInstrumentLayout.addView(paymentInstrumentRootView, 0);
    }

    public void updateSettingsText() {
        // Nothing changes for instruments without a Super Card or without a matching config.
        SuperCard2 superCard = paymentInstrumentWrapper.getSuperCard();
        if (superCard != null) {
            SuperCardConfig config = superCardConfigService.findConfig(superCard.getPan(), walletService.getSuperCardLabel(superCard.getCardId()));
            if (config != null) {
                // The backgrounds are cast to GradientDrawable, so otpLayout and settings must use
                // such drawables; Color.parseColor throws on a string it cannot parse.
                if (!StringHelper.isBlank(config.getSuperPinBgColor())) {
                    ((GradientDrawable) otpLayout.getBackground()).setColor(Color.parseColor(config.getSuperPinBgColor()));
                    ((GradientDrawable)settings.getBackground()).setColor(Color.parseColor(config.getSuperPinBgColor()));
                }

                // A blank brand name falls back to "Super Card" in the settings label.
                String brandNameText = !StringHelper.isBlank(config.getBrandName())
                        ? config.getBrandName() : "Super Card";
                settingsTv.setText(getContext().getString(R.string.super_card_settings, brandNameText));
            }
        }
    }

    public void animateSettingsOff() {
        animateSettings(false);
    }

    public void collapseIfExpanded() {
        if (isExpanded()) {
            notifyExpansionChanged();
        }
    }

    private void notifyExpansionChanged() {
        // Reads the state the zetlet is in now and drives the OTP strip, the settings button and
        // the listener from that one value.
        boolean isExpanded = isExpanded();
        // Show or Hide otp layout
        animateOtpLayout(isExpanded);
        animateSettings(isExpanded);
        if (listener != null) {
            listener.onToggle(isExpanded);
        }
    }

    private void animateOtpLayout(boolean isExpanded) {
        // Expanding passes -MIN_EXPANSION_HEIGHT_DP and 0; collapsing passes
        // -DEFAULT_EXPANSION_HEIGHT_DP and MIN_EXPANSION_HEIGHT_DP, that is -4/0 against -108/4.
        ViewAnimations.slideToY(getContext(), otpLayout, OTP_LAYOUT_ANIMATION_DURATION_IN_MILLIS,
                isExpanded ? -MIN_EXPANSION_HEIGHT_DP : -DEFAULT_EXPANSION_HEIGHT_DP,
                isExpanded ? 0 : MIN_EXPANSION_HEIGHT_DP);

        if (isExpanded) {
            zetaAnalyticsManager.logEvent("Home_SC_Expanded", (Bundle) null);

            // Each expansion fetches a fresh PIN.
            fetchOtp();
        } else {
            // Collapsing resets the indicator and cancels the countdown, so its onFinish does not
            // click the zetlet later.
            countDownIndicator.setPhase(0);
            if (codeHiderTimer != null) {
                codeHiderTimer.cancel();
            }
        }
    }

    private void fetchOtp() {
        FutureCallback<Pair<String, Long>> callback = new FutureCallback<Pair<String, Long>>() {
            @Override
            public void onSuccess(Pair<String, Long> result) {
                handlePin(result);
            }

            @Override
            public void onFailure(Throwable t) {
                // Collapse runs through the UI executor, as does all the view work this callback
                // triggers.
                ExecutorProvider.getUiExecutor().execute(() -> collapse());
                Timber.e("Coundn't get Super Card Pin");
            }

            public void handlePin(Pair<String, Long> pinAndExpiryTime) {
                // A null result is handled the same way as a failure.
                if (pinAndExpiryTime == null) {
                    ExecutorProvider.getUiExecutor().execute(() -> collapse());
                    Timber.e("Coundn't get Super Card Pin");
                } else {
                    showOtpCode(pinAndExpiryTime);
                }
            }
        };

        FutureTimeouts.addCallback(codeProviderService.getSuperCardPin(), callback);
    }

    private void showOtpCode(Pair<String, Long> pinAndExpiryTime) {
        ExecutorProvider.getUiExecutor().execute(() -> {
                    // The PIN is drawn into a bitmap instead of being set as text, and the
                    // countdown runs to the expiry held in the pair's second value.
                    totpIv.setImageBitmap(UiUtils.createTextBitmap(getContext(), pinAndExpiryTime.first,
                            OFFLINE_CODE_TEXT_SIZE_SP, Color.parseColor("#221C46"), UiUtils.FontFace.BRANDON_BOLD));
                    startCodeHideTimer(pinAndExpiryTime.second);
                    applyProgressColors();
                }
        );
    }

    private void startCodeHideTimer(long expiryTime) {
        // Cancelling first keeps only one countdown running in this view.
        if (codeHiderTimer != null) {
            codeHiderTimer.cancel();
        }
        // Expiry is measured against server time. For example, expiry 1,000,030,000 and server
        // time 1,000,000,000 give 30,000 ms, ticking every 10 ms. A zero or negative duration
        // makes CountDownTimer call onFinish at once.
        final long duration = expiryTime - serverStateManager.getServerTime();
        Timber.d("Count down duration in milliSeconds %s", duration);

        codeHiderTimer = new CountDownTimer(duration, PROGRESS_VIEW_INTERVAL_MS) {
            @Override
            public void onTick(long l) {
                // onTick receives the time remaining, so duration - l is the elapsed time passed
                // to computeProgress.
                countDownIndicator.setPhase(
                        computeProgress(duration - l, duration));
            }

            @Override
            public void onFinish() {
                // At expiry the zetlet is clicked, the same call collapse uses to leave the
                // expanded state.
                paymentInstrumentRootView.performClick();
            }
        };
        codeHiderTimer.start();
    }

    private double computeProgress(long currentDuration, long totalDuration) {
        // Returns the fraction remaining. With 18,000 of 30,000 ms elapsed, 12,000 remain and the
        // phase is 0.4, so the indicator runs from 1 toward 0. An elapsed time above the total
        // makes the remainder negative, and it is replaced by the total, giving 1.0.
        long duration = totalDuration - currentDuration;
        duration = duration < 0 ? totalDuration : duration;

        return 1.0 * duration / totalDuration;
    }

    private void animateSettings(boolean isExpanded) {
        // Only instruments whose normalized type is exactly "SuperCard" show the settings button.
        if (isSuperCard()) {
            if (isExpanded) {
                // Alpha is zeroed before the view is shown so it fades in from transparent;
                // fadeAlpha gets 150 and the 300 ms OTP animation constant.
                UiUtils.setAlphaWithLayer(settings, 0f);
                settings.setVisibility(View.VISIBLE);
                ViewAnimations
                        .fadeAlpha(settings, 1f, 150,
                                OTP_LAYOUT_ANIMATION_DURATION_IN_MILLIS, null);
            } else {
                settings.setVisibility(GONE);
            }
        }
    }

    public void refreshIfChanged() {
        TemplateBundle currentBundle = localRenderablePaymentInstrument;
        // Compares the last rendered bundle with the manager's current one by JSON; equal bundles
        // lead to nothing.
        TemplateBundle newBundle = paymentInstrumentZetletViewService.getRenderablePaymentInstrument(paymentInstrumentWrapper.getUniquingId());
        if (!JsonComparator.equalsByJson(currentBundle, newBundle)) {
            //Cancel any scheduled refresh
            handler.removeCallbacks(refreshPaymentInstrumentRunnable);
            // The pending flag and the manager's pending mark are reset before refreshing at once.
            // A redraw asked for by the cancelled refresh still happens, because
            // redrawPaymentInstrumentView stays set until refreshPaymentInstrument resets it.
            refreshPaymentInstrumentView = true;
            paymentInstrumentZetletViewService.setRefreshPending(paymentInstrumentWrapper.getUniquingId(), false);
            refreshPaymentInstrument();
        }
    }

    /**
     * Changes no expanded state directly; it only posts a refresh with a redraw, which builds a
     * new zetlet.
     */
    public void expand() {
        //Call schedule refresh to ensure only one refresh is active.
        scheduleRefresh(true);
    }

    public void collapse() {
        // Does nothing unless the zetlet is in the expanded state. It relies on the zetlet's click
        // handling to leave that state, then stops the PIN countdown.
        if (isExpanded()) {
            Timber.d("Collapsing payment instrument");
            paymentInstrumentRootView.performClick();
            if (codeHiderTimer != null) {
                codeHiderTimer.cancel();
            }
        }
    }

    public View getSuperPinLayoutView() {
        return otpLayout;
    }

    public View getPaymentInstrumentView() {
        return paymentInstrumentRootView;
    }

    private boolean isSuperCard() {
        return "SuperCard".equals(paymentInstrumentWrapper.getNormalizedType());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on every attach, since detaching unregisters; paymentInstrumentWrapper
        // must already be set.
        attachToService();
    }

    public void attachToService() {
        //Register for changes to template
        paymentInstrumentZetletViewService.registerListener(paymentInstrumentWrapper.getUniquingId(), this);
        //Rebind the error handler to the current template
        if (paymentInstrumentRootView != null && localRenderablePaymentInstrument != null) {
            // Rebound because detachFromService clears the handler.
            paymentInstrumentRootView.setExceptionHandler(error -> {
                templateErrorLogger.reportError(localRenderablePaymentInstrument.getTemplateId(), error);
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (paymentInstrumentRootView != null && paymentInstrumentRootView.getParent() != null) {
            //Unset from parent to ensure payment instrument exists in only one parent
            ((ViewGroup) paymentInstrumentRootView.getParent()).removeView(paymentInstrumentRootView);
        }
        // The manager is told about the detach before this view unregisters and drops its pending
        // refresh, and the superclass call comes last.
        paymentInstrumentZetletViewService.onViewDetached(paymentInstrumentWrapper.getUniquingId());
        detachFromService();
        super.onDetachedFromWindow();
    }

    public void detachFromService() {
        // With the posted runnable cancelled and the flag back to true, the next scheduleRefresh
        // after reattaching posts fresh work.
        handler.removeCallbacks(refreshPaymentInstrumentRunnable);
        refreshPaymentInstrumentView = true;
        //Unregister from template service
        paymentInstrumentZetletViewService.unregisterListener(paymentInstrumentWrapper.getUniquingId());
        //Clear the exception handler
        if (paymentInstrumentRootView != null) {
            paymentInstrumentRootView.clearExceptionHandler();
        }

    }

    public boolean isExpanded() {
        // False while no zetlet exists, so expansion calls made before the first render that
        // creates one do nothing.
        return paymentInstrumentRootView != null &&
                PAYMENT_INSTRUMENT_SHOW_OTP_STATE_NAME.equals(paymentInstrumentRootView.getCurrentState());
    }

    // Update type
    // true: Data has changed, redraw the view on refresh
    // false: Data has not changed, keep the current view
    private void scheduleRefresh(boolean dataUpdated) {
        synchronized (lock) {
            //A refresh is pending already and either no redraw is requested or a redraw is pending too
            if (!refreshPaymentInstrumentView && (!dataUpdated || redrawPaymentInstrumentView)) {
                return;
            } else if (!refreshPaymentInstrumentView) {
                //Remove previous scheduled update.
                handler.removeCallbacks(refreshPaymentInstrumentRunnable);
            }
            // A zero delay still defers the refresh to a later main-looper message, so updates
            // that arrive together merge. For example, update(false) then update(true) cancels the
            // first post and posts again with redraw set, while two update(false) calls post only
            // once.
            refreshPaymentInstrumentView = false;
            redrawPaymentInstrumentView = dataUpdated;
            handler.postDelayed(refreshPaymentInstrumentRunnable, 0);
        }
    }

    @Override
    public void onDataUpdated(boolean dataUpdated) {
        scheduleRefresh(dataUpdated);
    }

    @OnClick(R.id.settings)
    protected void onSuperCardSettingsClicked() {
        // Without a Super Card the click only logs; otherwise an analytics event is logged and the
        // Super Card settings screen opens for that card.
        SuperCard2 superCard = paymentInstrumentWrapper.getSuperCard();
        if (superCard == null) {
            Timber.e("SuperCard is null", paymentInstrumentWrapper.getUniquingId());
            return;
        }

        zetaAnalyticsManager.logEvent("Home_SC_Settings_Opened", (Bundle) null);
        ManageSuperCardActivityV3.launch(getContext(), superCard);
    }
}
