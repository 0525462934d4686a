/*
 * Uploads a bill file and sends the user to the screen that submits it, and shows the error
 * dialogs around that flow. uploadBill shows a non-cancelable progress dialog and uploads the file
 * as a PDF with a timeout. On success it stores the returned URL against the local path, closes
 * the dialog and calls routeBillSubmission. routeBillSubmission picks the next activity from the
 * card's product type and from whether a transaction ID is present. On upload failure the progress
 * dialog closes and a blocking error dialog shows a message chosen by the failure type.
 */
package in.zeta.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import in.apollo.android.locker.LogUploader;
import in.apollo.android.locker.S3CallAdapterFactory;
import in.apollo.android.locker.model.S3UploadResponse;
import in.zeta.android.R;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.cards2.CardProgramPair;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.ui.activity.BillImagesAndAmountActivity;
import in.zeta.android.ui.activity.ChooseMedicalTransactionWebViewActivity;
import in.zeta.android.ui.activity.HomeActivity;
import in.zeta.android.ui.activity.SubmitCommunicationBillActivity;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeoutException;

public class BillUploadHelper {
    /**
     * Shows a blocking warning dialog with the could-not-submit title, passing the intent from
     * HomeActivity.createClearTopIntent as the after-dismiss intent.
     */
    public static void showSubmitErrorDialog(
            Context context, String message, FragmentManager supportFragmentManager, int textThemeColor) {

        String title = context.getString(R.string.pay_and_claim_could_not_submit_bill);
        String okBtnText = context.getString(R.string.ok);
        Intent afterDismissed = HomeActivity.createClearTopIntent(context);
        final ConfigurableDialog fragment =
                ConfigurableDialog.newBlockingInstance(
                        title, message, okBtnText, R.drawable.yellow_warning_icon, afterDismissed, true, textThemeColor);
        // The dialog is tagged with the dialog class's simple name, so both dialogs in this file
        // share one tag.
        FragmentTransactions.addFragmentWithTagAllowingStateLoss(
                supportFragmentManager, fragment, ConfigurableDialog.class.getSimpleName());
    }

