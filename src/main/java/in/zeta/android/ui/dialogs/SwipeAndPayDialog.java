/*
 * Shows a full-screen prompt for a pull payment request. The notification travels as JSON in the
 * fragment arguments and is parsed in onCreateView, which fills in the merchant name, location,
 * logo and first requested amount. onViewCreated then starts a repeating slide on the trigger
 * image, attaches a swipe listener to the pay button and lists the non-zero payment suggestions as
 * card views. A right swipe, or an OK result for the approve request code, pays at once, or first
 * runs a location permission scenario when the request's bank transfer mode is UPI_PULL_OUT.
 * Removing a card either folds its value into zetaSuggestion or switches the screen to an
 * insufficient-funds state.
 */
package in.zeta.android.ui.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.PaymentService;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.ImageLoaders;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.payment.PaymentNotification;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.payment.PaymentSuggestion;
import in.zeta.android.payment.PullPaymentRequest;
import in.zeta.android.ui.activity.AddFundEnterAmountActivity;
import in.zeta.android.ui.widgets.CardBriefView;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import logging.core.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Swipe to pay dialog
 * accepts bundle with {@link #ARG_PAYMENT_NOTIFICATION}.
 */
public class SwipeAndPayDialog extends FullScreenBindingDialog implements CardBriefView.RemoveSuggestionListener {

    /**
     * Bundle key under which showPaymentDialog stores the Gson-serialized PaymentNotification and
     * from which populateNotification reads it back.
     */
    private static final String ARG_PAYMENT_NOTIFICATION = "ARG_PAYMENT_NOTIFICATION";
    /**
     * Request codes that onActivityResult maps to paying and to denying; a result acts on them
     * only when it is RESULT_OK.
     */
    private static final int APPROVE_PAYMENT_REQUEST_CODE = 1;
    private static final int DENY_PAYMENT_REQUEST_CODE = 2;
    /**
     * Passed to ViewAnimations.startRepeatingSlide once the first layout pass has finished.
     */
    private static final int SWIPE_TRIGGER_ANIMATION_DURATION = 1200;

    @BindView(R.id.tv_merchant_name)
    TextView merchantName;
    @BindView(R.id.tv_merchant_location)
    TextView merchantLocation;
    @BindView(R.id.iv_merchant_profile_pic)
    ImageView merchantLogo;
    @BindView(R.id.notification_amount)
    TextView amount;
    @BindView(R.id.swipe_to_pay_trigger)
    ImageView swipeTriggerView;
    @BindView(R.id.swipe_to_pay_btn)
    Button swipeToPayBtn;
    @BindView(R.id.cards_layout)
    LinearLayout cardsContainer;
    @BindView(R.id.tv_insufficient_funds)
    TextView insufficientFundsTv;
    @BindView(R.id.iv_insufficient_funds)
    ImageView insufficientFundsIv;
    @BindView(R.id.add_funds_btn)
    Button addFundsBtn;
    @BindView(R.id.pay_title)
    TextView payTitle;

    /**
     * Parsed from the arguments in populateNotification; mergeSuggestion and normalizeSuggestions
     * later replace its suggestions list, so refreshCards and initiatePayment read the edited
     * split rather than the one first received.
     */
    private PaymentNotification notification;

    /**
     * These injected services are filled by the inject call in onCreateView, so none of them may
     * be used before the view is created.
     */
    @Inject
    PaymentService paymentService;
    @Inject
    CurrencyManager currencyService;
    @Inject
    WalletManager walletService;
    @Inject
    CorpConfigManager corpConfigService;
    @Inject
    PermissionScenarioManager permissionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_swipe_to_pay, container, false);
        // Binding, injection and population are skipped when the host activity is already
        // finishing, but the inflated view is still returned.
        if (!getActivity().isFinishing()) {
            ButterKnife.bind(this, view);
            // Injection must come before populateNotification, which formats the amount through
            // currencyService.
            ZetaApplication.getComponent(getContext()).inject(this);
            populateNotification();
        }
        return view;
    }

    private void populateNotification() {
        Bundle bundle = getArguments();
        Gson gson = new Gson();
        // Reverses the gson.toJson done in showPaymentDialog and builds a new object graph, so
        // edits to its suggestions stay inside this dialog.
        notification = gson.fromJson(bundle.getString(ARG_PAYMENT_NOTIFICATION),
                PaymentNotification.class);
        if (notification != null) {
            PullPaymentRequest request = notification.payload.paymentRequest;

            String storeName = notification.getStoreName();
            // Falls back to the payee name from the payment request when the store name is blank.
            storeName = StringHelper.isBlank(storeName) ? request.getPayeeName() : storeName;
            merchantName.setText(storeName);
            merchantLocation.setText(notification.getStoreRegion());
            ImageLoaders.loadImage(merchantLogo, notification.getStoreLogoUrl(),
                    R.drawable.z_merchant_default_icon);
            // Only the first entry of the request's amounts is shown, so the list is expected to
            // hold at least one amount.
            Money value = request.getAmounts().get(0);
            amount.setText(currencyService.getCurrentCurrencyUtil()
                    .formatDisplayAmount(value.getAmount()));
        }
    }

    /**
     * Returns null while the fragment has no view. The touch listener is built against the view's
     * parent, and a right swipe leads to checkPermissionThenPay.
     */
    @Nullable
    private View.OnTouchListener createSwipeTouchListener() {
        if (getView() == null) return null;
        UiUtils.SwipeListener listener = new UiUtils.SwipeListener() {
            @Override
            public void onSwipeRight() {
                checkPermissionThenPay();
            }
        };
        return UiUtils.createSwipeTouchListener(getView().getParent(), listener, false,
                false, false, false, 100.0);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeTriggerView.bringToFront();
        // The first global layout is the earliest point at which the trigger and button have
        // measured widths.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps later layout passes from starting a second
                // animation.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // need to wait until we know how wide the swipe to pay text & button is before starting the recurring animation
                ViewAnimations.startRepeatingSlide(swipeTriggerView, swipeToPayBtn,
                        SWIPE_TRIGGER_ANIMATION_DURATION);
            }
        });
        // Set here rather than in onCreateView because createSwipeTouchListener needs getView(),
        // which is non-null only after onCreateView has returned.
        swipeToPayBtn.setOnTouchListener(createSwipeTouchListener());
        refreshCards();
    }

    private void refreshCards() {
        // Old card views are cleared first, so calling this again after a merge rebuilds the list
        // instead of appending to it.
        cardsContainer.removeAllViews();
        // Every card gets the same flag, computed from non-zero suggestions only.
        boolean isSingleCard = !hasMultipleCards();
        for (PaymentSuggestion paymentSuggestion : notification.payload.suggestions) {
            // Zero-value suggestions get no card, though they stay in the list until
            // normalizeSuggestions runs.
            if (paymentSuggestion.value.getAmount() == 0) continue;
            CardBriefView briefView =
                    new CardBriefView(getContext(),
                            CardBriefView.CardViewType.CARD_VIEW_TYPE_WHITE,
                            isSingleCard);
            briefView.bindSuggestion(paymentSuggestion);
            briefView.setRemoveSuggestionClickListener(this);
            cardsContainer.addView(briefView);
        }
    }

    /**
     * Counts only non-zero suggestions and stops at the second; for example, values 0, 500 and 300
     * return true on reaching 300, while 0 and 500 return false.
     */
    private boolean hasMultipleCards() {
        int suggCount = 0;
        for (PaymentSuggestion paymentSuggestion : notification.payload.suggestions) {
            if (paymentSuggestion.value.getAmount() == 0) continue;
            if (++suggCount == 2) return true;
        }
        return false;
    }

    /**
     * Also reached from onActivityResult for the deny code. The deny call is skipped when no
     * notification was parsed, but the dialog is dismissed either way.
     */
    @OnClick(R.id.cancel_button)
    protected void onCloseClick() {
        if (notification != null) {
            paymentService.denyPaymentRequest(notification);
        }

        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and any request code other than the two constants, are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == APPROVE_PAYMENT_REQUEST_CODE) {
                checkPermissionThenPay();
            } else if (requestCode == DENY_PAYMENT_REQUEST_CODE) {
                onCloseClick();
            }
        }
    }

    private void checkPermissionThenPay() {
        // Stops when the fragment is not visible, which covers swipes or results that arrive after
        // it has been detached or hidden.
        if (!isVisible()) {
            Logger.log("Fragment is either detached or in invisible state");
            return;
        }
        // Only requests whose bankTransfer.mode attribute equals UPI_PULL_OUT go through the
        // UPI_PAYMENT_LOCATION permission scenario; every other request pays straight away.
        if (notification.payload.paymentRequest.attributes.containsKey("bankTransfer.mode")
                && "UPI_PULL_OUT".equals(notification.payload.paymentRequest.attributes.get("bankTransfer.mode"))) {
            permissionManager
                    .observeScenario("UPI_PAYMENT_LOCATION")
                    .subscribe(new Consumer<Pair<PermissionScenario, PermissionStatus>>() {
                        @Override
                        public void accept(final Pair<PermissionScenario, PermissionStatus> result) {
                            // Emissions that arrive after the fragment has lost its activity are
                            // dropped, since the dialogs below need one.
                            if (getActivity() == null) {
                                return;
                            }

                            // REQUIRES_RATIONALE shows a rationale dialog whose first runnable
                            // pays and whose second only shows a toast. REQUIRES_EXPLANATION opens
                            // the permission shadow without paying here, GRANTED pays, and any
                            // other status only shows a toast.
                            if (result.getSecond() == PermissionStatus.REQUIRES_RATIONALE) {
                                PermissionDialogs.showRationaleDialog(getActivity(),
                                        result.getFirst(),
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                sendPayment();
                                            }
                                        },
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getContext(), "Need location permission", Toast.LENGTH_LONG).show();
                                            }
                                        }, false);
                            } else if (result.getSecond() == PermissionStatus.REQUIRES_EXPLANATION) {
                                PermissionDialogs.launchPermissionShadow(getActivity(), result.getFirst());
                            } else if (result.getSecond() == PermissionStatus.GRANTED) {
                                sendPayment();
                            } else {
                                Toast.makeText(getContext(), "Need location permission", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            sendPayment();
        }
    }

    private void sendPayment() {
        // Zero-value suggestions are dropped from the notification before it is sent, so
        // initiatePayment receives the same suggestions that were shown as cards.
        normalizeSuggestions();
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(),
                getString(R.string.please_wait), getString(R.string.user_payment_sending_payment));
        // Not cancellable, so the user stays in the progress state until the payment future calls
        // back.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The payment future is wrapped with a 15-second limit before the callback is attached.
        FutureTimeouts.addCallback(FutureTimeouts.withTimeout(
                paymentService.initiatePayment(notification), 15, TimeUnit.SECONDS), new FutureCallback<PaymentReceipt>() {
            @Override
            public void onSuccess(PaymentReceipt receipt) {
                // The progress dialog is dismissed before the visibility check, so it closes even
                // when the fragment is already gone.
                DialogUtils.dismissSafely(SwipeAndPayDialog.this.getActivity(), progressDialog);
                if (!isVisible()) {
                    Logger.log("Fragment is invisible or detached. Couldn't dismiss dialog");
                    return;
                }
                UiUtils.showLongToast(getContext(), getString(R.string.payment_successful));
                dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                DialogUtils.dismissSafely(SwipeAndPayDialog.this.getActivity(), progressDialog);
                if (!isVisible()) {
                    Logger.log("Fragment is invisible or detached. Couldn't dismiss dialog");
                    return;
                }
                // The throwable's message is shown as it is, then the dialog closes just as it
                // does on success.
                UiUtils.showLongToast(getContext(), t.getMessage());
                dismiss();
            }
        });
    }

    /**
     * Assigns the list returned by filterNonZeroValues in place of the old one.
     */
    private void normalizeSuggestions() {
        notification.payload.suggestions =
                PaymentSuggestion.filterNonZeroValues(notification.payload.suggestions);
    }

    /**
     * Serializes the notification to JSON in the arguments, so the dialog rebuilds it from its own
     * bundle in onCreateView rather than holding the caller's object.
     */
    public static void showPaymentDialog(FragmentActivity activity, PaymentNotification notification) {
        SwipeAndPayDialog dialog = new SwipeAndPayDialog();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString(ARG_PAYMENT_NOTIFICATION, gson.toJson(notification));
        dialog.setArguments(args);
        FragmentUtils.showDialog(activity, dialog);
    }

    /**
     * Invoked by a CardBriefView's remove control, which refreshCards registers on every card.
     */
    @Override
    public void onRemoveSuggestion(PaymentSuggestion suggestion) {
        mergeSuggestion(suggestion);
    }

    /**
     * For example, with zetaSuggestion at allowedValue 1000 and value 400, removing a
     * same-currency card of 500 gives 900, which fits, so zetaSuggestion becomes 900 and the
     * removed card disappears. A removed card of 700 would give 1100, so the screen switches to
     * insufficient funds instead.
     */
    private void mergeSuggestion(PaymentSuggestion suggestion) {
        List<PaymentSuggestion> suggestions = notification.payload.suggestions;
        PaymentSuggestion zetaSuggestion = PaymentSuggestion.findZetaCard(suggestions);
        if (zetaSuggestion != null &&
                canMergeSuggestions(zetaSuggestion.allowedValue, suggestion.value, zetaSuggestion.value)) {
            // Both entries are removed and zetaSuggestion is added back at the end, so after a
            // merge it is the last card.
            suggestions.remove(suggestion);
            suggestions.remove(zetaSuggestion);
            String zetaCurrency = zetaSuggestion.value.getCurrency();
            long zetaAmount = zetaSuggestion.value.getAmount();
            long suggestionAmount = suggestion.value.getAmount();
            // The new Money keeps zetaSuggestion's currency and holds the plain sum of both
            // amounts.
            zetaSuggestion.value = new Money(zetaCurrency, zetaAmount + suggestionAmount);
            suggestions.add(zetaSuggestion);
            notification.payload.suggestions = suggestions;
            // Rebuilds the card views from the edited list, which also recomputes whether one or
            // several cards remain.
            refreshCards();
        } else {
            showInsufficientFunds();
        }
    }

    /**
     * Hides the amount, swipe controls, cards and title with INVISIBLE, which keeps their layout
     * space, and shows the insufficient-funds text and image. The add-funds button appears only
     * when the wallet has a cash card and the corporate config enables fund addition.
     */
    private void showInsufficientFunds() {
        amount.setVisibility(View.INVISIBLE);
        swipeTriggerView.setVisibility(View.INVISIBLE);
        swipeToPayBtn.setVisibility(View.INVISIBLE);
        cardsContainer.setVisibility(View.INVISIBLE);
        payTitle.setVisibility(View.INVISIBLE);
        insufficientFundsTv.setVisibility(View.VISIBLE);
        insufficientFundsIv.setVisibility(View.VISIBLE);
        if (walletService.hasCashCard()) {
            if (corpConfigService.isFundsAdditionEnabled()) {
                addFundsBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.add_funds_btn)
    protected void onAddFundsClick() {
        // Opens the add-funds flow and closes this dialog without denying the payment request.
        Intent intent = new Intent(getActivity(), AddFundEnterAmountActivity.class);
        startActivity(intent);
        dismiss();
    }

    /**
     * True only when allowedValue's currency matches the removed card's currency, ignoring case,
     * and its amount covers the sum of both amounts; equality counts as fitting, as in 1000 >= 600
     * + 400.
     */
    private boolean canMergeSuggestions(Money suggestionAllowedMoney, Money paymentSuggestionMoney,
                                        Money zetaSuggestionMoney) {
        return suggestionAllowedMoney.getCurrency().equalsIgnoreCase(paymentSuggestionMoney.getCurrency())
                && (suggestionAllowedMoney.getAmount() >= (paymentSuggestionMoney.getAmount() + zetaSuggestionMoney.getAmount()));
    }
}
