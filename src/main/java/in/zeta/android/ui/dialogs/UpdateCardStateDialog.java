/*
 * Shows a full-screen dialog with two actions: pause the card whose ID is in the arguments, or
 * pause the other enabled cards. Each action hides both backgrounds, shows a non-cancelable
 * progress dialog and calls the wallet service. On success, it refreshes the wallet in the
 * background, records the paused IDs and adds a confirmation ConfigurableDialog as a child
 * fragment. On failure, handleError shows an error dialog instead. When the confirmation reports
 * its dismissal, this dialog closes itself and hands the paused IDs to CardsPausedListener.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;

import timber.log.Timber;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressWarnings("WeakerAccess")
public class UpdateCardStateDialog extends FullScreenBindingDialog
  implements ConfigurableDialog.DismissListener {

    /**
     * Argument key for the card this dialog acts on; set by show and read in each handler.
     */
    public static final String ARG_CARD_ID = "cardID";

  @Inject WalletManager walletService;
  @Inject IfiConfigManager ifiService;
  @Inject @Named("bgpool") ThreadPoolService threadPoolService;

    /**
     * Stays null until an action succeeds. onDismissed passes it to the listener.
     */
    private ArrayList<String> pausedCardIds;
    private UpdateCardStateDialog.CardsPausedListener listener;

  @BindView(R.id.dialogbg) View dialogbg;
  @BindView(R.id.dialog_bg_on_popup) View dialog_bg_on_popup;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_update_card_state, container, false);
    // Injection happens here, so the services are set before any click handler can run.
    ZetaApplication.getComponent(getContext()).inject(this);
    ButterKnife.bind(this, view);
    return view;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Unlike the transfer dialog, this one can be closed by tapping outside it.
    dialog.setCanceledOnTouchOutside(true);
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow()
        .clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    return dialog;
  }

  /**
   * Icon, title and subtitle share one handler, so a tap on any of them pauses this card.
   */
  @OnClick({R.id.pause_card_icon, R.id.pause_card_title, R.id.pause_card_subtitle})
  protected void onChangeStateClicked() {

    dialog_bg_on_popup.setVisibility(View.GONE);
        final ProgressDialog progressDialog =
        ProgressDialog.show(getContext(), getContext().getString(R.string.please_wait),
         null);
        progressDialog.setCancelable(false);

        dialogbg.setVisibility(View.GONE);

        // The disable request is started from the background pool. Its callbacks then update the
        // views and add child fragments.
        threadPoolService.execute(() -> FutureTimeouts.addCallback(
        walletService
        .disableCard(getArguments().getString(ARG_CARD_ID)),
        new FutureCallback<Void>() {
        @Override public void onSuccess(Void aVoid) {
        onCardDisabled(aVoid);
        }

        public void onCardDisabled(Void aVoid) {

        // Refresh the wallet in the background
        threadPoolService.execute(() -> walletService.fetchWallet());
        DialogUtils.dismissSafely(getActivity(), progressDialog);
        ConfigurableDialog confirmDialog = ConfigurableDialog.newInstanceBasic(
        getString(R.string.card_paused),
        getString(R.string.card_paused_subtitle),
        getString(R.string.okay_camelCase), null, false);
        confirmDialog.setListener(UpdateCardStateDialog.this);
        // Only this dialog's card is reported as paused.
        pausedCardIds = new ArrayList<String>();
        pausedCardIds.add(getArguments().getString(ARG_CARD_ID));
        FragmentTransactions
        .addFragmentWithTag(getChildFragmentManager(), confirmDialog,
        ConfigurableDialog.class.getSimpleName());
        }

        @Override public void onFailure(Throwable t) {
        dialogbg.setVisibility(View.GONE);
        handleError(t, progressDialog);
        }
        }));
    }

    public void setListener(UpdateCardStateDialog.CardsPausedListener listener) {this
            .listener = listener;}

  @OnClick({R.id.pause_other_cards_icon, R.id.pause_other_cards_title, R.id.pause_other_cards_subtitle})
  protected void onChangeOtherCardStatesClicked() {
    dialog_bg_on_popup.setVisibility(View.GONE);
    final ProgressDialog progressDialog =
        ProgressDialog.show(getContext(), getContext().getString(R.string.please_wait), null);
    progressDialog.setCancelable(false);
    dialogbg.setVisibility(View.GONE);
    System.out.print("*************************************************************");
    // For example, with cards A, B and C enabled and the dialog opened for B, the list becomes A
    // and C. ArrayList.remove drops only the first match.
    final ArrayList<String> otherEnabledCardIds =
        walletService.getCardIdsByState(PaymentInstrumentState.ENABLED);
    otherEnabledCardIds.remove(getArguments().getString(ARG_CARD_ID));
    FutureTimeouts.addCallback(walletService.removeFromEnabledCards(getArguments().getString(ARG_CARD_ID)),
        new FutureCallback<Void>() {
          @Override public void onSuccess(Void aVoid) {
            onOtherCardsRemoved(aVoid);
          }

          public void onOtherCardsRemoved(Void aVoid) {
            threadPoolService.execute(() -> walletService.fetchWallet());
            DialogUtils.dismissSafely(getActivity(), progressDialog);

                      ConfigurableDialog confirmDialog = ConfigurableDialog.newInstanceBasic(
          getString(R.string.other_cards_paused),
          getString(R.string.other_cards_paused_subtitle),
          getString(R.string.okay_camelCase), null, false);
                      // The IDs are the cards enabled before the request, minus the card this
                      // dialog was opened for.
                      pausedCardIds = otherEnabledCardIds;
                      confirmDialog.setListener(UpdateCardStateDialog.this);
                      FragmentTransactions.addFragmentWithTag(getChildFragmentManager(), confirmDialog,
                      ConfigurableDialog.class.getSimpleName());
                      }

                      @Override public void onFailure(Throwable t) {
                      handleError(t, progressDialog);
                      }
                      });
                      }

                      /**
                       * Shared failure path for both actions. The error dialog is added only while
                       * the fragment is still attached, since the child fragment manager needs
                       * that.
                       */
                      private void handleError(Throwable t, ProgressDialog progressDialog) {
                      dialog_bg_on_popup.setVisibility(View.GONE);
                      Timber.d(t, "Pausing Card failed for cardId " + getArguments()
                      .getString(ARG_CARD_ID));
                      DialogUtils.dismissSafely(getActivity(), progressDialog);
                      dialogbg.setVisibility(View.GONE);
                      if(isAdded()) {
                      ConfigurableDialog confirmDialog = ConfigurableDialog.newInstanceWithIcon(
                      getString(R.string.something_went_wrong),
                      getString(R.string.please_try_again_network_check),
                      getString(R.string.okay_camelCase), R.drawable.error_red_big, null, false,
                      bindingViewModel.getColorModel().getPrimaryColor());
                      FragmentTransactions
                      .addFragmentWithTag(getChildFragmentManager(), confirmDialog,
                      ConfigurableDialog.class.getSimpleName());
                      }
                      }

                      /**
                       * Card ID and listener are set before the dialog is shown. A dialog the
                       * system recreates keeps its arguments but has no listener.
                       */
                      public static void show(FragmentActivity activity, String cardID,
                      UpdateCardStateDialog.CardsPausedListener listener) {
                      // The card ID goes into the arguments so that the click handlers can read it
                      // through getArguments().
                      UpdateCardStateDialog dialog = new UpdateCardStateDialog();
                      Bundle args = new Bundle();
                      args.putString(ARG_CARD_ID, cardID);
                      dialog.setArguments(args);
                      dialog.setListener(listener);
                      FragmentUtils.showDialog(activity, dialog);
                      }

                      /**
                       * Called when the confirmation dialog, which set this dialog as its
                       * listener, is closed. pausedCardIds holds the list from whichever action
                       * last succeeded.
                       */
                      @Override public void onDismissed() {
                          FragmentUtils.dismissDialog(getActivity(), UpdateCardStateDialog.this);
                          if (listener != null) {
                              listener.onCardsPaused(pausedCardIds);
                          }
                          dialogbg.setVisibility(View.GONE);
                          dialog_bg_on_popup.setVisibility(View.GONE);
                      }

                      /**
                       * Receives the IDs reported as paused: one card, or the other enabled cards.
                       */
                      public interface CardsPausedListener {
                      void onCardsPaused(ArrayList<String> pausedCardIds);
                      }
                      }
