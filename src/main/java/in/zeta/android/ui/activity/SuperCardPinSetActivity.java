/*
 * Runs the four-digit PIN screen, both for setting the PIN of a newly added card and for changing
 * the PIN of an existing card. Each instance serves one PinSetState read from its launching
 * intent. A completed entry relaunches this same activity in the matching confirm state, with the
 * first PIN carried as an extra. The confirm screen compares the new entry against that PIN, then
 * either adds the card through the wallet service or sends a signed PIN-change request through the
 * card service. Fields filled in onCreate are read later by the keypad listener and the network
 * callbacks, and every outcome ends in a dialog whose button finishes the screen or opens home.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.CardValidationUtils;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.SuperCardSetPinBinding;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.supercard.PinValidator;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCard;
import in.zeta.android.supercard.SuperCardConfig;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.widgets.SuperCardPinSetView;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.response.CardSummary;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Activity to set and change pin in super card flow.
 * <br>
 * This activity operates in different {@link PinSetState} and shows various messages based on the
 * state passed in the intent while starting the activity.
 * The activity fetches the corresponding state from the intent and loads itself for handling that particular flow.
 */
public class SuperCardPinSetActivity extends BaseBindingActivity<SuperCardSetPinBinding> {

  /**
   * Key for the char array holding the PIN from the enter step; restartPinFlow writes it and
   * matchesUnconfirmedPin reads it from this instance's intent.
   */
  public static final String UN_CONFIRMED_PIN_KEY = "unConfirmedPin";
  public static final String ARG_STATE = "PIN_ACTIVITY_STATE";
  public static final String ARG_SUPER_CARD_ID = "ARG_SUPER_CARD_ID";
  public static final String ARG_SUPER_CARD_MASKED_PAN = "ARG_SUPER_CARD_MASKED_PAN";
  public static final String ARG_SUPER_CARD_PAN_HASH = "ARG_SUPER_CARD_PAN_HASH";
  public static final String ARG_SUPER_CARD_EXPIRY = "ARG_SUPER_CARD_EXPIRY";

  /**
   * The set flow goes ENTER_PIN then CONFIRM_PIN, and the change flow goes
   * PIN_CHANGE_ENTER_NEW_PIN then PIN_CHANGE_CONFIRM_NEW_PIN, each step on a fresh activity
   * instance.
   */
  public enum PinSetState {
    ENTER_PIN,
    CONFIRM_PIN,
    PIN_CHANGE_ENTER_NEW_PIN,
    PIN_CHANGE_CONFIRM_NEW_PIN
  }

  @Inject
  @Named("bgpool")
  ThreadPoolService threadPoolService;
  @Inject
  SuperCardService superCardService;
  @Inject
  PaymentInstrumentService paymentInstrumentService;
  @Inject
  WalletManager walletService;
  @Inject
  SuperCardConfigManager superCardConfigService;
  @Inject
  IfiConfigManager ifiService;
  @Inject
  GatekeeperManager gatekeeperService;

  @BindView(R.id.pin_enter_activity_toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_pin_activity_message)
  TextView pinTitleView;
  @BindView(R.id.tv_pin_activity_submessage)
  TextView tvSubMessage;
  @BindView(R.id.super_card_pin_set_view)
  SuperCardPinSetView pinCirclesView;
  @BindView(R.id.masked_super_card_number)
  TextView maskedSuperCardNumber;
  @BindView(R.id.primary_card_label_view)
  TextView primaryCardLabelView;
  @BindView(R.id.card_network_logo_iv)
  ImageView cardNetworkLogoIv;
  @BindView(R.id.super_card_set_pin_container)
  View container;

  /**
   * Read once in onCreate; it picks the title, the sub-message visibility and what a completed
   * four-digit entry does in handleEnteredPin.
   */
  private PinSetState superCardPinActivityState;

  private String superCardName;
  private String superCardId;
  private String maskedPan;
  /**
   * Card digest used by both server calls; the change-pin intent never sets it, so it stays null
   * until the fetch in setupPinListener fills it.
   */
  private String panHash;

  /**
   * Zero when the extra is absent; replaced by the fetched card's expiry when that parses as a
   * long.
   */
  private long expiryDate;

