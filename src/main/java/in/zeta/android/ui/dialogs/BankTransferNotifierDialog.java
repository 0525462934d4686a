/*
 * Confirms a finished bank transfer on a full-screen dialog that shows the formatted amount and,
 * when a payee was given, the payee's name and masked account number. newInstance packs the payee
 * and the amount into the arguments, and setupViews reads them back after injection and view
 * binding in onCreateView. Both the okay button and any dismissal lead to the home screen, and the
 * homeStarted flag makes sure it is launched at most once per dialog instance.
 */
package in.zeta.android.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.databinding.PayeeConfirmBinding;
import in.zeta.android.ad.merchant.BankAccountPayee;
import in.zeta.android.ui.activity.HomeActivity;
import in.zeta.android.wallet.IfiConfigManager;

import javax.inject.Inject;

public class BankTransferNotifierDialog extends FullScreenBindingDialog<PayeeConfirmBinding> {
    private static final String ARG_BANK_PAYEE = "ARG_BANK_PAYEE";
    private static final String ARG_AMOUNT_PS = "ARG_AMOUNT_PS";

    @BindView(R.id.amount_tv)
    TextView amountTv;

    @BindView(R.id.payee_name_tv)
    TextView payeeNameTv;

    @BindView(R.id.account_tv)
    TextView accountTv;

    @Inject
    CurrencyManager currencyService;

    @Inject
    IfiConfigManager ifiService;

    /**
     * Set by startHomeOnce and shared by the button path and the dismiss path, so the home
     * activity starts once even when both run.
     */
    private boolean homeStarted;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = bindView(inflater, R.layout.dialog_bank_transfer_notifier, container, false);
        // Must run before setupViews, which uses both injected managers.
        ZetaApplication.getComponent(getActivity()).inject(this);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        final BankAccountPayee bankAccountPayee = getArguments().getParcelable(ARG_BANK_PAYEE);
        // getLong gives 0 when the key is missing, and that 0 is then formatted like any other
        // amount.
        final long amountPS = getArguments().getLong(ARG_AMOUNT_PS);
        // When true, the account line shows only the masked number; when false, the masked number
        // is placed into the IMPS account-details string.
        boolean hideImps = ifiService.isGenericP2BMessagesShown(true);
        amountTv.setText(currencyService.getCurrentCurrencyUtil().formatAmount(amountPS));
        if (bankAccountPayee != null) {
            accountTv.setText(hideImps ? bankAccountPayee.getMaskedAccountNumber()
                    : getString(R.string.bank_transfer_account_details_imps, bankAccountPayee.getMaskedAccountNumber()));
            payeeNameTv.setText(getString(R.string.sent_to_recipient, bankAccountPayee.getName()));
        } else {
            payeeNameTv.setText(R.string.bank_transfer_money_sent);
        }
    }

    @OnClick
    public void onOkayClicked() {
        if (getActivity() != null) {
            // Home is started before the dismiss request, so a later onDismiss finds the flag set
            // and does not launch it again.
            startHomeOnce();
            FragmentUtils.dismissFragment(getActivity(), this);
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Also covers dismissals that do not go through the button, so the user reaches the home
        // screen whenever an activity is attached.
        startHomeOnce();
        super.onDismiss(dialog);
    }

    private void startHomeOnce() {
        // The flag is set only when an activity exists, so a call made while detached leaves a
        // later call free to launch.
        if (!homeStarted && getActivity() != null) {
            homeStarted = true;
            startActivity(new Intent(getActivity(), HomeActivity.class));
        }
    }

    public static BankTransferNotifierDialog newInstance(final BankAccountPayee bankPayee, final long amountPS) {
        final BankTransferNotifierDialog dialogFragment = new BankTransferNotifierDialog();
        final Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_BANK_PAYEE, bankPayee);
        arguments.putLong(ARG_AMOUNT_PS, amountPS);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }
}
