/*
 * Shows a full-screen congratulations dialog after a card is activated, with a switch that
 * controls the SUPER_OTP security setting for that card. onCreateView injects dependencies, binds
 * the views and fills in the text. Turning the switch on sends the setting straight away. Turning
 * it off first launches the PIN-set activity and waits for onActivityResult, which runs one of two
 * runnables: on success it shows the progress dialog and sends SUPER_OTP false, on failure it puts
 * the switch back on. lastChangedSettingValue is shared by all these paths so that switch changes
 * made in code are not handled as user taps.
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
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import timber.log.Timber;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.CongratsBinding;
import in.zeta.android.supercard.SecuritySetting;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.activity.SuperCardPinSetActivity;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;

import com.google.common.util.concurrent.FutureCallback;

import java.util.Map;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

public class SuperCardActivatedDialog extends FullScreenBindingDialog<CongratsBinding> {

    /**
     * Argument keys: newInstance writes them into the Bundle and bindContent reads them back.
     */
    private static final String ARG_CARD_ID = "ARG_CARD_ID";
    private static final String ARG_IS_SIGN_UP_FLOW = "ARG_IS_SIGN_UP_FLOW";

    @BindView(R.id.settings_icon)
    ImageView settingsIcon;
    @BindView(R.id.settings_title)
    TextView settingsTitle;
    @BindView(R.id.settings_msg)
    TextView settingsMsg;
    @BindView(R.id.settings_action)
    TextView settingsAction;
    @BindView(R.id.settings_switch)
    SwitchCompat settingsSwitch;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.congrats_msg_tv)
    TextView congratsMsgTv;
    @BindView(R.id.congrats_msg_title)
    AutofitTextView congratsMsgTitle;

    @Inject
    SuperCardService superCardService;

    @Inject
    WalletManager walletService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    AnalyticsTracker zetaAnalyticsManager;

    /**
     * Passed to startActivityForResult in openPinSetOrFail and matched again in onActivityResult.
     */
    private static final int AUTO_DISABLE_SUPER_OTP_SETTING_REQUEST_CODE = 1;

    /**
     * Built once in createProgressDialog and shown only by postSuperCardPinSetRunnable; every exit
     * of updateSuperOtpSetting dismisses it.
     */
    private ProgressDialog progressDialog;

    private String superCardId;
    private boolean isSignUpFlow;
    private DismissListener listener;
    private String superCardName;
    /**
     * Last switch state the code accepted. It starts true to match the switch checked in
     * bindContent. Any code that sets the switch writes this first, so the change handler sees the
     * two equal and ignores the event.
     */
    private boolean lastChangedSettingValue = true;

    private Runnable postSuperCardPinSetRunnable;
    private Runnable postSuperCardPinSetFailureRunnable;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must finish before ifiService is read below, and ButterKnife.bind must run
        // before bindContent touches the bound views.
        View view = bindView(inflater, R.layout.dialog_super_card_activated, container, false);
        ZetaApplication.getComponent(getActivity()).inject(this);
        ButterKnife.bind(this, view);

        superCardName = ifiService.getCurrentSuperCardBrandName();

        bindContent();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog or its window can be null here, so the fade animation is applied only when
        // both exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.FadeInDialogAnimation;
        }
    }

    @OnClick(R.id.close_btn)
    protected void onCloseButtonClicked() {
        dismiss();
    }

    private void bindContent() {
        congratsMsgTitle.setText(getString(R.string.super_card_activation_dialog_congrats_title, superCardName));
        congratsMsgTv.setText(getString(R.string.super_card_activation_dialog_congrats_msg, superCardName));

        settingsIcon.setImageResource(R.drawable.super_otp);
        settingsTitle.setText(R.string.super_card_activation_super_otp_title);
        settingsMsg.setText(getString(R.string.super_card_activation_super_otp_msg, superCardName));
        settingsMsg.setLineSpacing(14f, 1f);
        settingsAction.setText(R.string.super_card_settings_super_otp_option);

        // The checked-change listener is already attached by this point. If this call flips the
        // switch, the handler sees lastChangedSettingValue true equal to isChecked true and
        // returns early.
        settingsSwitch.setChecked(true);
        createProgressDialog();

        // Must run before any PIN-set result arrives, because onActivityResult calls these
        // runnables directly.
        initRunnables();

        superCardId = getArguments().getString(ARG_CARD_ID);
        isSignUpFlow = getArguments().getBoolean(ARG_IS_SIGN_UP_FLOW);
        // Resets the mirror so that a re-created view starts in step with the freshly checked
        // switch.
        lastChangedSettingValue = true;
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setMessage(getString(R.string.super_card_updating_settings));
        progressDialog.setCancelable(false);
    }

    @OnCheckedChanged(R.id.settings_switch)
    protected void onSuperOtpSettingChange() {
        // Example: the user turns the switch off, so last is true and isChecked is false. They
        // differ, so the code goes on and records false.
        if (lastChangedSettingValue == settingsSwitch.isChecked()) {
            // Only when changed in code. so just ignore.
            Timber.d("Custom triggered switch state change");
            return;
        }
        lastChangedSettingValue = settingsSwitch.isChecked();

        if (settingsSwitch.isChecked()) { // Has turned on
            updateSuperOtpSetting(true);
        } else { // Has turned off: Should open the pin set screen
            zetaAnalyticsManager.logEvent("SignUp_SCA_SetPIN_Clicked", (Bundle) null);
            openPinSetOrFail();
        }
    }

    private void openPinSetOrFail() {
        // If the card is not found, the user sees an error dialog and the failure runnable
        // restores the switch to on, because SUPER_OTP was never changed.
        SuperCard2 superCard = superCardService.findSuperCard(superCardId);
        if (superCard == null) {
            DialogUtil.showIconDialog(getActivity(),
                    getString(R.string.super_card_settings_update_failed_title),
                    R.drawable.error_orange_big,
                    getString(R.string.super_card_settings_update_failed_msg),
                    getString(R.string.okay),
                    null,
                    bindingViewModel.getColorModel().getAccentColor());

            postSuperCardPinSetFailureRunnable.run();
            return;
        }

        // The result comes back through onActivityResult under
        // AUTO_DISABLE_SUPER_OTP_SETTING_REQUEST_CODE.
        startActivityForResult(
                SuperCardPinSetActivity.createChangePinIntent(getActivity(), superCard.getCardId()),
                AUTO_DISABLE_SUPER_OTP_SETTING_REQUEST_CODE);
    }

    private void initRunnables() {
        // Reached only on RESULT_OK from the PIN screen. The progress dialog stays up until the
        // update callback or the early return dismisses it.
        postSuperCardPinSetRunnable = () -> {
            progressDialog.show();
            updateSuperOtpSetting(false);
        };
        // The field is set before setChecked so that the change handler ignores the switch
        // flipping back on.
        postSuperCardPinSetFailureRunnable = () -> {
            lastChangedSettingValue = true;
            settingsSwitch.setChecked(true);
        };
    }

    /**
     * Reverts the switch and returns with no toast when the card or wallet is missing. Otherwise
     * it sends the default security flags with only SUPER_OTP overridden.
     */
    private void updateSuperOtpSetting(boolean newSettingsState) {
        SuperCard2 superCard = superCardService.findSuperCard(superCardId);

        if (superCard == null || walletService.getWallet() == null) {
            // Example: newSettingsState false gives last true, so the switch is turned back on and
            // the handler ignores that change.
            lastChangedSettingValue = !newSettingsState;
            settingsSwitch.setChecked(lastChangedSettingValue);
            DialogUtils.dismissSafely(getActivity(), progressDialog);
            return;
        }

        Map<SecuritySetting, Boolean> defaultSecuritySettings = superCardService.getDefaultSecurityFlags();
        defaultSecuritySettings.put(SecuritySetting.SUPER_OTP, newSettingsState);
        // Both callbacks dismiss the progress dialog. Only the failure path reverts the switch.
        FutureTimeouts.addCallback(walletService.updateSuperCardSettings(
                superCard.getCardId(),
                walletService.getWalletId(),
                defaultSecuritySettings), new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogUtils.dismissSafely(getActivity(), progressDialog);
                UiUtils.showShortToast(getActivity(), R.string.super_card_settings_updated);
            }

            @Override
            public void onFailure(Throwable error) {
                UiUtils.showShortToast(getActivity(), R.string.super_card_settings_update_failed);
                // Same revert as the missing-card case, but here the user also gets a failure
                // toast.
                lastChangedSettingValue = !newSettingsState;
                settingsSwitch.setChecked(lastChangedSettingValue);
                DialogUtils.dismissSafely(getActivity(), progressDialog);
            }
        });
    }

    /**
     * Creates the dialog and shows it at once. If show throws IllegalStateException, such as when
     * the FragmentManager's state is already saved, the error is logged and null is returned, so
     * callers must check for null.
     */
    public static SuperCardActivatedDialog newInstance(
            FragmentManager manager,
            String superCardId,
            boolean isSignUpFlow) {
        try {
            SuperCardActivatedDialog dialog = new SuperCardActivatedDialog();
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
        // The listener is optional and is set through setListener after newInstance.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("On activity result of set pin: Result code = %d", resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for this code, cancel included, restores the switch to
        // on. Other request codes are only passed to super.
        if (requestCode == AUTO_DISABLE_SUPER_OTP_SETTING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                postSuperCardPinSetRunnable.run();
            } else {
                postSuperCardPinSetFailureRunnable.run();
            }
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void onDismissed();
    }
}