  /**
   * Gatekeeper flag, default true; it decides whether restartPinFlow forwards the result and
   * whether the change-pin dialogs finish with a result or open home.
   */
  private boolean isSuperCardV4GkEnabled;

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    bindLayout(R.layout.activity_super_card_pin_set);

    ButterKnife.bind(this);
    ZetaApplication.getComponent(this).inject(this);

    superCardName = ifiService.getCurrentSuperCardBrandName();
    superCardPinActivityState = (PinSetState) getIntent().getSerializableExtra(ARG_STATE);
    superCardId = getIntent().getStringExtra(ARG_SUPER_CARD_ID);
    panHash = getIntent().getStringExtra(ARG_SUPER_CARD_PAN_HASH);
    maskedPan = getIntent().getStringExtra(ARG_SUPER_CARD_MASKED_PAN);
    expiryDate = getIntent().getLongExtra(ARG_SUPER_CARD_EXPIRY, 0L);

    // In the change flow the masked number shown comes from the stored card's PAN, overriding any
    // masked-number extra.
    if (!StringHelper.isBlank(superCardId)) {
      SuperCard2 superCard = superCardService.findSuperCard(superCardId);
      if (superCard == null) {
        setResult(Activity.RESULT_CANCELED);
        timber.log.Timber.d("Super card is null, aborting pin set flow");
        UiUtils.showShortToast(this, getString(R.string.super_card_not_found));
        finish();
        // Returning here keeps the finishing activity from setting up views, listeners or the logo
        // lookup.
        return;
      }
      String pan = superCard.getPan();
      maskedPan = CardValidationUtils.maskCardNumber(pan);
    }
    isSuperCardV4GkEnabled = gatekeeperService.getGkValue("android_show_v4_super_card_page", true);
    if (superCardPinActivityState == PinSetState.PIN_CHANGE_ENTER_NEW_PIN) {
      tvSubMessage.setVisibility(View.VISIBLE);
    } else if (superCardPinActivityState == PinSetState.PIN_CHANGE_CONFIRM_NEW_PIN) {
      tvSubMessage.setVisibility(View.INVISIBLE);
    }
    pinCirclesView.reset();
    // getPinTitleResId also sets the sub-message visibility for ENTER_PIN and
    // PIN_CHANGE_ENTER_NEW_PIN, so it runs after the branch above.
    pinTitleView.setText(getString(getPinTitleResId(), superCardName));
    primaryCardLabelView.setText(getString(R.string.super_card_pin_change_primary_card, superCardName));
    maskedSuperCardNumber.setText(maskedPan);

    setupPinListener();
    setupActionBar();

