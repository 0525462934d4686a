/*
 * Shows one card's management screen and acts on it. The screen offers a block/unblock switch,
 * delete, PIN setup, hide, an add-on cards link, and a collapsible list of security toggles scored
 * by a shield percentage. onCreate resolves the card from the intent extras, optionally after a
 * wallet refresh, and then initScreen builds the UI in a fixed order. Each action runs a wallet or
 * card service future on a background pool, and its callback dismisses the shared progressDialog
 * and updates views. isCustomCheck, the lastChangedSetting pair and the deferred SUPER_OTP fields
 * keep switch changes made by the code from being sent back as user requests.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.SuperCardSettingsBinding;
import in.zeta.android.ssc.model.SscProduct;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.CardValidationUtils;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.dialog.DoubleButtonDialog;
import in.zeta.android.supercard.SecuritySetting;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardConfig;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.util.SecureShieldCalculator;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.widgets.tutorial.TutorialStep;
import in.zeta.android.ui.widgets.viewholders.SuperCardSettingsItemViewHolder;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.response.CardStateResponse;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.Wallet;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.NestedListView;
import in.zeta.apollo.widgets.ui.adapter.BaseViewHolderAdapter;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;

import timber.log.Timber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class ManageSuperCardActivityV3 extends BaseBindingActivity<SuperCardSettingsBinding> implements DoubleButtonDialog.DialogActionListener, SuperCardSettingsItemViewHolder.SettingChangeListener {

  /**
   * Authority that isManageSuperCardUri matches, ignoring case.
   */
  private static final String MANAGE_SUPER_CARD_DEEPLINK_AUTHORITY = "manageSuperCard";
  /**
   * Intent extra key for the card id, also read as the query parameter name in
   * createIntentFromUri.
   */
  private static final String ARG_SUPER_CARD_ID = "cardID";
  /**
   * Boolean extra; when true, onCreate refreshes the wallet before resolving the card.
   */
  private static final String ARG_SHOULD_REFRESH_WALLET = "shouldRefreshWallet";
  /**
   * Extra holding the card object itself, written by launch and checked before the id in
   * resolveSuperCard.
   */
  private static final String ARG_SUPER_CARD = "ARG_SUPER_CARD";
  private static final String MANAGE_SUPER_CARD_SCREEN = "ManageSuperCard";
  /**
   * Request codes 1 and 3 go to DoubleButtonDialog and come back through onPositiveClick; codes 4
   * and 2 go to the PIN screen and come back through onActivityResult.
   */
  private static final int DIALOG_REQUEST_SUPER_CARD_DELETION_CODE = 1;

  private static final int DIALOG_REQUEST_SUPER_CARD_PIN_CHANGE = 3;

  /**
   * Demo video links attached to each settings row; the fragment after '#' sets the start offset
   * within the same video.
   */
  private static final String SUPER_PIN_VIDEO_URL = "https://www.youtube.com/watch?v=sr7h8UcfJa0#t=00m26s";
  private static final String SWIPE2PAY_VIDEO_URL = "https://www.youtube.com/watch?v=sr7h8UcfJa0#t=00m39s";
  private static final String LOCATION_SHIELD_VIDEO_URL = "https://www.youtube.com/watch?v=sr7h8UcfJa0#t=00m50s";
  private static final int SET_PIN_REQUEST_CODE = 4;
  private static final int AUTO_DISABLE_SUPER_OTP_SETTING_REQUEST_CODE = 2;
  /**
   * State value sent in the hide-card deep link built by onHideCardClicked.
   */
  private static final String PAYMENT_INSTRUMENT_HIDDEN_STATE = "HIDDEN";
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.super_card_settings)
  NestedListView superCardSettingsView;

  @BindView(R.id.manage_title)
  TextView manageTitle;

  @BindView(R.id.shield_msg)
  TextView shieldMsgView;

  @BindView(R.id.add_on_cards_title)
  TextView addOnCardsTitle;

  @BindView(R.id.super_shield_progress_bar)
  ProgressBar superShieldProgressBar;

  @BindView(R.id.hide_settings_btn)
  TextView hideSettingsBtn;

  @BindView(R.id.configure_settings_btn)
  TextView configureSettingsBtn;

  @BindView(R.id.tv_super_card_number)
  TextView superCardNumberTv;

  @BindView(R.id.manage_add_on_cards_btn)
  TextView manageAddOnCardsBtn;

  @BindView(R.id.settings_header)
  View settingsHeader;

  @BindView(R.id.block_temporarily_container)
  ViewGroup blockTemporarilyContainer;

  @BindView(R.id.block_temp_switch)
  SwitchCompat blockTemporarilySwitch;

  @BindView(R.id.delete_card_btn)
  TextView deleteCardBtn;

  @BindView(R.id.hide_card_btn)
  TextView hideCardBtn;

  @BindView(R.id.set_pin_btn)
  TextView setPinBtn;

  @BindView(R.id.dialog_bg)
  View dialogbg;

  @BindView(R.id.manage_add_on_cards_layout)
  RelativeLayout manageAddOnCardsLayout;

  @BindView(R.id.manage_super_card_icon)
  ImageView iconView;

  @BindView(R.id.super_card_number_shimmer_layout)
  ShimmerFrameLayout shimmerContainerView;

  @BindView(R.id.progressPercentage)
  TextView progressPercentageView;

  @Inject
  SuperCardService superCardService;

  @Inject
  WalletManager walletService;

  @Inject
  CorpConfigManager corpConfigService;

  @Inject
  DeepLinkIntentResolver deepLinkingResolver;

  @Inject
  IfiConfigManager ifiService;

  @Inject
  SuperCardConfigManager superCardConfigService;

  @Inject
  PaymentInstrumentService paymentInstrumentService;

  @Inject
  GatekeeperManager gatekeeperService;

  /**
   * Named gatekeeper flag, one of the four conditions all required to show the add-on cards
   * layout.
   */
  @Named("android_show_manage_add_on_cards")
  @Inject
  boolean isAddonCardsGkEnabled;

  /**
   * Background pool on which each service future's callback is registered.
   */
  @Inject
  @Named("bgpool")
  in.zeta.android.commons.executor.ThreadPoolService threadPoolService;

  /**
   * Card being managed; while it is null after resolution, the screen finishes instead of building
   * its UI.
   */
  private SuperCard2 superCard;

  /**
   * Shared dialog. initProgressDialog creates the one used by settings toggles, but the block
   * switch and delete flows replace it with their own, so later toggles reuse whichever instance
   * was assigned last.
   */
  private ProgressDialog progressDialog;

  private String superCardName;

  /**
   * True while the code itself sets the block switch, so onSwitchStateChanged skips the resulting
   * callback and sends no request.
   */
  private boolean isCustomCheck;

  /**
   * Current security flag values. pushSettingUpdate changes an entry before the request and
   * restores it if the request fails.
   */
  private Map<SecuritySetting, Boolean> settingsMap;

  /**
   * Maps a TutorialTopic ordinal to that row's position in the settings list;
   * populateSettingsItems fills it.
   */
  private Map<Integer, Integer> settingsToListItemMapping = new HashMap<>();

  private BaseViewHolderAdapter<TutorialStep> adapter;

  /**
   * Together with lastChangedSettingValue, this marks a switch change the code made itself;
   * onValueChanged drops a callback that matches both. The value -1 means no change is marked.
   */
  private int lastChangedSettingIndex;

  private boolean lastChangedSettingValue;

  /**
   * Set when the SUPER_OTP row was not laid out yet and its state could not be applied; the global
   * layout listener applies superPinStateToBeSet later.
   */
  private boolean shouldChangeSuperPinSetting;

  private boolean superPinStateToBeSet;

  /**
   * Built by createPinSetRunnables and run from onActivityResult after the PIN screen returns.
   */
  private Runnable postSuperCardPinSetFailureRunnable;

  private Runnable postSuperCardPinSetRunnable;

  private SuperCardConfig superCardConfig;

  private GradientDrawable addOnCardsBg = new GradientDrawable();

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLayout(R.layout.activity_manage_super_card_v3);

    // Injection must come before resolveSuperCard and initScreen, which read the injected
    // services.
    ZetaApplication.getComponent(this).inject(this);
    // Views are bound after bindLayout, so the @BindView fields resolve against the inflated
    // layout.
    ButterKnife.bind(this);

    Bundle b = getIntent().getExtras();
    // Only an explicit refresh flag takes the asynchronous path; otherwise the card is resolved
    // from what is already cached.
    if (b != null && b.getBoolean(ARG_SHOULD_REFRESH_WALLET)) {
      loadWalletThenInit(b);
    } else {
      resolveSuperCard(b);
      initScreen();
    }
  }

  /**
   * Shows a blocking dialog and refreshes the wallet on the pool. Success and failure both
   * continue to onWalletRefreshed, so a failed refresh still opens the screen using the cached
   * wallet.
   */
  private void loadWalletThenInit(Bundle params) {
    showProgressDialog();
    threadPoolService.execute(() -> FutureTimeouts.addCallback(walletService.refreshWallet(), new FutureCallback() {
      @Override
      public void onSuccess(Object result) {
        onWalletFetched((Wallet) result);
      }

      // The fetched wallet itself is not used; the refresh only has to finish before the card is
      // looked up.
      public void onWalletFetched(Wallet wallet) {
        onWalletRefreshed(progressDialog, params);
      }

      @Override
      public void onFailure(Throwable t) {
        Timber.w(t, "Proceeding with the cached wallet");
        onWalletRefreshed(progressDialog, params);
      }
    }));
  }

  /**
   * The dialog cannot be cancelled, so the user cannot act before the card is resolved.
   */
  private void showProgressDialog() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.please_wait));
    progressDialog.setCancelable(false);
    progressDialog.show();
  }


  /**
   * Dismisses the refresh dialog, then follows the same resolve-and-init path as the no-refresh
   * case.
   */
  private void onWalletRefreshed(ProgressDialog dialog, Bundle b) {
    DialogUtils.dismissSafely(this, dialog);
    resolveSuperCard(b);
    initScreen();
  }

  /**
   * Order matters. superCardName is read before initUI2 and setupSettingsList because both format
   * strings with it. setupSettingsList fills settingsToListItemMapping before initProgressDialog,
   * whose createPinSetRunnables captures the SUPER_OTP row index.
   */
  private void initScreen() {
    if (superCard == null) {
      Timber.d("Super card is null, aborting superCardSettings flow");
      UiUtils.showShortToast(this, getString(R.string.super_card_not_found));
      finish();
    } else {
      superCardName = ifiService.getCurrentSuperCardBrandName();
      initUI2();
      setupActionBar();
      setupSettingsList();
      updateShieldProgress();
      initProgressDialog();
    }
  }

  /**
   * Without extras, the current payment instrument is used only if its type is "SuperCard". With
   * extras, the card object extra is taken first; otherwise a blank id falls back to the current
   * instrument, and a non-blank id such as "abc" is looked up with findSuperCard("abc").
   */
  private void resolveSuperCard(Bundle b) {
    if (b == null) {
      if (!"SuperCard".equals(paymentInstrumentService.getCurrentPaymentInstrument().getType())) {
        Timber.d("Current payment instrument is not super card, aborting superCardSettings flow");
        UiUtils.showShortToast(this, getString(R.string.super_card_not_found));
        finish();
        return;
      } else {
        superCard = paymentInstrumentService.getCurrentPaymentInstrument().getSuperCard();
      }
    } else {
      superCard = (SuperCard2) b.get(ARG_SUPER_CARD);
      if (superCard == null) {
        if (StringHelper.isBlank(b.getString(ARG_SUPER_CARD_ID))) {
          superCard = paymentInstrumentService.getCurrentPaymentInstrument().getSuperCard();
        } else {
          String cardId = b.getString(ARG_SUPER_CARD_ID);
          if (superCardService.findSuperCard(cardId) == null) {
            superCard = null;
          } else {
            superCard = superCardService.findSuperCard(cardId);
          }
        }
      }
    }
    if (superCard == null) {
      Timber.d("Super card is null, aborting superCardSettings flow");
      UiUtils.showShortToast(this, getString(R.string.super_card_not_found));
      finish();
    } else {
      // The config is looked up by card number and wallet label. A null config hides the delete,
      // PIN and block actions and leaves the settings list empty.
      superCardConfig = superCardConfigService.findConfig(superCard.getCardNumber(), walletService.getSuperCardLabel(superCard.getId()));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume, so the caution alert appears again each time the screen returns
    // while more than one display is reported.
    if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays((Context) this).length > 1) {
      in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * Initializes the user interface for this card.
   */
  private void initUI2() {
    if (superCard != null) {
      setupActionBar();
      onPostInit();
      // A specific brand name from the config service is swapped for a replacement display name
      // before any string below uses it.
      if (superCardName.equals("Sodexo Card")) {
        superCardName = "Pluxee Card";
      }
      manageTitle.setText(getString(R.string.manage_super_card, superCardName));
      shieldMsgView.setText(getString(R.string.super_card_manage_shield_msg, superCardName));
      addOnCardsTitle.setText(getString(R.string.add_on_card_title, superCardName));
      // The flags are loaded here; setupSettingsList and onSetPinClicked read settingsMap later,
      // so initUI2 must run before them.
      settingsMap = superCardService.getSecurityFlags(superCard.getId());
      // The guard around setChecked keeps the initial blocked state from firing a block or unblock
      // request.
      isCustomCheck = true;
      blockTemporarilySwitch.setChecked(walletService.isSuperCardDisabled(superCard.getId()));
      superCardNumberTv.setText(CardValidationUtils.maskCardNumber(superCard.getCardNumber()));
      isCustomCheck = false;
      // Add-on cards are shown only when the gatekeeper flag, the IFI setting, wallet eligibility
      // and corporate config all allow them.
      manageAddOnCardsLayout.setVisibility(
          (isAddonCardsGkEnabled && ifiService.isAddOnCardsEnabled(true) && walletService.isAddOnCardEligible() && corpConfigService.isAddOnCardsEnabled()) ? View.VISIBLE : View.GONE);
      // The settings list starts collapsed; onMoreSettingsLayoutClicked expands it.
      hideSettingsBtn.setVisibility(View.GONE);
      superCardSettingsView.setVisibility(View.GONE);
      updateCardActions();

      // Payment Instrument Visibility State Change
      Boolean paymentInstrumentNotListed = false;
      // The flag ends false when a product's uniquing id equals the card id, or when the product
      // list is empty. It ends true only if the list has products and none match, which keeps the
      // hide button hidden.
      for (SscProduct pi : paymentInstrumentService.getSscProducts()) {
        if (pi.getUniquingId().equals(superCard.getId())) {
          paymentInstrumentNotListed = false;
          break;
        } else {
          paymentInstrumentNotListed = true;
        }
      }
      if (gatekeeperService.getGkValue("app.enable_hide_payment_instruments", false) && !paymentInstrumentNotListed) {
        hideCardBtn.setVisibility(View.VISIBLE);
      }
    } else {
      Timber.d("Super card is null, aborting initUI()");
      UiUtils.showShortToast(this, getString(R.string.super_card_not_found));
      finish();
    }
  }

  /**
   * Delete needs a physical card that is not permanently blocked, not primary, and whose config
   * allows deletion. Set PIN needs a physical card and config permission. Block needs only config
   * permission. With no config, all three stay hidden.
   */
  private void updateCardActions() {
    boolean validToDisableCard = !superCard.isVirtual() && !walletService.isPermanentlyBlocked(superCard.getId()) && !walletService.isPrimaryCard(superCard.getId())
        && superCardConfig != null && superCardConfig.getCanDeleteCard();
    deleteCardBtn.setVisibility(validToDisableCard ? View.VISIBLE : View.GONE);
    boolean validToSetPin = !superCard.isVirtual() && superCardConfig != null && superCardConfig.getCanSetPin();
    setPinBtn.setVisibility(validToSetPin ? View.VISIBLE : View.GONE);
    boolean validToBlock = superCardConfig != null && superCardConfig.getCanBlockCard();
    blockTemporarilyContainer.setVisibility(validToBlock ? View.VISIBLE : View.GONE);
  }

  /**
   * Reads the flags again from the service rather than from settingsMap and scores them against
   * the configured shield settings. The resulting level picks a colour that tints the progress
   * drawable with SRC_IN.
   */
  private void updateShieldProgress() {
    int progress = SecureShieldCalculator
        .secureShieldPercentage(superCardService.getSecurityFlags(superCard.getId()),
          superCardConfig == null ? null : superCardConfig.getSecureShieldSettings());
    progressPercentageView.setText(progress + "%");
    superShieldProgressBar.setProgress(progress);
    int level = SecureShieldCalculator.percentageToLevel(progress);
    superShieldProgressBar.getProgressDrawable()
        .setColorFilter(ContextCompat.getColor(this, SecureShieldCalculator.strengthColorRes(level)), PorterDuff.Mode.SRC_IN);
  }

  private void onPostInit() {
    // No post Init;
  }

  /**
   * Sets up the toolbar as the action bar along with a home button.
   */
  private void setupActionBar() {
    // After setSupportActionBar, getSupportActionBar returns the toolbar-backed bar used below.
    setSupportActionBar(toolbar);
    final ActionBar ab = getSupportActionBar();
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowTitleEnabled(false);

    ab.setHomeAsUpIndicator(R.drawable.backarrow);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    // The toolbar's home arrow behaves like the back button.
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @OnClick
  protected void onMoreSettingsLayoutClicked() {
    // Expanding and collapsing swap the configure and hide buttons, so only one of them is visible
    // at a time.
    superCardSettingsView.setVisibility(View.VISIBLE);
    configureSettingsBtn.setVisibility(View.GONE);
    hideSettingsBtn.setVisibility(View.VISIBLE);
  }

  @OnClick
  protected void onHideSettingsClicked() {
    hideSettingsBtn.setVisibility(View.GONE);
    configureSettingsBtn.setVisibility(View.VISIBLE);
    superCardSettingsView.setVisibility(View.GONE);
  }

  @OnClick
  protected void onSetPinClicked() {
    zetaAnalyticsManager.logEvent("SuperCard_StaticPin_Set_Click", null);
    // When SUPER_OTP is on, a confirmation dialog comes first and onPositiveClick with code 3
    // opens the PIN screen. Otherwise the PIN screen opens directly.
    if (settingsMap.get(SecuritySetting.SUPER_OTP)) {
      DoubleButtonDialog dialog = DoubleButtonDialog.newInstanceWithTitle(getString(R.string.super_card_pin_change), DIALOG_REQUEST_SUPER_CARD_PIN_CHANGE);
      showDialogFragment(getFragmentManager(), dialog, PaymentInstrumentVisibilityStateChangeActivity.class.getSimpleName());
    } else {
      openPinSetScreen(SET_PIN_REQUEST_CODE);
    }
  }

  @OnClick
  protected void onManageAddOnCardsClicked() {
    // The zapp deep link records this screen as the source, and the resolver turns it into the
    // intent to start.
    Uri deepLinkingUri = Uri.parse("zeta://zapp?zappID=addOnCard").buildUpon()
        .appendQueryParameter("paramsType", "query")
        .appendQueryParameter("source", MANAGE_SUPER_CARD_SCREEN)
        .build();
    startActivity(deepLinkingResolver.resolveDeepLink(this, deepLinkingUri.toString()));
  }

  @OnClick
  protected void onHideCardClicked() {
    Uri.Builder builder = Uri.parse("zeta://setPaymentInstrumentState").buildUpon();
    // Falls back to the current payment instrument's id when no card was resolved.
    builder.appendQueryParameter("id", (superCard == null) ? paymentInstrumentService.getCurrentPaymentInstrument().getId() : superCard.getId());
    builder.appendQueryParameter("state", PAYMENT_INSTRUMENT_HIDDEN_STATE);
    builder.build();
    Intent hideCardIntent = deepLinkingResolver.resolveDeepLink(this, builder.toString());
    // If the resolver returns no intent, nothing happens. Otherwise a confirm result in
    // onActivityResult closes this screen.
    if (hideCardIntent != null) {
      startActivityForResult(hideCardIntent, PaymentInstrumentVisibilityStateChangeActivity.PAYMENT_INSTRUMENT_STATE_CHANGE_INTENT_REQUEST_CODE);
    }
  }

  @OnClick
  protected void onDeleteCardClicked() {
    // Only opens the confirmation; the deletion itself runs in onPositiveClick under code 1.
    DoubleButtonDialog dialog = DoubleButtonDialog.newInstanceWithTitle(getString(R.string.super_card_super_shield_delete_card_msg),
        DIALOG_REQUEST_SUPER_CARD_DELETION_CODE);
    showDialogFragment(getFragmentManager(), dialog, PaymentInstrumentVisibilityStateChangeActivity.class.getSimpleName());
  }

  /**
   * Helper to show a dialog fragment.
   *
   * @param manager       the fragment manager
   * @param dialogFragment the dialog fragment
   * @param tag           the tag to be used
   * @return true, if the dialog fragment was successfully shown
   */
  public static boolean showDialogFragment(FragmentManager manager, Fragment dialogFragment, String tag) {
    boolean show = false;
    if (!dialogFragment.isAdded()) {
      try {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(dialogFragment, tag);
        fragmentTransaction.commitNow();
        show = true;
      } catch (IllegalStateException e) {
        //ignored;
      }
    }
    return show;
  }

  /**
   * Finishes this screen, then starts home with a clear-top intent.
   */
  private void returnToHome() {
    finish();
    startActivity(HomeActivity.createClearTopIntent(this));
  }

  @OnCheckedChanged
  protected void onSwitchStateChanged() {
    if (!isCustomCheck) {
      if (superCard == null) {
        UiUtils.showShortToast(this, R.string.oops_something_went_wrong);
        // With no card, the switch is flipped back under the guard, so this callback does not run
        // again and no request is sent.
        isCustomCheck = true;
        blockTemporarilySwitch.setChecked(!blockTemporarilySwitch.isChecked());
        isCustomCheck = false;
        return;
      }

      progressDialog = new ProgressDialog(this);
      progressDialog.setTitle(getString(R.string.please_wait));
      progressDialog.setCancelable(false);

      if (blockTemporarilySwitch.isChecked()) {
        progressDialog.setMessage(getString(R.string.super_card_disable_in_progress, superCardName));
        progressDialog.show();
        awaitDisableCard(walletService.disableSuperCard(superCard.getId()));
      } else {
        progressDialog.setMessage(getString(R.string.super_card_enable_in_progress, superCardName));
        progressDialog.show();
        awaitEnableCard(walletService.enableSuperCard(superCard.getId()));
      }
    }
  }

  /**
   * The future is wrapped with a timeout. On success the wallet refresh is started but not
   * awaited, and the UI thread shows a one-button dialog over a dimmed background; either close
   * control dismisses both. On failure the switch is flipped back under the guard and a toast is
   * shown.
   */
  private void awaitEnableCard(ListenableFuture<CardStateResponse> walletServiceFuture) {
    threadPoolService.execute(() -> Futures.addCallback(FutureTimeouts.withTimeout(walletServiceFuture), new FutureCallback() {
      @Override
      public void onSuccess(Object result) {
        onCardStateUpdated((CardStateResponse) result);
      }

      // The response body is not read; reaching this point only means the enable call succeeded.
      public void onCardStateUpdated(CardStateResponse result) {
        walletService.refreshWallet();
        zetaAnalyticsManager.logEvent("SuperCard_Unblocked", null);
        runOnUiThread(() -> {
          DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
          // After an unblock, the delete button is hidden.
          deleteCardBtn.setVisibility(View.GONE);
          dialogbg.setVisibility(View.VISIBLE);
          final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ManageSuperCardActivityV3.this, R.style.background);
          LayoutInflater inflater = getLayoutInflater();
          View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);
          dialogBuilder.setView(dialogView);
          TextView popUpMessage = (TextView) dialogView.findViewById(R.id.custom_dialog_message_tile);
          ImageView alertClose = (ImageView) dialogView.findViewById(R.id.alert_close);
          popUpMessage.setText(getString(R.string.super_card_enable_success, superCardName));
          Button dismissButton = dialogView.findViewById(R.id.custom_dialog_confirm_button);
          Button supportButton = dialogView.findViewById(R.id.custom_dialog_cancel_button);
          supportButton.setVisibility(View.GONE);
          final AlertDialog dialog = dialogBuilder.create();
          dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
              dialogbg.setVisibility(View.GONE);
            }
          });
          alertClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
              dialogbg.setVisibility(View.GONE);
            }
          });
          dialog.show();
        });
      }

      @Override
      public void onFailure(Throwable t) {
        runOnUiThread(() -> {
          DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
          isCustomCheck = true;
          blockTemporarilySwitch.setChecked(!blockTemporarilySwitch.isChecked());
          isCustomCheck = false;
          Timber.w(t, "Couldn't enable super card with id  %s", superCard.getId());
          UiUtils.showShortToast(ManageSuperCardActivityV3.this, getResources().getString(R.string.super_card_enable_failed, superCardName));
        });
      }
    }));
  }

  /**
   * Mirrors awaitEnableCard for blocking. The main difference is that success can reveal the
   * delete button, as the comment below describes.
   */
  private void awaitDisableCard(ListenableFuture<CardStateResponse> walletServiceFuture) {
    threadPoolService.execute(() -> Futures.addCallback(FutureTimeouts.withTimeout(walletServiceFuture), new FutureCallback() {
      @Override
      public void onSuccess(Object result) {
        onCardStateUpdated((CardStateResponse) result);
      }

      public void onCardStateUpdated(CardStateResponse result) {
        walletService.refreshWallet();
        zetaAnalyticsManager.logEvent("SuperCard_Blocked", null);
        runOnUiThread(() -> {
          dialogbg.setVisibility(View.VISIBLE);
          DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
          // Same conditions as updateCardActions, except the permanent block and primary card
          // checks.
          if (!superCard.isVirtual() && superCardConfig != null && superCardConfig.getCanDeleteCard()) {
            deleteCardBtn.setVisibility(View.VISIBLE);
          }
          final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ManageSuperCardActivityV3.this, R.style.background);
          LayoutInflater inflater = getLayoutInflater();
          View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);
          dialogBuilder.setView(dialogView);
          TextView popUpMessage = (TextView) dialogView.findViewById(R.id.custom_dialog_message_tile);
          popUpMessage.setText(getString(R.string.super_card_disable_success, superCardName));
          ImageView alertClose = (ImageView) dialogView.findViewById(R.id.alert_close);
          Button dismissButton = dialogView.findViewById(R.id.custom_dialog_confirm_button);
          Button supportButton = dialogView.findViewById(R.id.custom_dialog_cancel_button);
          supportButton.setVisibility(View.GONE);
          final AlertDialog dialog = dialogBuilder.create();
          dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
              dialogbg.setVisibility(View.GONE);
            }
          });
          alertClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
              dialogbg.setVisibility(View.GONE);
            }
          });
          dialog.show();
        });
      }

      @Override
      public void onFailure(Throwable t) {
        runOnUiThread(() -> {
          DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
          // The guard stops the reverting setChecked from starting another enable or disable
          // request.
          isCustomCheck = true;
          blockTemporarilySwitch.setChecked(!blockTemporarilySwitch.isChecked());
          isCustomCheck = false;
          Timber.w(t, "Couldn't disable super card with id  %s", superCard.getId());
          UiUtils.showShortToast(ManageSuperCardActivityV3.this, getResources().getString(R.string.super_card_disable_failed, superCardName));
        });
      }
    }));
  }

  /**
   * Passes the card object, so resolveSuperCard uses it directly without an id lookup.
   */
  public static void launch(Context context, SuperCard2 paymentInstrument) {
    Intent intent = new Intent(context, ManageSuperCardActivityV3.class);
    intent.putExtra(ARG_SUPER_CARD, paymentInstrument);
    context.startActivity(intent);
  }

  @Override
  public void onPositiveClick(int requestCode) {
    if (requestCode == DIALOG_REQUEST_SUPER_CARD_DELETION_CODE) {
      // The delete dialog replaces the shared progressDialog, so later settings toggles reuse this
      // instance.
      progressDialog =
          ProgressDialog.show(ManageSuperCardActivityV3.this, getResources().getString(R.string.please_wait),
              getString(R.string.super_card_delete_in_progress, superCardName));
      progressDialog.setCancelable(false);
      threadPoolService.execute(
          () -> Futures.addCallback(FutureTimeouts.withTimeout(walletService.deleteSuperCard(superCard.getId())), new FutureCallback() {
            @Override
            public void onSuccess(Object result) {
              onCardStateUpdated((CardStateResponse) result);
            }

            // On success the physical-card request is updated and an icon dialog is shown; its
            // button calls returnToHome, leaving this screen for good.
            public void onCardStateUpdated(CardStateResponse result) {
              zetaAnalyticsManager.logEvent("SuperCard_Deleted", null);
              walletService.refreshWallet();
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
                  superCardService.updatePhysicalRequest(superCard.getId());
                  DialogUtil.showIconDialog(ManageSuperCardActivityV3.this, getString(R.string.super_card_delete_success, superCardName),
                      R.drawable.tick_icon, null, getString(R.string.okay), () -> returnToHome(), bindingViewModel.getColorModel().getAccentColor());
                }
              });
            }

            @Override
            public void onFailure(Throwable t) {
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // On failure the screen stays open with the card unchanged, and only a toast is
                  // shown.
                  DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
                  Timber.w(t, "Couldn't delete super card with id  %s", superCard.getId());
                  UiUtils.showShortToast(ManageSuperCardActivityV3.this,
                      getResources().getString(R.string.super_card_delete_failed, superCardName));
                }
              });
            }
          }));
    } else if (requestCode == DIALOG_REQUEST_SUPER_CARD_PIN_CHANGE) {
      // Confirming the PIN change opens the same PIN screen as a first-time set, with
      // SET_PIN_REQUEST_CODE.
      openPinSetScreen(SET_PIN_REQUEST_CODE);
    }
  }

  @Override
  public void onNegativeClick(int requestCode) {
    //no op
  }

  /**
   * Initializes the progress dialog to be used for showing the loading indicator.
   */
  private void initProgressDialog() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle(getString(R.string.please_wait));
    progressDialog.setMessage(getString(R.string.super_card_updating_settings));
    progressDialog.setCancelable(false);
    lastChangedSettingIndex = -1;
    createPinSetRunnables();
  }

  /**
   * Configures and sets up the settings list.
   */
  private void setupSettingsList() {
    // Each view holder tints its demo link with the accent colour and reports toggles to
    // onValueChanged on this activity.
    adapter = new BaseViewHolderAdapter<TutorialStep>(this, R.layout.layout_super_card_manage_settings_item, Lists.newArrayList()) {
      @Override
      protected in.zeta.apollo.widgets.ui.widgets.b.ContextConsumer<TutorialStep> createViewHolder(int viewType, View layout) {
        int brandColor = bindingViewModel.getColorModel().getAccentColor();
        TextView watchDemo = layout.findViewById(R.id.watch_demo);
        watchDemo.setTextColor(brandColor);
        UiUtils.tintCompoundDrawables(watchDemo, brandColor);
        SuperCardSettingsItemViewHolder vh = new SuperCardSettingsItemViewHolder(layout);
        vh.setListener(ManageSuperCardActivityV3.this);
        return vh;
      }
    };
    // Rows and their index mapping are filled before the adapter is attached.
    populateSettingsItems();

    superCardSettingsView.setAdapter(adapter);

    // Just double checks if the nested listView is showing the correct data.
    superCardSettingsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The flag is cleared once the stored value has been applied to the row, so later layout
        // passes leave the switch alone.
        if (shouldChangeSuperPinSetting) {
          lastChangedSettingIndex = findListIndexForSetting(TutorialStep.TutorialTopic.SUPER_OTP.ordinal());
          lastChangedSettingValue = superPinStateToBeSet;
          // If the row is not laid out yet, the flag stays set and a later layout pass tries
          // again. The lastChanged pair is set first so onValueChanged drops the resulting switch
          // callback.
          if (superCardSettingsView != null && superCardSettingsView.getChildCount() > lastChangedSettingIndex) {
            SwitchCompat superOtpSwitch = superCardSettingsView.getChildAt(lastChangedSettingIndex).findViewById(R.id.settings_switch);
            superOtpSwitch.setChecked(lastChangedSettingValue);
            shouldChangeSuperPinSetting = false;
          }
        }
      }
    });
  }

  /**
   * Rows are added in a fixed order, each recording its own position. Example: a virtual card with
   * swipe and location enabled gets SWIPE_2_PAY at 0 and LOCATION_SHIELD at 1, and has no
   * SUPER_OTP row, so lookups for it return -1.
   */
  private void populateSettingsItems() {
    // Populate with the required setting items.
    if (superCardConfig == null || superCardConfig.getSecureShieldSettings() == null) {
      return;
    }
    SuperCardConfig.SecureShieldSettings settings = superCardConfig.getSecureShieldSettings();
    List<TutorialStep> settingsItems = Lists.newArrayList();
    if (!superCard.isVirtual() && (settings.isSuperPin())) {
      settingsItems.add(new TutorialStep(TutorialStep.TutorialTopic.SUPER_OTP.ordinal(), getString(R.string.super_card_settings_super_otp_option),
          getString(R.string.super_card_settings_super_otp_msg, superCardName),
          settingsMap.get(SecuritySetting.SUPER_OTP), SUPER_PIN_VIDEO_URL));
      settingsToListItemMapping.put(TutorialStep.TutorialTopic.SUPER_OTP.ordinal(), settingsItems.size() - 1);
    }
    if (settings.isSwipe2Pay()) {
      settingsItems.add(new TutorialStep(TutorialStep.TutorialTopic.SWIPE_2_PAY.ordinal(), getString(R.string.super_card_settings_swipe_2_pay_option),
          getString(R.string.super_card_settings_swipe_2_pay_msg, superCardName),
          settingsMap.get(SecuritySetting.SWIPE), SWIPE2PAY_VIDEO_URL));
      settingsToListItemMapping.put(TutorialStep.TutorialTopic.SWIPE_2_PAY.ordinal(), settingsItems.size() - 1);
    }
    if (settings.isLocationShield()) {
      settingsItems.add(new TutorialStep(TutorialStep.TutorialTopic.LOCATION_SHIELD.ordinal(),
          getString(R.string.super_card_settings_location_shield_title), getString(R.string.super_card_settings_location_shield_msg, superCardName),
          settingsMap.get(SecuritySetting.LOCATION), LOCATION_SHIELD_VIDEO_URL));
      settingsToListItemMapping.put(TutorialStep.TutorialTopic.LOCATION_SHIELD.ordinal(), settingsItems.size() - 1);
    }
    adapter.addAll(settingsItems);
  }

  /**
   * Logs the whole mapping on each call and returns -1 for a topic that has no row.
   */
  private int findListIndexForSetting(int settingType) {
    for (Integer key : settingsToListItemMapping.keySet()) {
      Timber.d("Key: %s, Value : %s", key, settingsToListItemMapping.get(key));
    }
    return settingsToListItemMapping.containsKey(settingType) ? settingsToListItemMapping.get(settingType) : -1;
  }

  /**
   * Returns null for any topic without a matching security flag.
   */
  private SecuritySetting toSecuritySetting(int settingType) {
    if (settingType == TutorialStep.TutorialTopic.SWIPE_2_PAY.ordinal()) {
      return SecuritySetting.SWIPE;
    } else if (settingType == TutorialStep.TutorialTopic.SUPER_OTP.ordinal()) {
      return SecuritySetting.SUPER_OTP;
    } else if (settingType == TutorialStep.TutorialTopic.LOCATION_SHIELD.ordinal()) {
      return SecuritySetting.LOCATION;
    } else {
      return null;
    }
  }

  @Override
  public void onValueChanged(int settingType, boolean settingValue) {
    int listIndexForSetting = findListIndexForSetting(settingType);
    // Drops the callback caused by the code's own setChecked. Example: after a failed update
    // stores index 1 and value false, toggle.setChecked(false) calls back with (1, false), which
    // matches and returns here.
    if (listIndexForSetting == lastChangedSettingIndex && settingValue == lastChangedSettingValue) {
      Timber.d("Custom triggered switch state change");
      return;
    }
    if (listIndexForSetting == -1) {
      Timber.w("Invalid settings index found. Couldn't change the setting.");
      return;
    }
    // The marker is cleared, so an identical later toggle by the user is processed.
    lastChangedSettingIndex = -1;
    progressDialog.setMessage(getString(R.string.super_card_updating_settings));
    progressDialog.show();
    SecuritySetting superCardSecuritySetting = toSecuritySetting(settingType);
    boolean oldSettingsState = settingsMap.get(superCardSecuritySetting);
    if (superCardSecuritySetting == null) {
      DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
      UiUtils.showShortToast(this, R.string.super_card_settings_update_failed);
      // The toggle is reverted to the stored value, with the marker set first so the revert's
      // callback is dropped.
      lastChangedSettingIndex = listIndexForSetting;
      lastChangedSettingValue = oldSettingsState;
      SwitchCompat toggle = (SwitchCompat) superCardSettingsView.getChildAt(listIndexForSetting).findViewById(R.id.settings_switch);
      toggle.setChecked(oldSettingsState);
    } else {
      // Turning SUPER_OTP off is not sent directly. It opens the PIN screen with code 2, and
      // onActivityResult then either pushes the change or switches it back on.
      if (superCardSecuritySetting == SecuritySetting.SUPER_OTP && !settingValue) {
        DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
        openPinSetScreen(AUTO_DISABLE_SUPER_OTP_SETTING_REQUEST_CODE);
      } else {
        pushSettingUpdate(listIndexForSetting, settingValue, superCardSecuritySetting, oldSettingsState);
      }
    }
  }

  /**
   * Both runnables capture the SUPER_OTP row index at creation; when it is -1 they do nothing. The
   * success one turns the switch off, or defers that, and pushes SUPER_OTP=false with true as the
   * rollback value. The failure one turns the switch back on, because the user had switched it off
   * before the PIN screen opened.
   */
  private void createPinSetRunnables() {
    int superOtpIndex = findListIndexForSetting(TutorialStep.TutorialTopic.SUPER_OTP.ordinal());
    this.postSuperCardPinSetRunnable = () -> {
      if (superOtpIndex != -1) {
        progressDialog.setMessage(getString(R.string.super_card_updating_settings));
        progressDialog.show();
        // If the row view is not available, the layout listener applies the state later.
        if (superCardSettingsView == null || superCardSettingsView.getChildCount() <= superOtpIndex) {
          shouldChangeSuperPinSetting = true;
          superPinStateToBeSet = false;
        } else {
          SwitchCompat superOtpSwitch = superCardSettingsView.getChildAt(superOtpIndex).findViewById(R.id.settings_switch);
          superOtpSwitch.clearAnimation();
          // Called right after PIN was disabled, update UI, making sure not calling listener.
          if (superOtpSwitch.isChecked()) {
            // The switch is marked as changed by code before setChecked, so onValueChanged drops
            // the resulting callback.
            lastChangedSettingIndex = superOtpIndex;
            lastChangedSettingValue = false;
            superOtpSwitch.setChecked(false);
          }
        }
        pushSettingUpdate(superOtpIndex, false, SecuritySetting.SUPER_OTP, true);
      }
    };
    this.postSuperCardPinSetFailureRunnable = () -> {
      if (superOtpIndex != -1) {
        if (superCardSettingsView == null || superCardSettingsView.getChildCount() <= superOtpIndex) {
          shouldChangeSuperPinSetting = true;
          superPinStateToBeSet = true;
        } else {
          SwitchCompat superOtpSwitch = superCardSettingsView.getChildAt(superOtpIndex).findViewById(R.id.settings_switch);
          superOtpSwitch.clearAnimation();
          //Called right after PIN Change failure, make sure to not trigger the listener for optimization.
          lastChangedSettingIndex = superOtpIndex;
          lastChangedSettingValue = true;
          superOtpSwitch.setChecked(true);
        }
      }
    };
  }

  /**
   * The map is changed before the request and sent whole with the wallet id. Example: switching
   * SWIPE on logs "SuperCard_SS_" plus the setting's name plus "_Enabled" and recomputes the
   * shield. On failure the old value goes back into the map, and the row is reverted under the
   * marker or deferred.
   */
  private void pushSettingUpdate(int listIndexForSetting, boolean settingValue, SecuritySetting superCardSecuritySetting, boolean oldSettingsState) {
    // Without a card or a current wallet, the dialog is dismissed and nothing is sent.
    if (superCard == null || walletService.getCurrentWallet() == null) {
      DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
      return;
    }
    settingsMap.put(superCardSecuritySetting, settingValue);
    // The id is read on the calling thread before the work moves to the pool.
    String superCardId = superCard.getId();
    threadPoolService.execute(() -> FutureTimeouts.addCallback(
        walletService.updateSuperCardSettings(superCardId, walletService.getWalletId(), settingsMap),
        new FutureCallback<Object>() {
          @Override
          public void onSuccess(Object result) {
            DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
            zetaAnalyticsManager
                .logEvent("SuperCard_SS_" + SecuritySetting.getSecuritySettingName(superCardSecuritySetting) + "_" + (
                    (settingValue) ? "Enabled" : "Disabled"),
                    null);
            updateShieldProgress();
          }

          @Override
          public void onFailure(Throwable t) {
            Timber.w(t, "Updating superCardSetting %s to %b failed", superCardSecuritySetting.name(), settingValue);
            UiUtils.showShortToast(ManageSuperCardActivityV3.this, R.string.super_card_settings_update_failed);
            settingsMap.put(superCardSecuritySetting, oldSettingsState);
            lastChangedSettingIndex = listIndexForSetting;
            lastChangedSettingValue = oldSettingsState;
            if (listIndexForSetting != -1) {
              if (superCardSettingsView == null || superCardSettingsView.getChildCount() <= listIndexForSetting) {
                shouldChangeSuperPinSetting = true;
                superPinStateToBeSet = oldSettingsState;
              } else {
                SwitchCompat toggle = (SwitchCompat) superCardSettingsView.getChildAt(listIndexForSetting).findViewById(R.id.settings_switch);
                toggle.setChecked(oldSettingsState);
              }
            }
            DialogUtils.dismissSafely(ManageSuperCardActivityV3.this, progressDialog);
          }
        }));
  }

  private void openPinSetScreen(int requestId) {
    // The result arrives in onActivityResult under requestId.
    SuperCardPinSetActivity.startChangePinForResult(this, superCard.getId(), requestId);
  }

  /**
   * Is manage super card uri boolean.
   *
   * @param uri the uri
   * @return the boolean
   */
  public static boolean isManageSuperCardUri(Uri uri) {
    // Matches on authority alone, ignoring case, so "manageSuperCard" and "MANAGESUPERCARD" both
    // qualify.
    return (uri.getAuthority().equalsIgnoreCase(MANAGE_SUPER_CARD_DEEPLINK_AUTHORITY));
  }

  /**
   * Create intent from uri intent.
   *
   * @param context the context
   * @param uri     the uri
   * @return the intent
   */
  public static Intent createIntentFromUri(Context context, Uri uri) {
    Intent intent = new Intent(context, ManageSuperCardActivityV3.class);
    // A blank or missing cardID adds no extra. The intent then has no extras, and resolveSuperCard
    // falls back to the current payment instrument.
    if (!StringHelper.isBlank(uri.getQueryParameter(ARG_SUPER_CARD_ID))) {
      intent.putExtra(ARG_SUPER_CARD_ID, uri.getQueryParameter(ARG_SUPER_CARD_ID));
    }
    return intent;
  }

  /**
   * Create intent for card intent.
   *
   * @param context             the context
   * @param cardId              the card id
   * @param isMoveToHomeRequest whether the wallet should be refreshed first
   * @return the intent
   */
  public static Intent createIntentForCard(Context context, String cardId, boolean isMoveToHomeRequest) {
    Intent intent = new Intent(context, ManageSuperCardActivityV3.class);
    intent.putExtra(ARG_SUPER_CARD_ID, cardId);
    // The boolean becomes the refresh flag, so onCreate reloads the wallet before resolving the
    // card.
    intent.putExtra(ARG_SHOULD_REFRESH_WALLET, isMoveToHomeRequest);
    return intent;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Timber.d("Activity result of superCardPinSetFlow: RequestCode : %s, ResultCode: %s", requestCode, resultCode);
    super.onActivityResult(requestCode, resultCode, data);
    // Code 2 comes from switching SUPER_OTP off. OK pushes SUPER_OTP=false; any other result
    // switches it back on.
    if (requestCode == AUTO_DISABLE_SUPER_OTP_SETTING_REQUEST_CODE) {
      //some workaround to manually update listState.
      if (resultCode == Activity.RESULT_OK) {
        postSuperCardPinSetRunnable.run();
      } else {
        postSuperCardPinSetFailureRunnable.run();
      }
    } else {
      if (requestCode == SET_PIN_REQUEST_CODE) {
        if (resultCode == Activity.RESULT_OK) {
          showPinSetToast();
          // A successful PIN set also runs the success runnable, which turns SUPER_OTP off and
          // pushes that change.
          postSuperCardPinSetRunnable.run();
          zetaAnalyticsManager.logEvent("SuperCard_StaticPin_Set_Success", null);
        } else {
          zetaAnalyticsManager.logEvent("SuperCard_StaticPin_Set_Fail", null);
        }
      }

      // A confirmed hide means this card is no longer listed, so the screen closes.
      if (requestCode == PaymentInstrumentVisibilityStateChangeActivity.PAYMENT_INSTRUMENT_STATE_CHANGE_INTENT_REQUEST_CODE && resultCode == PaymentInstrumentVisibilityStateChangeActivity.DIALOG_CONFIRM_RESULT_CODE) {
        finish();
      }
    }
  }

  private void showPinSetToast() {
    LayoutInflater inflater = getLayoutInflater();
    // Inflates the custom toast view and attaches it to the toast below, placed at the bottom with
    // a 100-pixel vertical offset.
    View layout = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout));

    Toast toast = new Toast(this);
    toast.setGravity(Gravity.BOTTOM, 0, 100);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(layout);
    toast.show();
  }
}
