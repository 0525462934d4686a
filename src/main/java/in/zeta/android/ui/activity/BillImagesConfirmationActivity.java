/*
 * Lets the user attach bill images or a PDF for a card transaction, uploads each file through the
 * injected LogUploader, and shows uploaded images as removable thumbnails. Uploaded files are kept
 * in BillUploader as a map keyed by local path, and that map outlives this screen, so
 * restoreBillImages rebuilds the thumbnail list from it on each creation. Intent extras are read
 * first, then the layout and views are bound, and only then is the starting file shown or
 * uploaded, because thumbnails need billImageList. Next either finishes or passes the collected
 * details to BillUploadHelper.routeBillSubmission, and a successful PDF upload triggers Next by
 * itself.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.locker.LogUploader;
import in.apollo.android.locker.model.S3UploadResponse;
import in.apollo.android.ui.activity.FilePickerLaunchActivity;
import in.apollo.android.ui.dialogs.ImagePickerDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.file.CornerBitmapTransform;
import in.zeta.android.commons.util.file.ImageProcessingOptions;
import in.zeta.android.databinding.BillImageConfirmationBinding;
import in.zeta.android.util.BillUploadHelper;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zetabridge.PhotoData;
import in.zeta.apollo.i.UserAuthManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class BillImagesConfirmationActivity extends FilePickerLaunchActivity<BillImageConfirmationBinding> {

    public static final String ARG_MIME_TYPE = "ARG_MIME_TYPE";
    public static final String MIME_IMAGE_TYPE = "image/jpeg";
    public static final String MIME_PDF_TYPE = "application/pdf";
    private static final String ARG_BILL_LOCAL_PATH = "ARG_BILL_PATH";
    private static final String ARG_TRANSACTION_ID = "ARG_TRANSACTION_ID";
    private static final String ARG_AMOUNT = "ARG_AMOUNT";
    private static final String ARG_SHOULD_RETURN_FROM_HERE = "ARG_SHOULD_RETURN_FROM_HERE";
    /**
     * Request codes checked in onActivityResult: a result with REQUEST_BILL_PICTURE is uploaded as
     * image/jpeg and one with REQUEST_BILL_PDF as application/pdf; any other code is ignored.
     */
    private static final int REQUEST_BILL_PICTURE = 0;
    private static final int REQUEST_BILL_PDF = 1;
    /**
     * Extra touch area in dp, added on each of the four sides of every thumbnail's delete icon so
     * the small icon is easier to hit.
     */
    private static final int TAP_AREA_DP = 24;

    @BindView(R.id.bill_img_confirmation_toolbar)
    Toolbar toolbar;
    @BindView(R.id.add_more_images_layout)
    View addMoreImagesLayout;
    @BindView(R.id.bill_upload_error_layout)
    View errorLayout;

    @Inject
    LogUploader locker;
    @Inject
    BillUploader billerService;
    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;
    @Inject
    WalletManager walletService;

    /**
     * Found with findViewById in bindViews rather than by ButterKnife; both must be set before
     * addBillImage or scrollToBottom runs.
     */
    private LinearLayout billImageList;
    private ScrollView scrollView;

    private String cardId;
    private String billLocalFilePath;
    private boolean shouldReturnFromHere;
    private String transactionID;
    private String mimeType;
    private String amount;

    /**
     * File name, size and number are filled only by launch; after createIntent they stay null, 0
     * and null, and are passed as they are to routeBillSubmission.
     */
    private String selectedFileName;
    private long selectedFileSize;
    private String selectedNumber;

    /**
     * The empty default is replaced in loadArguments by whatever "ARG_SOURCE_TYPE" holds, which is
     * null when that extra is absent.
     */
    private String sourceType = "";

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZetaApplication.getComponent(this).inject(this);
        loadArguments(getIntent().getExtras());
        // cardId is only used by the submission in onNextClick, which the shouldReturnFromHere
        // path never reaches, so a blank id is allowed only then. When finishing here the layout
        // is never bound, so no view field is touched afterwards.
        if (StringHelper.isBlank(cardId) && !shouldReturnFromHere) {
            timber.log.Timber.i("finishing activity, cardId not found");
            UiUtils.showLongToast(this, R.string.something_went_wrong);
            finish();
        } else {
            // Binding must finish before restoreBillImages, because the thumbnail list, the
            // add-more row and the error layout all live in this layout.
            bindLayout(R.layout.activity_bill_images_confirmation);
            bindViews();
            ButterKnife.bind(this);
            setupToolbar();
            restoreBillImages(billLocalFilePath, mimeType);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * The extras bundle must be present. Missing strings come back null and a missing size comes
     * back as 0. launch sets FILE_NAME and FILE_SIZE_IN_BYTES from the file; createIntent does not.
     */
    private void loadArguments(Bundle extras) {
        cardId = extras.getString("cardID");
        billLocalFilePath = extras.getString(ARG_BILL_LOCAL_PATH);
        mimeType = extras.getString(ARG_MIME_TYPE);
        selectedFileName = extras.getString("FILE_NAME");
        selectedFileSize = extras.getLong("FILE_SIZE_IN_BYTES", 0L);
        transactionID = extras.getString(ARG_TRANSACTION_ID);
        amount = extras.getString(ARG_AMOUNT);
        shouldReturnFromHere = extras.getBoolean(ARG_SHOULD_RETURN_FROM_HERE);
        sourceType = extras.getString("ARG_SOURCE_TYPE");
        selectedNumber = extras.getString("number");
    }

    /**
     * Decides what to show on entry. A PDF never becomes a thumbnail and hides the add-more
     * option, so it is uploaded at once. For images, every key already in the map is shown, and
     * the current file is uploaded only if its path is not a key yet; with {a.jpg, b.jpg} saved
     * and current c.jpg, two thumbnails appear and c.jpg is uploaded, while current a.jpg causes
     * no upload.
     */
    private void restoreBillImages(String currentBillMediaPath, String mimeType) {
        if (MIME_PDF_TYPE.equals(mimeType)) {
            addMoreImagesLayout.setVisibility(View.GONE);
            uploadBill(currentBillMediaPath, mimeType);
            return;
        }
        Map<String, PhotoData> uploadedBillsMap = billerService.getBillUrls();
        if (uploadedBillsMap == null || uploadedBillsMap.isEmpty()) {
            uploadBill(currentBillMediaPath, mimeType);
            return;
        }
        for (String imagePath : uploadedBillsMap.keySet()) addBillImage(imagePath);
        if (!uploadedBillsMap.containsKey(currentBillMediaPath))
            uploadBill(currentBillMediaPath, mimeType);
    }

    /**
     * Builds the full set of extras and starts the screen; the name and byte size are read from
     * the local file here, and File.length gives 0 for a file that does not exist.
     */
    public static void launch(Context context, String billLocalFilePath, String cardId, String transactionID, String amount, boolean shouldReturnFromHere, String sourceType, String number, String mimeType) {
        Intent intent = new Intent(context, BillImagesConfirmationActivity.class);
        intent.putExtra(ARG_BILL_LOCAL_PATH, billLocalFilePath);
        intent.putExtra(ARG_MIME_TYPE, mimeType);
        intent.putExtra("cardID", cardId);
        intent.putExtra(ARG_TRANSACTION_ID, transactionID);
        intent.putExtra(ARG_AMOUNT, amount);
        intent.putExtra(ARG_SHOULD_RETURN_FROM_HERE, shouldReturnFromHere);
        intent.putExtra("ARG_SOURCE_TYPE", sourceType);
        intent.putExtra("number", number);
        intent.putExtra("FILE_NAME", new java.io.File(billLocalFilePath).getName());
        intent.putExtra("FILE_SIZE_IN_BYTES", new java.io.File(billLocalFilePath).length());
        context.startActivity(intent);
    }

    /**
     * Returns an intent without mime type, file name, size or number, so the file is treated as an
     * image: restoreBillImages takes the non-PDF branch and uploadBill falls back to image/jpeg.
     */
    public static Intent createIntent(Context context, String billLocalFilePath, String cardId, String transactionID, String amount, boolean shouldReturnFromHere, String sourceType) {
        Intent intent = new Intent(context, BillImagesConfirmationActivity.class);
        intent.putExtra(ARG_BILL_LOCAL_PATH, billLocalFilePath);
        intent.putExtra("cardID", cardId);
        intent.putExtra(ARG_TRANSACTION_ID, transactionID);
        intent.putExtra(ARG_AMOUNT, amount);
        intent.putExtra(ARG_SHOULD_RETURN_FROM_HERE, shouldReturnFromHere);
        intent.putExtra("ARG_SOURCE_TYPE", sourceType);
        return intent;
    }

    /**
     * Shared by the add-more row and the error layout's try-again button; hiding the error first
     * clears the message from an earlier failed upload before a new pick.
     */
    @OnClick({R.id.add_more_images_layout, R.id.bill_upload_try_again_btn})
    protected void addAnotherPicture() {
        errorLayout.setVisibility(View.GONE);
        ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
        Bundle arguments = new Bundle();
        arguments.putString("ARG_SOURCE_TYPE", sourceType);
        imagePickerDialog.setArguments(arguments);
        imagePickerDialog.show(getSupportFragmentManager(), ImagePickerDialog.class.getName());
    }

    @OnClick(R.id.bill_next_click)
    protected void onNextClick() {
        // Images need at least one thumbnail in the list; a PDF is exempt because it never gets
        // one.
        if (billImageList.getChildCount() == 0 && !MIME_PDF_TYPE.equals(mimeType)) {
            UiUtils.showLongToast(this, "Please add a photo of the bill");
        } else if (shouldReturnFromHere) {
            finish();
        } else {
            BillUploadHelper.routeBillSubmission(walletService.getCardWithProgram(cardId), this, userAuthManager.getAccessToken(), transactionID, amount, mimeType, billLocalFilePath, selectedFileName, selectedFileSize, selectedNumber);
        }
    }

    @Override
    protected int getRequestCode() {
        return REQUEST_BILL_PICTURE;
    }

    /**
     * super runs first so the base class sees every result; only RESULT_OK with non-null data is
     * handled here, reading the picked path from "selected_file_path".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String imagePath = data.getStringExtra("selected_file_path");
            if (requestCode == REQUEST_BILL_PICTURE) uploadBill(imagePath, MIME_IMAGE_TYPE);
            if (requestCode == REQUEST_BILL_PDF) uploadBill(imagePath, MIME_PDF_TYPE);
        }
    }

    /**
     * Inflates one thumbnail item, tints its spinner, loads the image with Glide and wires its
     * delete icon. The item is appended to billImageList at once, so the spinner shows until the
     * image arrives.
     */
    private void addBillImage(final String billImageUrl) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final RelativeLayout billImageContainer = (RelativeLayout) layoutInflater
                .inflate(R.layout.image_view_with_delete_icon, null);
        ImageView fillImage = (ImageView) billImageContainer.findViewById(R.id.fill_image);
        View deleteIcon = billImageContainer.findViewById(R.id.bill_delete_icon);
        ProgressBar progressBar = (ProgressBar) billImageContainer.findViewById(R.id.bill_upload_progress_bar);

        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat
                .getColor(this, R.color.bill_upload_progress_tint), PorterDuff.Mode.SRC_IN);

        Glide.with(this)
                .load(billImageUrl)
                .transform(new CornerBitmapTransform(this, 5, 0))
                .into(new GlideDrawableImageViewTarget(fillImage) {
                    @Override
                    protected void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
                        super.setResource(resource);
                        billImageContainer.setBackgroundColor(Color.TRANSPARENT);
                        billImageContainer.findViewById(R.id.bill_upload_progress_container)
                                .setVisibility(View.GONE);
                        scrollToBottom();
                    }
                });

        UiUtils.expandTouchArea(deleteIcon, TAP_AREA_DP, TAP_AREA_DP, TAP_AREA_DP, TAP_AREA_DP);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing both the row and the map entry keeps the two in step, so a later
                // restoreBillImages will not show this image again and onNextClick counts one
                // fewer child.
                billImageList.removeView(billImageContainer);
                billerService.removeBillUrl(billImageUrl);
            }
        });
        billImageList.addView(billImageContainer);
    }

    private void scrollToBottom() {
        // Posted so fullScroll runs after the newly added or resized child has been laid out;
        // scrolling at once could stop short of it.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * Shows a blocking progress dialog and uploads the file, falling back to image/jpeg when the
     * mime type is blank. On success the local path and returned URL go into BillUploader before
     * the thumbnail is added, so map and list agree; a PDF instead goes straight on to
     * onNextClick. On failure the dialog closes and the error layout with its try-again button is
     * shown.
     */
    private void uploadBill(final String localFilePath, final String mimeType) {
        final ProgressDialog progressDialog = ProgressDialog.show(this,
                getString(R.string.please_wait),
                getString(R.string.pay_n_claim_uploading));
        // Not cancelable, so the dialog stays until one of the two callback methods dismisses it.
        progressDialog.setCancelable(false);
        FutureCallback<S3UploadResponse> callback =
                new FutureCallback<S3UploadResponse>() {
                    @Override
                    public void onSuccess(S3UploadResponse uploadedResponse) {
                        DialogUtils.dismissSafely(BillImagesConfirmationActivity.this,
                                progressDialog);
                        billerService.addBillUrl(localFilePath, uploadedResponse.getUrl());
                        if (MIME_PDF_TYPE.equals(mimeType)) {
                            onNextClick();
                        } else {
                            addBillImage(localFilePath);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        timber.log.Timber.w(t, "Upload picture failed");
                        DialogUtils.dismissSafely(BillImagesConfirmationActivity.this, progressDialog);
                        errorLayout.setVisibility(View.VISIBLE);
                        scrollToBottom();
                    }
                };
        // The upload future is wrapped with a timeout of 60L, and the callback is attached with
        // the same value.
        FutureTimeouts.addCallback(FutureTimeouts.withTimeout(locker
                .uploadFileOfMimeType(localFilePath,
                        StringHelper.isBlank(mimeType) ? MIME_IMAGE_TYPE : mimeType), 60L), callback, 60L);
    }

    @Override
    protected ImageProcessingOptions getImageProcessingOptions() {
        return new ImageProcessingOptions(1280, 960, 95, true);
    }

    private void bindViews() {
        billImageList = (LinearLayout) findViewById(R.id.bill_image_list);
        scrollView = (ScrollView) findViewById(R.id.bills_scrollView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume checks how many displays there are; with more than one, showCarefulAlert is
        // shown, again on every return to the screen.
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays((Context) this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