    loadCardNetworkLogo();
  }

  /**
   * Looks the card up again and finds its config by PAN and wallet label; if no card id, card or
   * config is found, the logo stays empty.
   */
  private void loadCardNetworkLogo() {
    if (!StringHelper.isBlank(superCardId)) {
      SuperCard2 superCard = superCardService.findSuperCard(superCardId);
      if (superCard != null) {
        SuperCardConfig superCardConfig = superCardConfigService.findConfig(superCard.getPan(),
            walletService.getSuperCardLabel(superCard.getCardId()));
        if (superCardConfig != null) {
          Glide.with(this)
              .load(superCardConfig.getCardNetworkLogo())
              .fitCenter()
              .into(cardNetworkLogoIv);
        }
      }
    }

  }

  /**
   * Returns 0 when the state matches none of the four branches.
   */
  private int getPinTitleResId() {
    int titleRes = 0;
    if (superCardPinActivityState == PinSetState.ENTER_PIN) {
      tvSubMessage.setVisibility(View.INVISIBLE);
      titleRes = R.string.super_card_pin_set_title;
    } else if (superCardPinActivityState == PinSetState.CONFIRM_PIN) {
      titleRes = R.string.super_card_pin_confirm_title;
    } else if (superCardPinActivityState == PinSetState.PIN_CHANGE_ENTER_NEW_PIN) {
      tvSubMessage.setVisibility(View.VISIBLE);
      titleRes = R.string.pin_card_set_activity_enter_pin;
    } else if (superCardPinActivityState == PinSetState.PIN_CHANGE_CONFIRM_NEW_PIN) {
      titleRes = R.string.pin_card_set_activity_confirm_pin;
    }
    return titleRes;
  }

  private void setupActionBar() {
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
  }


  /**
   * The listener acts only once the entry reaches four digits; a PIN that PinValidator rejects is
   * cleared with a toast so the user types again on the same screen.
   */
  private void setupPinListener() {
    pinCirclesView.setListener(enteredPinString -> {
      if (enteredPinString.length() == 4) {
        char[] enteredPin = enteredPinString.toCharArray();
        if (PinValidator.isValidPin(enteredPin)) {
          // Without a digest, the card is fetched first and the PIN is handled only after the
          // fetch succeeds. The next button is also wired to repeat the same fetch with the same
          // callback, so after a failure toast a retry reuses the entered PIN.
          if (panHash == null) {
            FutureCallback<SuperCard> futureCallback = new FutureCallback<SuperCard>() {

              @Override
              public void onSuccess(SuperCard superCard) {
                onSuperCardFetched(superCard);
              }

              @Override
              public void onFailure(Throwable t) {
                timber.log.Timber.w(t, "Failed to fetch super card");
                UiUtils.showShortToast(SuperCardPinSetActivity.this, getErrorMessage(t));
              }

              // A null card throws instead of continuing. The expiry is copied only when
              // StringHelper.isLong accepts it, otherwise the earlier value stays. The keypad
              // listener is attached again after the PIN is handled.
              public void onSuperCardFetched(SuperCard superCard) {
                if (superCard == null) {
                  throw new RuntimeException("SecuredSuperCard cannot be null");
                }
                panHash = superCard.getDigest();
                if (StringHelper.isLong(superCard.expiry)) {
                  expiryDate = Long.parseLong(superCard.expiry);
                }
                handleEnteredPin(enteredPinString, enteredPin);
                pinCirclesView.attachKeypadListener();
              }
            };
            pinCirclesView.setNextButtonClickListener(new in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() { public void onNext() {
              Futures.addCallback(superCardService.getSuperCard(superCardId), futureCallback);
            }});
            Futures.addCallback(superCardService.getSuperCard(superCardId), futureCallback);
          } else {
            handleEnteredPin(enteredPinString, enteredPin);
          }
        } else {
          UiUtils.showShortToast(this, "Invalid pin, enter again");
          pinCirclesView.reset();
        }
      }
    });
  }

  /**
   * The enter states only relaunch with the next state. The change flow passes expiry 0 because
   * sendSignedRequest takes just the digest and the PIN. The confirm states proceed only when the
   * entry equals the stored PIN.
   */
  private void handleEnteredPin(String enteredPinString, char[] enteredPin) {
    if (superCardPinActivityState == PinSetState.ENTER_PIN) {
      restartPinFlow(enteredPin, maskedPan, panHash, expiryDate, PinSetState.CONFIRM_PIN);
    } else if (superCardPinActivityState == PinSetState.PIN_CHANGE_ENTER_NEW_PIN) {
      restartPinFlow(enteredPin, maskedPan, panHash, 0, PinSetState.PIN_CHANGE_CONFIRM_NEW_PIN);
    } else if (superCardPinActivityState == PinSetState.CONFIRM_PIN) {
      if (matchesUnconfirmedPin(enteredPin)) {
        activateCard(enteredPinString);
      } else {
        showIncorrectPin();
      }
    } else if (superCardPinActivityState == PinSetState.PIN_CHANGE_CONFIRM_NEW_PIN) {
      if (matchesUnconfirmedPin(enteredPin)) {
        changePin(enteredPinString);
      } else {
        showIncorrectPin();
      }
    }
  }

  /**
   * The progress dialog cannot be cancelled, which blocks input until the request resolves. On
   * success, the dialog button sets RESULT_OK, finishes, and also opens home when the flag is off.
   * On failure with the flag on, the button cancels and finishes; otherwise it opens home without
   * finishing.
   */
  private void changePin(String pin) {
    // Show the renamed brand name in the pin change dialogs
    if (superCardName.equals("Contoso Card")) {
      superCardName = "Fabrikam Card";
    }
    ProgressDialog progressDialog =
        ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.super_card_changing_pin, superCardName));
    progressDialog.setCancelable(false);
    FutureTimeouts.addCallback(superCardService.sendSignedRequest(panHash, pin), new FutureCallback<Object>() {
      @Override
      public void onSuccess(Object result) {
        DialogUtils.dismissSafely(SuperCardPinSetActivity.this, progressDialog);
        DialogUtil.showIconDialog(SuperCardPinSetActivity.this, getString(R.string.super_card_pin_changed, superCardName),
            R.drawable.circle_tick, null, getString(R.string.okay), () -> {
              setResult(Activity.RESULT_OK);
              SuperCardPinSetActivity.this.finish();
              if (!isSuperCardV4GkEnabled) {
                openHome();
              }
            }, bindingViewModel.getColorModel().getAccentColor());
      }

      @Override
      public void onFailure(Throwable t) {
        timber.log.Timber.w(t, "Failed to change pin");
        DialogUtils.dismissSafely(SuperCardPinSetActivity.this, progressDialog);
        DialogUtil.showIconDialog(SuperCardPinSetActivity.this,
            getString(R.string.super_card_pin_change_failed, superCardName), R.drawable.error_red_big,
            getErrorMessage(t), getString(R.string.okay), () -> {
              if (isSuperCardV4GkEnabled) {
                setResult(Activity.RESULT_CANCELED);
                finish();
              } else {
                openHome();
              }
            }, bindingViewModel.getColorModel().getAccentColor());
      }
    });

  }

  /**
   * After a mismatch the screen shows the incorrect state; showConfirmPinPrompt then restores the
   * prompt, so the user retries on this instance against the same stored PIN.
   */
  public void showIncorrectPin() {
    pinTitleView.setText(R.string.pin_set_activity_incorrect_pin);
    pinCirclesView.showIncorrectState();
    showConfirmPinPrompt();
  }

  /**
   * A missing digest or PIN is reported before any request is sent. On success, the wallet is
   * refreshed on the background pool before the dialog appears, and every outcome's button opens
   * home.
   */
  private void activateCard(String pin) {
    ProgressDialog progressDialog =
        ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.super_card_pin_set_activating_card, superCardName));
    progressDialog.setCancelable(false);
    if (panHash == null || pin == null) {
      timber.log.Timber.e("Pan hash or entered pin is null");
      progressDialog.cancel();
      DialogUtil.showIconDialog(SuperCardPinSetActivity.this,
          getString(R.string.super_card_activation_failed, superCardName), R.drawable.error_red_big,
          getString(R.string.super_card_incorrect_details), getString(R.string.okay), this::openHome,
          bindingViewModel.getColorModel().getAccentColor());
      return;
    }
    FutureTimeouts.addCallback(walletService.addPaymentCard(panHash, pin, expiryDate,
        paymentInstrumentService.getPaymentInstrumentId()), new FutureCallback<CardSummary>() {
      @Override
      public void onSuccess(CardSummary result) {
        threadPoolService.execute(walletService::fetchWallet);
        DialogUtils.dismissSafely(SuperCardPinSetActivity.this, progressDialog);
        DialogUtil.showIconDialog(SuperCardPinSetActivity.this, getString(R.string.super_card_pin_set_card_activated_title, superCardName),
            R.drawable.green_tick, getString(R.string.super_card_pin_set_card_activated_msg), getString(R.string.okay), SuperCardPinSetActivity.this::openHome,
            bindingViewModel.getColorModel().getAccentColor());
      }

      @Override
      public void onFailure(Throwable t) {
        timber.log.Timber.w(t, "Failed to add super card");
        DialogUtils.dismissSafely(SuperCardPinSetActivity.this, progressDialog);
        DialogUtil.showIconDialog(SuperCardPinSetActivity.this,
            getString(R.string.super_card_activation_failed, superCardName), R.drawable.error_red_big,
            getErrorMessage(t), getString(R.string.okay), SuperCardPinSetActivity.this::openHome, bindingViewModel.getColorModel().getAccentColor());
      }
    });
  }

  /**
   * Server messages are shown only when their gatekeeper flag is on (default false). For example,
   * a message "Read Timeout" lowercases to contain "timeout" and becomes the connectivity string,
   * while a null throwable or message gives the generic text.
   */
  public String getErrorMessage(Throwable t) {
    if (t != null && t.getMessage() != null && gatekeeperService.getGkValue("android_show_super_card_error_messages_from_server", false)) {
      return t.getMessage().toLowerCase().contains("timeout") ? getString(R.string.internet_connectivity_issue) : t.getMessage();
    }
    return getString(R.string.oops_something_went_wrong);
  }

  /**
   * CLEAR_TOP brings an existing home instance forward and removes the activities above it; this
   * method does not call finish itself.
   */
  public void openHome() {
    Intent intent = HomeActivity.createIntent(SuperCardPinSetActivity.this);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * Entry point for the set flow; the caller supplies the digest and expiry, so the listener skips
   * the card fetch.
   */
  public static Intent createEnterPinIntent(Context context, String superCardMaskedNumber, String panHash, long expiry) {
    Intent intent = new Intent(context, SuperCardPinSetActivity.class);
    intent.putExtra(ARG_STATE, PinSetState.ENTER_PIN);
    intent.putExtra(ARG_SUPER_CARD_MASKED_PAN, superCardMaskedNumber);
    intent.putExtra(ARG_SUPER_CARD_PAN_HASH, panHash);
    intent.putExtra(ARG_SUPER_CARD_EXPIRY, expiry);
    return intent;
  }

  public static void startChangePinForResult(Activity activity, String superCardId, int requestCode) {
    activity.startActivityForResult(createChangePinIntent(activity, superCardId), requestCode);
  }

  /**
   * Carries only the card id; onCreate derives the masked number, and the listener fetches the
   * digest.
   */
  public static Intent createChangePinIntent(Context context, String superCardId) {
    Intent intent = new Intent(context, SuperCardPinSetActivity.class);
    intent.putExtra(ARG_STATE, PinSetState.PIN_CHANGE_ENTER_NEW_PIN);
    intent.putExtra(ARG_SUPER_CARD_ID, superCardId);
    return intent;
  }

  /**
   * Starts a new instance for the next state and finishes this one, so back does not return to the
   * enter step. With FORWARD_RESULT, the result set by the confirm screen reaches whoever started
   * this screen for a result, such as the caller of startChangePinForResult.
   */
  private void restartPinFlow(char[] pin, String superCardMaskPan, String superCardPanHash, long expiry, PinSetState pinSetState) {
    Intent intent = new Intent(SuperCardPinSetActivity.this, SuperCardPinSetActivity.class);
    intent.putExtra(UN_CONFIRMED_PIN_KEY, pin);
    intent.putExtra(ARG_STATE, pinSetState);
    intent.putExtra(ARG_SUPER_CARD_MASKED_PAN, superCardMaskPan);
    intent.putExtra(ARG_SUPER_CARD_PAN_HASH, superCardPanHash);
    intent.putExtra(ARG_SUPER_CARD_EXPIRY, expiry);
    if (isSuperCardV4GkEnabled) {
      intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    }
    startActivity(intent);
    finish();
  }

  /**
   * For example, a stored {'1','2','3','4'} matches an entry of "1234", while "1243" does not.
   */
  public boolean matchesUnconfirmedPin(char[] pin) {
    char[] unConfirmedPin = getIntent().getExtras().getCharArray(UN_CONFIRMED_PIN_KEY);
    return Arrays.equals(unConfirmedPin, pin);
  }

  /**
   * The one-second delay leaves the incorrect state visible before the title and circles reset.
   */
  private void showConfirmPinPrompt() {
    new Handler().postDelayed(() -> {
      pinTitleView.setText(R.string.pin_set_activity_confirm_pin);
      pinCirclesView.reset();
    }, 1000);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Context context = SuperCardPinSetActivity.this;
    // On every resume, an alert is shown when more than one display is attached.
    if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(context).length > 1) {
      in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
    }
  }

}
