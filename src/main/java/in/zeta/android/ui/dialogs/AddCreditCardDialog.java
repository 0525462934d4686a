/*
 * Collects a card's number, expiry and CVV through an on-screen keypad and hands them, with an
 * amount from the arguments, to the add-money amount screen. onCreateView binds the views and
 * injects the services. It then builds the map of enabled card types from gatekeeper flags,
 * attaches the keypad to whichever field gains focus and places the window at the bottom. A text
 * change in any field re-checks validity to enable save and the keypad's next key. The amount
 * screen's result sets requestSucceeded and dismisses the dialog, and each dismissal reports that
 * flag to the listener, if one is set.
 */
package in.zeta.android.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.creditcard.CardTypeResolver;
import in.zeta.android.creditcard.CreditCardType;
import in.zeta.android.databinding.CreditCardBinding;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.ui.activity.AddMoneyEnterAmountActivityV3;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.widgets.CreditCardView;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AddCreditCardDialog extends BaseBindingDialog<CreditCardBinding> {

    private static final int ADD_CARD_TIME_OUT_IN_SECONDS = 30;

    public interface AddCreditCardListener {
        void onResult(boolean isCardAdded);
    }

    @Inject
    WalletManager walletService;

    @Inject
    PaymentInstrumentService paymentInstrumentService;

    @Inject
    UserProfileManager userProfileService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    ShadowCardManager shadowCardService;

    //Ui widgets
    @BindView(R.id.credit_card_view)
    CreditCardView cardView;

    @BindView(R.id.save_credit_card_btn)
    Button saveBtn;

    @BindView(R.id.keypad)
    ZetaWhiteKeyPad keypad;

    /**
     * Card types the dialog accepts; a type that is absent or mapped to false is rejected in the
     * keypad's next action.
     */
    private Map<CreditCardType, Boolean> cardTypeEnabledMap;
    private AddCreditCardListener listener;

    /**
     * False until the amount screen returns RESULT_OK; this is the value the listener receives on
     * dismiss.
     */
    private boolean requestSucceeded;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The borderless style is set here because setStyle has to run before the dialog is
        // created.
        setStyle(0, R.style.borderless_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = bindView(inflater, R.layout.add_credit_card_dialog, container, false);
        ButterKnife.bind(this, root);
        // Injection must come before initCardTypeMap, which reads gatekeeperService.
        ZetaApplication.getComponent(getActivity()).inject(this);
        initCardTypeMap();
        bindCardFields();
        // getDialog() is already non-null here because the dialog is created before onCreateView
        // runs.
        configureWindow();
        keypad.addClickListener(new ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() {
            @Override
            public void onNext() {
                // The type comes from the trimmed number. An unsupported type shows a toast and
                // stops, so the keypad does not advance. Otherwise a fully valid card starts the
                // save, and the keypad advances either way.
                CreditCardType cardType = CardTypeResolver.detectCardType(UiUtils.getTrimmedText(cardView.numberET));
                if (!cardTypeEnabledMap.containsKey(cardType) || !cardTypeEnabledMap.get(cardType)) {
                    UiUtils.showShortToast(getContext(), CreditCardType.getUserFriendlyNameforCardType(cardType) + " card not supported as of now");
                } else {
                    if (cardView.isCardValid()) {
                        onSaveClick();
                    }
                    super.onNext();
                }
            }
        });
        return root;
    }

    private void initCardTypeMap() {
        cardTypeEnabledMap = new HashMap<>();
        // Maestro and RuPay follow gatekeeper flags that default to true. Every other listed type,
        // UNKNOWN included, is always allowed.
        cardTypeEnabledMap.put(CreditCardType.MAESTRO,
                               gatekeeperService.getGkValue("android_is_maestro_card_enabled_v1", true));
        cardTypeEnabledMap.put(CreditCardType.RUPAY,
                               gatekeeperService.getGkValue("android_is_rupay_card_enabled_v2", true));
        cardTypeEnabledMap.put(CreditCardType.MASTERCARD, true);
        cardTypeEnabledMap.put(CreditCardType.VISA, true);
        cardTypeEnabledMap.put(CreditCardType.UNKNOWN, true);
        cardTypeEnabledMap.put(CreditCardType.ZETA_MASTERCARD, true);
        cardTypeEnabledMap.put(CreditCardType.ZETA_RUPAY, true);
    }

    private void bindCardFields() {
        attachKeypadFocus(cardView.numberET);
        attachKeypadFocus(cardView.expiryET);
        attachKeypadFocus(cardView.cvvET);
    }

    /**
     * Runs on every change in any of the three fields, so save and next stay disabled until the
     * whole card is valid.
     */
    @OnTextChanged({R.id.card_number_et, R.id.expiry_et, R.id.cvv_et})
    protected void onCardDetailsChanged() {
        keypad.setNextEnabled(cardView.isCardValid());
        saveBtn.setEnabled(cardView.isCardValid());
    }

    private void attachKeypadFocus(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Moves keypad input to this field when it gains focus. Losing focus changes
                // nothing, so the last focused field stays attached.
                if (v.hasFocus()) {
                    keypad.setAttachedEditText(editText);
                }
            }
        });
    }

    /**
     * The amount goes into the arguments that onSaveClick hands to the amount screen.
     */
    public static void showCardDialog(final FragmentManager manager, String amountToAdd) {
        // The tag is the class's simple name, so the manager can find this dialog by it.
        AddCreditCardDialog dialog = new AddCreditCardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_AMOUNT_TO_ADD", amountToAdd);
        dialog.setArguments(bundle);
        dialog.show(manager, AddCreditCardDialog.class.getSimpleName());
    }

    /**
     * Fills the screen with the content gravitated to the bottom, over the transparent background
     * set in onCreateDialog.
     */
    private void configureWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @OnClick(R.id.save_credit_card_btn)
    protected void onSaveClick() {
        // Any exception from building or starting the intent is only logged. No activity starts and
        // requestSucceeded stays false.
        try {
            // The card values and the amount from showCardDialog's arguments go to the amount
            // screen. Request code 4 is the one onActivityResult matches.
            final Intent addCardPanIntent = AddMoneyEnterAmountActivityV3.createCardPanIntent(getActivity(),
                                                                                              true,
                                                                                              cardView.getValues().getCardNumber(),
                                                                                              cardView.getValues().getCvv(),
                                                                                              cardView.getValues().getExpiry(),
                                                                                              getArguments().getString("ARG_AMOUNT_TO_ADD"));
            startActivityForResult(addCardPanIntent, 4);
        }
        catch (Exception e) {
            timber.log.Timber.e("Illegal Arguments passed");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 4 sets the flag; data is not checked.
        if (requestCode == 4) {
            requestSucceeded = resultCode == Activity.RESULT_OK; // we need to pass
                                     // this value when dialog
                                     // dismisses
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @OnClick(R.id.close_button)
    protected void onCloseClick() {
        // Closing before any successful result reports false to the listener through onDismiss.
        dismiss();
    }

    /**
     * listener is a plain field, so a dialog recreated by the framework reports nothing until
     * setListener is called again.
     */
    private void notifyListenerResult() {
        if (listener != null) {
            listener.onResult(requestSucceeded);
        }
    }

    public void setListener(AddCreditCardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after each dismissal, whether from close, back or a result from the amount screen.
        notifyListenerResult();
    }
}
