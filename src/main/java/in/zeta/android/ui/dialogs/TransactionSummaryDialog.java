/*
 * Builds a full-screen summary after money is sent. One factory stores a contact and the other a
 * bank account payee, each together with an amount and a flag, in the arguments. onCreateView
 * inflates through bindView, binds the views, injects the currency manager and fills in the
 * description lines from whichever payee is present, plus the formatted amount. Pressing back and
 * tapping done both open HomeActivity and dismiss the dialog.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.ad.merchant.BankAccountPayee;
import in.zeta.android.databinding.EscrowSuccessBinding;
import in.zeta.android.contacts.model.Contact;
import in.zeta.android.ui.activity.HomeActivity;

import javax.inject.Inject;

/**
 * Full screen summary of a completed transfer to a contact or a bank account.
 */
public class TransactionSummaryDialog extends BaseBindingDialog<EscrowSuccessBinding> {
    /**
     * Each factory sets only one of CONTACT_PAYEE and BANK_PAYEE, and populateDescriptions checks
     * for the contact first.
     */
    private static final String CONTACT_PAYEE = "CONTACT_PAYEE";
    private static final String BANK_PAYEE = "BANK_PAYEE";
    private static final String AMOUNT_IN_PS = "AMOUNT_IN_PS";
    private static final String ARG_IS_IMPS_FLOW = "IS_IMPS_FLOW";
    private static final String ZETA_USER = "ZETA_USER";

    @BindView(R.id.primary_description)
    TextView primaryDescription;
    @BindView(R.id.secondary_description)
    TextView secondaryDescription;
    @BindView(R.id.amount_transferred)
    TextView amountTransferredTV;
    @BindView(R.id.escrow_tv)
    TextView escrowDescriptionTV;
    @Inject
    CurrencyManager currencyService;

    /**
     * isZetaUser chooses between the two contact texts in populateDescriptions.
     */
    public static TransactionSummaryDialog createForContact(Contact contact, long amountInPs, boolean isZetaUser) {
        TransactionSummaryDialog dialog = new TransactionSummaryDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CONTACT_PAYEE, contact);
        bundle.putLong(AMOUNT_IN_PS, amountInPs);
        bundle.putBoolean(ZETA_USER, isZetaUser);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * isImpsFlow chooses between the IMPS and NEFT primary text.
     */
    public static TransactionSummaryDialog createForBank(BankAccountPayee payee, long amountInPs, boolean isImpsFlow) {
        TransactionSummaryDialog dialog = new TransactionSummaryDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BANK_PAYEE, payee);
        bundle.putLong(AMOUNT_IN_PS, amountInPs);
        bundle.putBoolean(ARG_IS_IMPS_FLOW, isImpsFlow);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.transaction_summary_dialog, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before populateDescriptions, which formats the amount through
        // currencyService.
        ZetaApplication.getComponent(getContext()).inject(this);
        populateDescriptions();
        return view;
    }

    private void populateDescriptions() {
        Contact contact = getArguments().getParcelable(CONTACT_PAYEE);
        BankAccountPayee bankAccountPayee = getArguments().getParcelable(BANK_PAYEE);
        // With neither payee in the arguments, both branches are skipped and only the amount is
        // filled in.
        if (contact != null) {
            if (getArguments().getBoolean(ZETA_USER)) {
                String name = contact.getName();
                primaryDescription.setText(getString(R.string.sent_to_recipient, contact.getName()));
                // Only the first space-separated word of the name goes into the secondary line, so
                // "First Last" gives "First".
                secondaryDescription.setText(getString(R.string.sent_to_zeta_account, name.split(" ")[0]));
            } else {
                String name = contact.getName();
                primaryDescription.setText(getString(R.string.sent_to_recipient, contact.getName()));
                String displayName;
                // A name made only of digits, or an empty one, since isDigitsOnly returns true for
                // an empty string, is replaced by "User".
                if (TextUtils.isDigitsOnly(name)) {
                    displayName = "User";
                } else {
                    displayName = name.split(" ")[0];
                }
                secondaryDescription.setText(getString(R.string.non_zeta_user_desc, displayName));
                // Sets full opacity on the secondary line, which the other branches leave at its
                // layout value.
                secondaryDescription.setAlpha(1);
                escrowDescriptionTV.setVisibility(View.VISIBLE);
                escrowDescriptionTV.setText(getString(R.string.escrow_desc, displayName));
            }
        } else if (bankAccountPayee != null) {
            boolean imps = getArguments().getBoolean(ARG_IS_IMPS_FLOW);
            primaryDescription.setText(getString(imps ? R.string.sent_via_imps : R.string.sent_via_neft));
            // Builds "AC No. " plus the masked account number, then a line break and the payee's
            // display name.
            String secondaryDescriptionText = "AC No. " + bankAccountPayee.getMaskedAccountNumber() + "\n"
                    + bankAccountPayee.getDisplayName();
            secondaryDescription.setText(secondaryDescriptionText);
        }
        // A missing amount key reads as 0, which is then formatted like any other value.
        String amount = currencyService.getCurrentCurrencyUtil().formatAmount((getArguments().getLong(AMOUNT_IN_PS)));
        amountTransferredTV.setText(amount);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press is routed to onDoneButtonClick, so it opens HomeActivity instead of only
        // closing the dialog.
        return new Dialog(getContext(), R.style.ZetaAppTheme) {
            @Override
            public void onBackPressed() {
                onDoneButtonClick();
            }
        };
    }

    /**
     * The annotation carries no id; the binding class wires this method to done_botton.
     */
    @OnClick
    protected void onDoneButtonClick() {
        // Starts HomeActivity with a plain intent and no flags, then dismisses.
        startActivity(new Intent(getContext(), HomeActivity.class));
        dismiss();
    }
}
