/*
 * Shows a medical reimbursement claim screen for bills whose upload URLs were already cached by
 * BillUploader. The user confirms the amount, picks one dependent and adds remarks, then submits
 * the claim. launch packs the bill path, card id, transaction id, amount and MIME type into the
 * intent. onCreate binds views, injects services, reads those extras and fills the screen from the
 * card's program. submitBill checks the amount against the per-bill cap, calls uploadBill with a
 * 15-second limit and reports the outcome in a dialog or a toast, while the visible progress
 * dialog blocks repeated submissions.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.SubmitBillBinding;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.bills.Dependent;
import in.zeta.android.cards2.CardProgramPair;
import in.zeta.android.cards2.CloudCardProgram;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.ui.adapters.MedicalDependentAdapter;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialog;
import in.zeta.android.util.BillUploadHelper;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.WalletCardProgram;
import in.zeta.android.zetabridge.PhotoData;
import in.zeta.apollo.door.DoorServiceException;
import in.zeta.apollo.door.model.ServerError;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class SubmitMedicalBilActivity extends BaseBindingActivity<SubmitBillBinding> {
    private static final String ARG_AMOUNT = "ARG_AMOUNT";
    private static final String ARG_BILL_PATH = "ARG_BILL_PATH";
    private static final String ARG_TRANSACTION_ID = "ARG_TRANSACTION_ID";
    /**
     * Only a result carrying this request code together with RESULT_OK re-runs submitBill from
     * onActivityResult.
     */
    private static final int SUBMIT_BILL_REQUEST_CODE = 1;

    @BindView(R.id.submit_bill_toolbar)
    Toolbar toolbar;
    @BindView(R.id.bill_image_view)
    ImageView billImageView;
    @BindView(R.id.et_amount)
    EditText amountView;
    @BindView(R.id.change_dependent_and_remarks_layout)
    RelativeLayout changeDependentsAndRemarksLayout;
    @BindView(R.id.bill_remarks)
    EditText remarks;
    @BindView(R.id.bill_submit_for_review)
    Button submitForReview;
    @BindView(R.id.dependents_list)
    ListView dependentsListView;
    @BindView(R.id.exp_towards)
    TextView expenseTowardsTv;

    @SuppressWarnings("ConstantConditions")
    @Inject BillUploader billService;
    @SuppressWarnings("ConstantConditions")
    @Inject WalletManager walletService;
    @SuppressWarnings("ConstantConditions")
    @Inject CurrencyManager currencyService;
    @SuppressWarnings("ConstantConditions")
    @Inject IfiConfigManager ifiService;
    @SuppressWarnings("ConstantConditions")
    @Inject GatekeeperManager gatekeeperService;

    /**
     * Cached bill URLs read from billService in extractArguments; all of the values are sent
     * together in a single uploadBill call.
     */
    private Map<String, PhotoData> bills;
    private String billPath;
    private String cardId;
    private String transactionID;
    private String amount;
    private String mimeType;
    private CardProgramPair zetaCloudCard;
    private ProgressDialog progressDialog;
    /**
     * Per-bill claim cap in whole currency units; the default of 2000 stays in force only when the
     * card program has no reimbursement program.
     */
    private long maxClaimAmountAllowedInRs = 2000;
    private MedicalDependentAdapter dependentsAdapter;
    /**
     * Working copy of the default dependents; the adapter is filled from it, and the selection
     * flags are read back from it.
     */
    private ArrayList<Dependent> dependentArrayList = new ArrayList<>(Dependent.DEFAULT_LIST);

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.activity_submit_medical_bil);

        // ButterKnife.bind must come before hideDependentsAndRemarksLayout, which touches a bound
        // view.
        ButterKnife.bind(this);
        hideDependentsAndRemarksLayout();
        // Injection must precede extractArguments and populateViews, which use billService,
        // walletService and currencyService.
        ZetaApplication.getComponent(this).inject(this);
        // finish() inside extractArguments does not stop this method, so populateViews still runs;
        // with cardId unset it takes the no-card branch and finishes again.
        extractArguments(getIntent().getExtras());
        populateViews();
    }

    private void populateViews() {
        // A PDF bill gets a fixed icon instead of a preview; any other type is loaded from the
        // local path, and a blank path leaves the image empty.
        if ("application/pdf".equals(mimeType)) {
            Glide.with(this).load(R.drawable.icon_pdf_solid).into(billImageView);
        }
        else if (!StringHelper.isBlank(billPath)) {
            Glide.with(this).load(billPath).into(billImageView);
        }
        if (!StringHelper.isBlank(amount)) {
            // Parsing and then formatting turns the passed amount into the current currency's
            // display form; the cursor moves to the end, and the dependents and remarks section
            // fades in only when an amount was supplied.
            amountView.setText(currencyService.getCurrentCurrencyUtil().formatAmount(currencyService.getCurrentCurrencyUtil().parseAmount(amount)));
            amountView.setSelection(amountView.getText().toString().length());
            ViewAnimations.startAnimation(changeDependentsAndRemarksLayout, R.anim.fade_in, 200);
        }
        // The dialog is non-cancelable, so the user cannot dismiss it during an upload; submitBill
        // also treats its visibility as the busy flag.
        progressDialog = new ProgressDialog(this);
        //noinspection ConstantConditions
        progressDialog.setTitle(getString(R.string.please_wait));
        //noinspection ConstantConditions
        progressDialog.setMessage(getString(R.string.pay_n_claim_uploading));
        progressDialog.setCancelable(false);
        setupToolbar();

        if (!Strings.isNullOrEmpty(cardId)) {
            zetaCloudCard = walletService.getCardWithProgram(cardId);
        }
        // A null cardId leaves zetaCloudCard null, so a missing card id and an unknown card both
        // close the screen here.
        if (zetaCloudCard == null) {
            Timber.e("No Zeta CloudCard found for cardProgramID %s ", cardId);
            UiUtils.showLongToast(this, "Something went wrong. No Medical Card?");
            finish();
        }
        else {
            expenseTowardsTv.setText(getString(R.string.expense_towards, zetaCloudCard.cloudCardProgram.productType));
            CloudCardProgram.ReimbursementProgram reimbursementProgram = zetaCloudCard.cloudCardProgram.reimbursementProgram;
            if (reimbursementProgram != null) {
                // Example: if toWholeUnits returns 5000 for maxValuePerBill, claims above 5000 are
                // rejected instead of those above the default 2000.
                maxClaimAmountAllowedInRs = currencyService.getCurrentCurrencyUtil().toWholeUnits(reimbursementProgram.maxValuePerBill);
            }

            // The adapter starts empty and then receives the dependentArrayList items; tapping a
            // row selects that dependent.
            dependentsAdapter = new MedicalDependentAdapter(SubmitMedicalBilActivity.this, R.layout.medical_dependent, new ArrayList<Dependent>());
            dependentsListView.setAdapter(dependentsAdapter);
            dependentsAdapter.addAll(dependentArrayList);
            dependentsAdapter.notifyDataSetChanged();

            dependentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectDependent(position);
                }
            });
        }
    }

    /**
     * Keeps a single selection: tapping an unselected row first clears every row, while tapping
     * the selected row leaves it selected, so a choice can be changed but not cleared.
     */
    private void selectDependent(int position) {
        Dependent temp = dependentsAdapter.getItem(position);
        if (!temp.isSelected) {
            for (int i = 0; i < dependentsAdapter.getCount(); i++) {
                dependentsAdapter.getItem(i).isSelected = false;
            }
            temp.isSelected = true;
        }
        dependentsAdapter.notifyDataSetChanged();
        updateSubmitButtonState();
    }

    /**
     * Enables submit once any dependent is flagged selected and disables it otherwise. It reads
     * dependentArrayList rather than the adapter, so flags set through adapter items must be
     * visible in this list.
     */
    private void updateSubmitButtonState() {
        for (Dependent dependent : dependentArrayList) {
            if (dependent.isSelected) {
                //enabling submit button
                submitForReview.setEnabled(true);
                return;
            }
        }
        //disabling submit button
        submitForReview.setEnabled(false);
    }

    /**
     * Joins the types of the selected dependents with ", ". Because selectDependent keeps a single
     * selection, this is normally one type, and with no selection it is an empty string.
     */
    private String getSelectedDependentTypes() {
        StringBuilder relationShip = new StringBuilder();
        for (Dependent dependent : dependentArrayList) {
            if (dependent.isSelected) {
                if (relationShip.length() > 0) {
                    relationShip.append(", ");
                }
                relationShip.append(dependent.dependentType);
            }
        }

        return relationShip.toString();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Timber.i("Request code %s, %s", requestCode, resultCode);
        // Any other request code, or a canceled result, is only logged.
        if (resultCode == Activity.RESULT_OK && requestCode == SUBMIT_BILL_REQUEST_CODE) {
            submitBill();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick(R.id.bill_submit_for_review)
    public void onSubmitButtonClicked() {
        submitBill();
    }

    /**
     * The keys must match the ones written by launch; "ARG_MIME_TYPE" and "cardID" are literals
     * repeated in both methods.
     */
    private void extractArguments(Bundle extras) {
        mimeType = extras.getString("ARG_MIME_TYPE");
        billPath = extras.getString(ARG_BILL_PATH);
        bills = billService.getBillUrls();

        // Without cached URLs there is nothing to submit, so the screen closes and the remaining
        // extras are left unread, which is why populateViews then finds no card.
        if (bills == null || bills.isEmpty()) {
            Timber.e("No bill urs was present in the cache");
            UiUtils.showShortToast(this, getString(R.string.something_went_wrong));
            finish();
        }
        else {
            cardId = extras.getString("cardID");
            transactionID = extras.getString(ARG_TRANSACTION_ID);
            amount = extras.getString(ARG_AMOUNT);
            Timber.d("Bill URL : %s, Bill local path : %s, cardProgramID %s",
                    bills.values(), billPath, cardId);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;

        }
        return handled;
    }

    protected void submitBill() {
        // The progress dialog stays visible for the whole request, so a second tap while it shows
        // is dropped.
        if (progressDialog.isShowing()) {
            Timber.i("Ignore duplicate click");
            return;
        }
        progressDialog.show();

        BigDecimal amount;
        try {
            // Text that BigDecimal cannot parse, such as an empty field, hides the dialog and
            // shows an invalid-amount toast.
            amount = new BigDecimal(UiUtils.getTrimmedText(amountView));
        }
        catch (NumberFormatException e) {
            Timber.d(e);
            hideProgressDialog(progressDialog);
            UiUtils.showShortToast(this, R.string.message_amount_invalid);
            return;
        }

        // The comparison is in whole units: with a cap of 2000, 2000.00 passes but 2000.01 shows
        // the limit dialog and nothing is uploaded.
        if (amount.compareTo(BigDecimal.valueOf(maxClaimAmountAllowedInRs)) > 0) {
            DialogUtil.showMessageDialog(this, getString(R.string.submit_bill_claim_lmt_exceeded_bold),
                    String.format(getString(R.string.submit_bill_claim_lmt_exceeded_generic_msg),
                            currencyService.getCurrentCurrencyValue(),
                            maxClaimAmountAllowedInRs),
                    getString(R.string.ok),
                    bindingViewModel.getColorModel().getAccentColor());
            hideProgressDialog(progressDialog);
        }
        else {
            // Converts to the smallest unit by shifting two decimal places, so 123.45 becomes
            // 12345; any further fraction is truncated, so 1.239 becomes 123.
            long amountLong = amount.scaleByPowerOfTen(2).longValue();
            WalletCardProgram zetaCloudCardData = zetaCloudCard.walletCardProgramData;

            // Extra fields sent with the upload: a missing transactionID is sent as an empty
            // string, and relationship holds the joined dependent types.
            Map<String, String> parameters = new HashMap<>();
            parameters.put("remarks", remarks.getText().toString().trim());
            parameters.put("relationship", getSelectedDependentTypes().trim());
            parameters.put("transactionID", transactionID == null ? "" : transactionID.trim());
            parameters.put("mimeType", mimeType);

            // Every cached bill URL goes into one request, tagged with the ids and program type of
            // the card looked up in populateViews.
            ListenableFuture<Void> billSubmitFuture = billService.uploadBill(
                    new ArrayList<>(bills.values()),
                    amountLong,
                    zetaCloudCardData.cardProgramID,
                    zetaCloudCardData.cardID,
                    zetaCloudCardData.programType,
                    parameters);

            // The upload future is wrapped with a 15-second limit before the callbacks below
            // decide the outcome.
            FutureTimeouts.addCallback(FutureTimeouts.withTimeout(billSubmitFuture, 15, TimeUnit.SECONDS), new FutureCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    hideProgressDialog(progressDialog);
                    // Clearing the cache after success means a later extractArguments call finds
                    // no URLs and closes the screen instead of resubmitting the same bills.
                    billService.clearBillUrls();
                    BillUploadSuccessDialog billSubmitSuccessDialog = BillUploadSuccessDialog.newInstance(cardId, "MEDICAL");
                    FragmentUtils.showDialog(SubmitMedicalBilActivity.this, billSubmitSuccessDialog);
                }

                @Override
                public void onFailure(Throwable t) {
                    Timber.d(t, "Bill Submission failed");
                    hideProgressDialog(progressDialog);
                    // Only a DoorServiceException whose server error type is ForbiddenException
                    // gets the dedicated dialog with the server's message. Every other failure,
                    // including one with a null server error, ends at the generic toast.
                    if (t instanceof DoorServiceException) {
                        ServerError serverError = ((DoorServiceException)t).getErrorResponse().getError();
                        if (serverError != null) {
                            if ("ForbiddenException".equals(serverError.type)) {
                                BillUploadHelper.showSubmitErrorDialog(
                                        SubmitMedicalBilActivity.this,
                                        serverError.message,
                                        getSupportFragmentManager(),
                                        bindingViewModel.getColorModel().getAccentColor()
                                );
                                return;
                            }
                        }
                    }
                    UiUtils.showShortToast(SubmitMedicalBilActivity.this, getString(R.string.pay_and_claim_could_not_submit_bill));
                }
            });
        }
    }

    private void hideProgressDialog(final ProgressDialog progressDialog) {
        // The dismissal is posted to the UI thread so the upload callbacks can call this from
        // whatever thread they run on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissSafely(SubmitMedicalBilActivity.this, progressDialog);
            }
        });
    }

    /**
     * Entry point for this screen. The bill URLs are not passed in the intent; they must already
     * be cached in BillUploader, or extractArguments closes the screen.
     */
    public static void launch(Context context, String billPath, String cardId, String transactionID, String amount,
                              String mimeType) {
        Intent intent = new Intent(context, SubmitMedicalBilActivity.class);
        intent.putExtra(ARG_BILL_PATH, billPath);
        intent.putExtra("cardID", cardId);
        intent.putExtra(ARG_TRANSACTION_ID, transactionID);
        intent.putExtra(ARG_AMOUNT, amount);
        intent.putExtra("ARG_MIME_TYPE", mimeType);
        context.startActivity(intent);
    }

    private void hideDependentsAndRemarksLayout() {
        changeDependentsAndRemarksLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, a warning alert is shown if more than one display is reported.
        if(in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