    /**
     * The parameters are final because the anonymous callback captures them. path is both the file
     * that is uploaded and the key later given to addBillUrl and to the next screen.
     */
    public static void uploadBill(final FragmentActivity activity, LogUploader logUploader,
                                  final BillUploader billerService, final CardProgramPair cloudCard,
                                  final String userId, final String transactionId,
                                  final String amount, final String path,
                                  final String fileName, final long fileSize, final String selectedNumber,
                                  final int buttonColor) {
        final ProgressDialog progressDialog = ProgressDialog.show(
                activity, activity.getString(R.string.please_wait),
                activity.getString(R.string.pay_n_claim_uploading));
        // The dialog is non-cancelable so the user cannot dismiss the spinner while the upload
        // runs; both callback paths dismiss it.
        progressDialog.setCancelable(false);
        // The upload is wrapped with FutureTimeouts using 60; a TimeoutException that reaches
        // onFailure is shown as a network error.
        ListenableFuture<S3UploadResponse> future =
                FutureTimeouts.withTimeout(
                        logUploader.uploadFileOfMimeType(path, "application/pdf"),
                        60L);
        // Callback registration through FutureTimeouts also takes 60, the same value as the upload
        // wrapper.
        FutureTimeouts.addCallback(
                future,
                new FutureCallback<S3UploadResponse>() {
                    @Override
                    public void onSuccess(@NonNull S3UploadResponse result) {
                        onUploadSuccess(result);
                    }

                    public void onUploadSuccess(S3UploadResponse resource) {
                        // The uploaded URL is recorded against the local path before the dismiss
                        // and routing steps, so the biller service already has it when the next
                        // screen opens.
                        billerService.addBillUrl(path, resource.getUrl());
                        DialogUtils.dismissSafely(activity, progressDialog);
                        // The MIME type stays the PDF type used for the upload, whatever the file
                        // is.
                        BillUploadHelper.routeBillSubmission(
                                cloudCard,
                                activity,
                                userId,
                                transactionId,
                                amount,
                                "application/pdf",
                                path,
                                fileName,
                                fileSize,
                                selectedNumber);
                    }

                    @Override
                    public void onFailure(@NonNull Throwable throwable) {
                        timber.log.Timber.w(throwable, "Upload picture failed");
                        DialogUtils.dismissSafely(activity, progressDialog);
                        String errorMsg = activity.getString(R.string.something_went_wrong);
                        // The message is chosen as follows: a too-large upload gives the size
                        // message formatted with 10, a TimeoutException gives the network error,
                        // and anything else keeps the generic text.
                        if (throwable instanceof S3CallAdapterFactory.EntityTooLargeException) {
                            errorMsg = activity.getString(R.string.bill_size_too_large, 10L);
                        } else if (throwable instanceof TimeoutException) {
                            errorMsg = activity.getString(R.string.network_error_msg);
                        }
                        // show the error dialog
                        String title = activity.getString(R.string.bill_uploaded_failed);
                        String btnLabel = activity.getString(R.string.ok);
                        // Unlike showSubmitErrorDialog, this passes no after-dismiss intent and
                        // false for the flag. It is added with the state-loss-allowing
                        // helper.
                        ConfigurableDialog dialog =
                                ConfigurableDialog.newBlockingInstance(title, errorMsg,
                                        btnLabel, R.drawable.error_icon_big, null, false, buttonColor);
                        FragmentTransactions.addFragmentWithTagAllowingStateLoss(activity.getSupportFragmentManager(),
                                dialog, ConfigurableDialog.class.getSimpleName());
                    }
                },
                60L);
    }


    /**
     * Starts one of three activities based on the card's product type, compared while ignoring
     * case. For example, "medical" with a blank openTxnID opens the medical-transaction chooser,
     * while "MEDICAL" with a transaction ID, or any unknown type, falls through to the bill images
     * and amount screen.
     */
    public static void routeBillSubmission(CardProgramPair cardProgramPair,
                                            Context context,
                                            String userID,
                                            String openTxnID,
                                            String amount,
                                            String mimeType,
                                            String filePath,
                                            String fileName,
                                            long fileSize,
                                            String subscriptionMobileNumber) {
        // With no card, only a toast is shown and nothing is launched.
        if (cardProgramPair == null) {
            UiUtils.showShortToast(context, context.getResources()
                    .getString(R.string.something_went_wrong_no_card_found));
            return;
        }

        String cardID          = cardProgramPair.walletCardProgramData.cardID;
        String cardProgramID   = cardProgramPair.walletCardProgramData.cardProgramID;
        String productType     = cardProgramPair.walletCardProgramData.productType;

        // equalsIgnoreCase is called on the literal, so a null productType matches neither branch
        // and reaches the fallback.
        if ("COMMUNICATION".equalsIgnoreCase(productType)) {
            SubmitCommunicationBillActivity.launch(
                    context, filePath, cardID, amount, subscriptionMobileNumber, openTxnID, mimeType);
        } else if ("MEDICAL".equalsIgnoreCase(productType) && StringHelper.isBlank(openTxnID)) {
            ChooseMedicalTransactionWebViewActivity.start(
                    context, userID, cardID, cardProgramID,
                    filePath, amount, mimeType, fileName, fileSize);
        } else {
            timber.log.Timber.i(
                    "Falling back to normal bill upload flow for cardID %s, with productType %s",
                    cardID,
                    productType);
            // The fallback also receives the transaction ID, which may be blank.
            BillImagesAndAmountActivity.startWithFileDetails(
                    context, cardID, openTxnID, amount, mimeType,
                    filePath, fileName, fileSize);
        }
    }
}
