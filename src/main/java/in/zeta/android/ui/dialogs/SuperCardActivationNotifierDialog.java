/*
 * Shows a full-screen prompt after card activation, offering to set a PIN or dismiss. Set PIN
 * looks up the card by id. If the card is missing, it fetches the cards behind a blocking progress
 * dialog, looks the card up again, then launches the PIN-set activity for a result. On RESULT_OK
 * it sends the default security flags with SUPER_OTP off and closes the dialog whether that update
 * succeeds or fails. Closing the dialog reaches onDismiss, which notifies an optional
 * DismissListener.
 */
package in.zeta.android.ui.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import timber.log.Timber;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.SetPinPromptBinding;
import in.zeta.android.supercard.SecuritySetting;
import in.zeta.android.supercard.SuperCard;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.activity.SuperCardPinSetActivity;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SuperCardActivationNotifierDialog extends FullScreenBindingDialog<SetPinPromptBinding> {

    private static final String ARG_CARD_ID = "ARG_CARD_ID";
    private static final String ARG_IS_SIGN_UP_FLOW = "ARG_IS_SIGN_UP_FLOW";

    @BindView(R.id.subtitle_tv)
    TextView subtitleTv;

    @Inject
    SuperCardService superCardService;

    @Inject
    WalletManager walletService;

    @Inject
    AnalyticsTracker zetaAnalyticsManager;

    @Inject
    IfiConfigManager ifiService;

    private ProgressDialog progressDialog;

    private String superCardId;
    private boolean isSignUpFlow;
    private DismissListener listener;
    private String superCardName;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding comes before injection here. Both must finish before subtitleTv and ifiService
        // are used below.
        View view = bindView(inflater, R.layout.supercard_activation_dialog, container, false);
        ButterKnife.bind(this, view);
        ZetaApplication.getComponent(getActivity()).inject(this);

        // The card id is read once and reused by onSetPinClicked, the fetch callback and
        // updateSuperOtpSetting.
        superCardId = getArguments().getString(ARG_CARD_ID);
        isSignUpFlow = getArguments().getBoolean(ARG_IS_SIGN_UP_FLOW);
        superCardName = ifiService.getCurrentSuperCardBrandName();
        subtitleTv.setText(getString(R.string.super_card_activated, superCardName));

        // This field dialog is shown only in onActivityResult; the card fetch uses a separate
        // local one.
        createProgressDialog();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.FadeInDialogAnimation;
        }
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setMessage(getString(R.string.super_card_updating_settings));
        progressDialog.setCancelable(false);
    }

    /**
     * No ids are given here; the binding class attaches this method to dismiss_btn.
     */
    @OnClick
    protected void onDismissButtonClicked() {
        zetaAnalyticsManager.logEvent("SignUp_SCA_Dismiss_Clicked", (Bundle) null);
        FragmentUtils.dismissDialog(getActivity(), this);
    }

    @OnClick
    protected void onSetPinClicked() {
        zetaAnalyticsManager.logEvent("SignUp_SCA_SetPIN_Clicked", (Bundle) null);
        // A null result sends the flow through loadCardsForPinSet, which fetches the cards and
        // then opens the PIN screen itself.
        SuperCard2 superCard = superCardService.findSuperCard(superCardId);
        if (superCard == null) {
            loadCardsForPinSet(); // Initiate card load and open the pin set flow.
            return;
        }

        startActivityForResult(
                SuperCardPinSetActivity.createChangePinIntent(getActivity(), superCard.getCardId()),
                SUPER_CARD_PIN_SET_REQUEST_CODE);
    }

    private void loadCardsForPinSet() {
        // A local dialog with its own message, separate from the field. The callbacks below
        // capture this local to dismiss it.
        ProgressDialog progressDialog = ProgressDialog.show(getActivity(), getString(R.string.please_wait), getString(R.string.super_card_pin_set_changing_pin, superCardName));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The fetched list is not read directly: onCardsLoaded looks the card up again by
        // superCardId through the service.
        FutureTimeouts.addCallback(superCardService.fetchSuperCards(), new FutureCallback<List<SuperCard>>() {
            @Override
            public void onSuccess(List<SuperCard> result) {
                onCardsLoaded(result);
            }

            @Override
            public void onFailure(Throwable error) {
                DialogUtils.dismissSafely(getActivity(), progressDialog);
                showActivationFailure();
            }

            private void onCardsLoaded(List<SuperCard> superCards) {
                DialogUtils.dismissSafely(getActivity(), progressDialog);
                SuperCard2 superCard = superCardService.findSuperCard(superCardId);
                // If the card is still missing after a successful fetch, the user sees the
                // activation-failure dialog and no PIN screen opens.
                if (superCard == null) {
                    showActivationFailure();
                    return;
                }
                startActivityForResult(
                        SuperCardPinSetActivity.createChangePinIntent(getActivity(), superCard.getCardId()),
                        SUPER_CARD_PIN_SET_REQUEST_CODE);
            }
        });
    }

    private void showActivationFailure() {
        DialogUtil.showIconDialog(getActivity(),
                getString(R.string.super_card_activation_failed, superCardName),
                R.drawable.error_red_big,
                getString(R.string.oops_something_went_wrong),
                getString(R.string.okay),
                null,
                bindingViewModel.getColorModel().getAccentColor());
    }

    /**
     * Request code for the PIN-set activity, used by both launch paths and matched in
     * onActivityResult.
     */
    private static final int SUPER_CARD_PIN_SET_REQUEST_CODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("On activity result of set pin: Result code = %d", resultCode);
        // For this request code, a result other than RESULT_OK does nothing and the prompt stays
        // open. Other codes go to super and then show the update-failed dialog.
        if (requestCode == SUPER_CARD_PIN_SET_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                zetaAnalyticsManager.logEvent("SignUp_SCA_StaticPIN_Set", (Bundle) null);
                // Shown before the update starts. Every branch of updateSuperOtpSetting dismisses
                // it.
                progressDialog.show();
                updateSuperOtpSetting(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data); // For other request codes which are handled by default
            DialogUtil.showIconDialog(getActivity(),
                    getString(R.string.super_card_settings_update_failed_title),
                    R.drawable.error_orange_big,
                    getString(R.string.super_card_settings_update_failed_msg),
                    getString(R.string.okay),
                    null,
                    bindingViewModel.getColorModel().getAccentColor());
        }
    }

    private void updateSuperOtpSetting(boolean newSettingsState) {
        SuperCard2 superCard = superCardService.findSuperCard(superCardId);

        // If the card or wallet is missing, the code only hides the progress dialog. No toast is
        // shown and the prompt stays open.
        if (superCard == null || walletService.getWallet() == null) {
            DialogUtils.dismissSafely(getActivity(), progressDialog);
            return;
        }

        final String cardId = superCard.getCardId();

        // The map sent holds the service's default flags with only SUPER_OTP replaced, not the
        // card's current values.
        Map<SecuritySetting, Boolean> defaultSecuritySettings = superCardService.getDefaultSecurityFlags();
        defaultSecuritySettings.put(SecuritySetting.SUPER_OTP, newSettingsState);
        FutureTimeouts.addCallback(walletService.updateSuperCardSettings(
                cardId,
                walletService.getWalletId(),
                defaultSecuritySettings), new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Success and failure both close the prompt; only the toast text differs.
                DialogUtils.dismissSafely(getActivity(), progressDialog);
                UiUtils.showShortToast(getActivity(), R.string.super_card_settings_updated);
                FragmentUtils.dismissDialog(getActivity(), SuperCardActivationNotifierDialog.this);
            }

            @Override
            public void onFailure(Throwable error) {
                DialogUtils.dismissSafely(getActivity(), progressDialog);
                UiUtils.showShortToast(getActivity(), R.string.super_card_settings_update_failed);
                FragmentUtils.dismissDialog(getActivity(), SuperCardActivationNotifierDialog.this);
            }
        });
    }

    /**
     * Creates the dialog and shows it at once. If show throws IllegalStateException, the error is
     * logged and null is returned, so callers must check for null.
     */
    public static SuperCardActivationNotifierDialog newInstance(
            FragmentManager manager,
            String superCardId,
            boolean isSignUpFlow) {
        try {
            SuperCardActivationNotifierDialog dialog = new SuperCardActivationNotifierDialog();
            Bundle args = new Bundle();
            args.putString(ARG_CARD_ID, superCardId);
            args.putBoolean(ARG_IS_SIGN_UP_FLOW, isSignUpFlow);
            dialog.setArguments(args);
            dialog.show(manager, SuperCardActivatedDialog.class.getSimpleName());
            return dialog;
        } catch (IllegalStateException e) {
            Timber.w(e, "Couldn't show SuperCardActivationDialog");
            return null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional and is called on every dismissal, including the automatic one
        // after the settings update.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void onDismissed();
    }
}
