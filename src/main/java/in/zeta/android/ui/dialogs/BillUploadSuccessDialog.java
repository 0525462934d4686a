/*
 * Confirms a bill upload in a small dialog with no title that closes when the user touches outside
 * it. onCreateView injects the config managers, binds the views, shows a processing-time text from
 * app config when one is set, and reads the card id and product type that newInstance stored in
 * the arguments. Each of the two buttons closes the dialog and finishes the host activity before
 * navigating. One rebuilds a back stack of the home screen and the pay-and-claim screen, carrying
 * the card id and product type. The other starts the home screen with the task cleared.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.databinding.BillUploadBinding;
import in.zeta.android.ui.activity.HomeActivity;
import in.zeta.android.ui.activity.PayAndClaimActivity;
import in.zeta.android.wallet.IfiConfigManager;

import javax.inject.Inject;

public class BillUploadSuccessDialog extends BaseBindingDialog<BillUploadBinding> {

    /**
     * Filled from the arguments in onCreateView and passed on as an intent extra; it stays null
     * until then.
     */
    private String cardId;

    /**
     * Public, and used both as the argument key and as the extra key on the pay-and-claim intent.
     */
    public static final String ARG_PRODUCT_TYPE = "productType";
    private static final String ARG_CARD_ID = "cardID";
    private String productType;

    @BindView(R.id.upload_another_bill_btn)
    TextView uploadAnotherBillBtn;

    @BindView(R.id.bill_processing_time_taken_text)
    TextView billProcessingTimeTakenTv;

    @Inject
    AppConfigManager appConfigService;

    @Inject
    IfiConfigManager ifiService;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Injection comes first because appConfigService is read a few lines below.
        ZetaApplication.getComponent(getContext()).inject(this);
        final View view = bindView(inflater, R.layout.bill_upload_success_dialog, container, false);
        ButterKnife.bind(this, view);
        final String billProcessingText = appConfigService.getBillUploadProcessingText();
        // A null text keeps whatever the layout shows.
        if (billProcessingText != null) {
            billProcessingTimeTakenTv.setText(billProcessingText);
        }
        final Bundle bundle = getArguments();
        // Relies on the arguments that newInstance sets; the bundle must not be null here.
        cardId = bundle.getString(ARG_CARD_ID);
        productType = bundle.getString(ARG_PRODUCT_TYPE);
        return view;
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        //noinspection ConstantConditions
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @OnClick
    protected void onUploadAnotherBillClicked() {
        // Closing first finishes the host activity, so the new stack starts without it underneath.
        closeDialog();
        final Intent intent = new Intent(getContext(), PayAndClaimActivity.class);
        intent.putExtra(ARG_CARD_ID, cardId);
        intent.putExtra(ARG_PRODUCT_TYPE, productType);
        // The home intent goes first, so pressing back from the pay-and-claim screen returns to
        // home instead of leaving the app.
        TaskStackBuilder.create(getContext())
                .addNextIntent(new Intent(getContext(), HomeActivity.class))
                .addNextIntent(intent)
                .startActivities();
    }

    private void closeDialog() {
        // With no activity attached nothing is dismissed or finished, yet the callers still go on
        // to start their intents.
        if (getActivity() != null) {
            FragmentUtils.dismissFragment(getActivity(), this);
            getActivity().finish();
        }
    }

    @OnClick
    protected void onPositiveButtonClicked() {
        closeDialog();
        final Intent intent = new Intent(getContext(), HomeActivity.class);
        // Clearing the task leaves the home screen as the only activity in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public static BillUploadSuccessDialog newInstance(final String cardId, final String productType) {
        final BillUploadSuccessDialog fragment = new BillUploadSuccessDialog();
        fragment.initArguments(cardId, productType);
        return fragment;
    }

    private void initArguments(final String cardId, final String productType) {
        final Bundle args = new Bundle();
        args.putString(ARG_CARD_ID, cardId);
        args.putString(ARG_PRODUCT_TYPE, productType);
        setArguments(args);
    }
}
