/*
 * Screen for claiming a reimbursement against bills already cached in BillUploader. It reads card,
 * transaction and amount extras and loads the cached bills. It shows them either as an image pager
 * or, for a PDF, as a name-and-size card. It checks the entered amount against the transaction
 * total and the card program's per-bill limit, then hands MEDICAL claims to
 * SubmitMedicalBilActivity and uploads all others directly with a timeout. onCreate runs
 * readArguments before setupViews, which needs mimeType and billImgUrls, and setupViews before
 * setupToolbar, which needs productType. The isViewPagerFullScreen flag is shared by the
 * image-click, back and home handlers.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;

import timber.log.Timber;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.ui.dialogs.MessageDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.databinding.BillAmountBinding;
import in.zeta.android.cards2.CardProgramPair;
import in.zeta.android.cards2.CloudCardProgram;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.ui.adapters.HomePagerAdapter;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialog;
import in.zeta.android.ui.fragments.BillImageFragment;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.WalletCardProgram;
import in.zeta.android.zetabridge.PhotoData;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BillImagesAndAmountActivity extends BaseBindingActivity<BillAmountBinding>
    implements MessageDialog.MessageDialogListener, BillImageFragment.BillImageClickListener {
  /**
   * Intent extra keys for the attached file; startWithFileDetails writes them and setupViews and
   * readArguments read them back.
   */
  public static final String ARG_FILE_NAME = "FILE_NAME";
  public static final String ARG_FILE_SIZE_IN_BYTES = "FILE_SIZE_IN_BYTES";
  public static final String ARG_FILE_PATH = "FILE_PATH";
  /**
   * Request code passed to the PDF removal confirmation; onConfirmed does not check it.
   */
  private static final int REMOVE_PDF_BILL_REQUEST_CODE = 1;

  /**
   * Fixed pager height in dp, converted to pixels in setupViews.
   */
  private static final int HARDCODED_VIEWPAGER_HEIGHT_IN_DP = 300;

  @BindView(R.id.billImagesViewPager)
  ZetaViewPager imagesViewPager;

  @BindView(R.id.total_amount_value_tv)
  TextView totalAmountTv;

  @BindView(R.id.enter_amount_et)
  EditText enterAmountEt;

  @BindView(R.id.enter_amount_text)
  TextView enterAmountTextTv;

  @BindView(R.id.toolbar_bill_images_and_amount)
  Toolbar toolbar;

  @BindView(R.id.total_amount_layout)
  RelativeLayout totalAmountLayout;

  @BindView(R.id.enter_amount_layout)
  RelativeLayout enterAmountLayout;

  @BindView(R.id.proceed_to_submit_bill)
  Button submitButton;

  @BindView(R.id.toolbar_title_bill_images_and_amount)
  TextView toolbarTitleTv;

  @BindView(R.id.bill_declaration_text_tv)
  TextView declarationTextTv;

  @BindView(R.id.pdf_layout)
  RelativeLayout pdfLayout;

  @BindView(R.id.pdf_title)
  TextView pdfTitle;

  @BindView(R.id.pdf_subtitle)
  TextView pdfSubtitle;

  @Inject
  IfiConfigManager ifiService;

  @Inject
  protected WalletManager walletService;

  @Inject
  CurrencyManager currencyService;

  @Inject
  BillUploader billerService;

  private HomePagerAdapter adapter;

  /**
   * Bills shown in the pager: every cached bill for images, and empty for a PDF so no pager pages
   * are built.
   */
  private List<PhotoData> billImgUrls;

  /**
   * True while the pager fills the screen with the amount, total and submit views hidden.
   */
  private boolean isViewPagerFullScreen = false;

  private CardProgramPair zetaCloudCard;

  /**
   * Upper limit per claim in whole rupees, replaced by the card program's maxValuePerBill when a
   * reimbursement program is present.
   */
  private long maxClaimAmountAllowedInRs = 2000; // Default

  private long currentBalanceInCardInPs;

  private ProgressDialog progressDialog;

  private String productType;

  /**
   * Cache of bill entries taken from BillUploader; all of its values are uploaded, whatever the
   * mime type.
   */
  private Map<String, PhotoData> bills;

  private String cardId, transactionId, totalAmount, filePath;

  private String mimeType;

  /**
   * Plain image flow: the file details are sent as empty strings and zero bytes, so mimeType is
   * not "application/pdf" and the pager path is used.
   */
  public static void start(Context context, String cardId, String transactionId, String totalAmount) {
    startWithFileDetails(context, cardId, transactionId, totalAmount, "", "", "", 0L);
  }

  /**
   * Every value travels as an intent extra; mimeType goes under the literal key "ARG_MIME_TYPE",
   * not one of the ARG_ constants.
   */
  public static void startWithFileDetails(Context context, String cardId, String transactionId, String totalAmount,
      String mimeType, String filePath, String fileName, long fileSizeInBytes) {
    Intent intent = new Intent(context, BillImagesAndAmountActivity.class);
    intent.putExtra("cardID", cardId);
    intent.putExtra("transactionID", transactionId);
    intent.putExtra("amount", totalAmount);
    intent.putExtra("ARG_MIME_TYPE", mimeType);
    intent.putExtra(ARG_FILE_PATH, filePath);
    intent.putExtra(ARG_FILE_NAME, fileName);
    intent.putExtra(ARG_FILE_SIZE_IN_BYTES, fileSizeInBytes);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    if (extras.getString("cardID") == null) {
      Timber.w("Valid arguments not passed, closing activity");
      UiUtils.showLongToast(this, R.string.something_went_wrong);
      finish();
    }
    // The layout must be bound before ButterKnife.bind so that the annotated views exist to be
    // found, and injection must come before readArguments because it uses billerService.
    bindLayout(R.layout.activity_bill_images_and_amount);
    ZetaApplication.getComponent(this).inject(this);
    ButterKnife.bind(this);
    readArguments(extras);
    setupViews();
    setupToolbar();
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbarTitleTv.setText(String.format("Claim %s Reimbursement", productType));
  }

  /**
   * If the bill cache is null or empty, the screen closes early and billImgUrls stays null, which
   * setupViews then handles like an empty list.
   */
  private void readArguments(Bundle args) {
    mimeType = args.getString("ARG_MIME_TYPE");
    filePath = args.getString("FILE_PATH");
    cardId = args.getString("cardID");
    transactionId = args.getString("transactionID");
    totalAmount = args.getString("amount");
    bills = billerService.getBillUrls();
    if(bills == null || bills.isEmpty()) {
      Timber.e("No bill urls are present in the cache");
      UiUtils.showShortToast(this, getString(R.string.something_went_wrong));
      finish();
      return;
    }
    // For a PDF the cache still holds the file, but the pager list is left empty so only the PDF
    // card is shown.
    if("application/pdf".equals(mimeType)) {
      billImgUrls = new ArrayList<>();
    } else {
      billImgUrls = new ArrayList<>(bills.values());
    }
  }

  /**
   * Switches between the PDF card and the pager, formats the transaction total, and reads the card
   * program for productType, the claim limit and the declaration text. It then builds one pager
   * page per bill.
   */
  private void setupViews() {
    if("application/pdf".equals(mimeType)) {
      imagesViewPager.setVisibility(View.GONE);
      pdfLayout.setVisibility(View.VISIBLE);
      pdfTitle.setText(getIntent().getStringExtra(ARG_FILE_NAME));
      // Integer division truncates before Math.round, so 1536 bytes shows as 1 KB and 1023 bytes
      // as 0.
      long sizeInBytes = getIntent().getLongExtra(ARG_FILE_SIZE_IN_BYTES, 0);
      pdfSubtitle.setText(getString(R.string.size_in_kb, Math.round(sizeInBytes / 1024)));
    } else {
      imagesViewPager.setVisibility(View.VISIBLE);
      pdfLayout.setVisibility(View.GONE);
    }
    // A blank total hides the total row; toggleViewPagerFullScreen and proceedToSubmitBill both
    // check the same blank condition before using it.
    if (!StringHelper.isBlank(totalAmount)) {
      totalAmountTv.setText(currencyService.getCurrentCurrencyUtil().formatAmount(currencyService.getCurrentCurrencyUtil().parseAmount(totalAmount)));
    } else {
      totalAmountLayout.setVisibility(View.GONE);
    }
    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle(getString(R.string.please_wait));
    progressDialog.setMessage(getString(R.string.pay_n_claim_uploading));
    progressDialog.setCancelable(false);

    zetaCloudCard = walletService.getCardWithProgram(cardId);
    // Without a matching card the screen closes, and productType, the limit and the pager stay
    // unset.
    if (zetaCloudCard == null) {
      Timber.e("No Zeta CloudCard found for cardId %s ", cardId);
      UiUtils.showLongToast(this, "Something went wrong.");
      finish();
    } else {
      productType = zetaCloudCard.cloudCardProgram.productType;
      declarationTextTv.setText(getString(R.string.bill_expenses_declaration_text, productType));
      enterAmountTextTv.setText(getString(R.string.enter_amount_spent_on_expenses, productType));
      CloudCardProgram.ReimbursementProgram reimbursementProgram =
          zetaCloudCard.cloudCardProgram.reimbursementProgram;

      if (reimbursementProgram != null) {
        // The program's per-bill maximum is converted to whole units, so the limit shown in the
        // dialog and compared in proceedToSubmitBill starts from rupees.
        maxClaimAmountAllowedInRs = currencyService.getCurrentCurrencyUtil().toWholeUnits(reimbursementProgram.maxValuePerBill);
        // A program-specific declaration overrides the default text built from productType.
        if (!StringHelper.isBlank(reimbursementProgram.userDeclarationText)) {
          declarationTextTv.setText(reimbursementProgram.userDeclarationText);
        }
      }
      currentBalanceInCardInPs = zetaCloudCard.walletCardProgramData.amount;

      adapter = new HomePagerAdapter(getSupportFragmentManager());
      // A PDF or an empty cache leaves the adapter with no pages, so the full-screen toggle loop
      // has nothing to update.
      if (billImgUrls == null || billImgUrls.isEmpty()) {
        imagesViewPager.setVisibility(View.GONE);
        return;
      }

      for (int i = 0; i < billImgUrls.size(); i++) {
        BillImageFragment fragment = new BillImageFragment();
        Bundle imageUrl = new Bundle();
        imageUrl.putSerializable("ARG_IMAGE_URL", billImgUrls.get(i));
        // Page position is 1-based; for the second of three bills the fragment gets "2" and "3".
        imageUrl.putString("ARG_IMAGE_COUNT", String.valueOf(i + 1));
        imageUrl.putString("ARG_TOTAL_IMAGES", String.valueOf(billImgUrls.size()));
        fragment.setArguments(imageUrl);
        adapter.addPage(fragment, "");
      }
      imagesViewPager.setAdapter(adapter);
      imagesViewPager.setOffscreenPageLimit(1);
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) imagesViewPager.getLayoutParams();
      // The pager height is fixed instead of coming from the layout; 300 dp becomes 600 px at a
      // density of 2.
      layoutParams.height =
          (int) DimensionUtils.dipToPixels(getResources(), HARDCODED_VIEWPAGER_HEIGHT_IN_DP);
      imagesViewPager.setLayoutParams(layoutParams);
      BindingPagerActivity.addPageListener(imagesViewPager, adapter);
    }
  }

  @Override
  public void onBillImageClicked() {
    if(!"application/pdf".equals(mimeType)) {
      toggleViewPagerFullScreen();
    }
  }

  /**
   * Flips the flag, hides or restores the bottom controls, and pushes the new state to every page
   * fragment. The total row returns only when a total was supplied.
   */
  private void toggleViewPagerFullScreen() {
    isViewPagerFullScreen = !isViewPagerFullScreen;

    if (isViewPagerFullScreen) {
      enterAmountLayout.setVisibility(View.GONE);
      totalAmountLayout.setVisibility(View.GONE);
      submitButton.setVisibility(View.GONE);
    } else {
      enterAmountLayout.setVisibility(View.VISIBLE);
      if (!StringHelper.isBlank(totalAmount)) {
        totalAmountLayout.setVisibility(View.VISIBLE);
      }
      submitButton.setVisibility(View.VISIBLE);
    }

    for (int viewPagerItemIndex = 0; viewPagerItemIndex < adapter.getCount(); viewPagerItemIndex++) {
      ((BillImageFragment) adapter.getItem(viewPagerItemIndex)).setFullScreen(isViewPagerFullScreen);
    }
  }

  @OnClick(R.id.proceed_to_submit_bill)
  public void proceedToSubmitBill() {
    if (StringHelper.isBlank(UiUtils.getTrimmedText(enterAmountEt))) {
      UiUtils.showLongToast(this, R.string.submit_bill_empty_amount);
      return;
    }

    BigDecimal decimalAmountInRs;
    try {
      decimalAmountInRs = new BigDecimal(UiUtils.getTrimmedText(enterAmountEt));
    } catch (NumberFormatException e) {
      Timber.w(e);
      UiUtils.showShortToast(this, R.string.message_amount_invalid);
      return;
    }
    // compareTo is used because BigDecimal.equals would treat "0.00" and "0" as different values.
    if (decimalAmountInRs.compareTo(BigDecimal.ZERO) == 0) {
      UiUtils.showLongToast(this, R.string.submit_bill_empty_amount);
      return;
    }
    // This will also truncate the decimal portion if any present.
    long amountInPs = decimalAmountInRs.scaleByPowerOfTen(2).longValue();
    // Example: entering "12.345" gives 1234.5, then 1234 paise, which is compared with the parsed
    // transaction total.
    if (!StringHelper.isBlank(totalAmount)
        && amountInPs > currencyService.getCurrentCurrencyUtil().parseAmount(totalAmount)) {
      UiUtils.showShortToast(this, R.string.submit_bill_exceeded_total_amount);
      return;
    }

    // Over-limit amounts get a dialog that names the currency and the whole-rupee limit instead of
    // a toast.
    if (amountInPs > currencyService.getCurrentCurrencyUtil().toMinorUnits(maxClaimAmountAllowedInRs)) {
      DialogUtil.showActionDialog(this, getString(R.string.submit_bill_claim_lmt_exceeded_bold),
          String.format(getString(R.string.submit_bill_claim_lmt_exceeded_generic_msg),
              currencyService.getCurrentCurrencyValue(), maxClaimAmountAllowedInRs),
          getString(R.string.ok), null, bindingViewModel.getColorModel().getAccentColor());
      return;
    }

    // Only a MEDICAL product type goes to SubmitMedicalBilActivity; the match ignores case.
    if(productType.equalsIgnoreCase("MEDICAL")) {
      // A PDF has an empty billImgUrls, so an empty string is passed as the image url and mimeType
      // tells the next screen the bill type.
      SubmitMedicalBilActivity.launch(this, billImgUrls != null && !billImgUrls.isEmpty() ? billImgUrls.get(0).url : "", cardId, transactionId,
          currencyService.getCurrentCurrencyUtil().formatAmount(currencyService.getCurrentCurrencyUtil().parseAmount(UiUtils.getTrimmedText(enterAmountEt))),
          this.mimeType);
    } else {
      Timber.i("Falling back to normal bill upload flow for cardId %s, with productType %s", cardId, productType);
      uploadBill(amountInPs);
    }
  }

  /**
   * Uploads all cached bills with the amount in paise and the card's program and card ids. A 15
   * second timeout is applied, and the progress dialog blocks the UI until the callback finishes.
   */
  private void uploadBill(long amountInPs) {
    // A visible progress dialog means an upload is already running, so a repeated submit is
    // ignored.
    if (progressDialog.isShowing()) {
      Timber.i("Ignore duplicate click");
      return;
    }
    progressDialog.show();
    WalletCardProgram walletCardProgram = zetaCloudCard.walletCardProgramData;

    Map<String, String> additionalParams = new HashMap<>();
    // The transaction id is sent only when one was supplied; mimeType is always added, even when
    // empty.
    if (!StringHelper.isBlank(transactionId)) {
      additionalParams.put("transactionID", transactionId);
    }

    additionalParams.put("mimeType", mimeType);

    // If no response arrives within 15 seconds the future fails, so onFailure runs and the dialog
    // is dismissed.
    FutureTimeouts.addCallback(
        FutureTimeouts.withTimeout(
            billerService.uploadBill(
                new ArrayList<>(bills.values()),
                amountInPs,
                walletCardProgram.cardProgramID,
                walletCardProgram.cardID,
                "VOUCHER",
                additionalParams),
            15L,
            TimeUnit.SECONDS),
        new FutureCallback() {
          @Override
          public void onSuccess(Object result) {
            handleSuccess((Void) result);
          }

          public void handleSuccess(Void response) {
            hideProgressDialog(progressDialog);
            // The cache is cleared only after a successful upload, so a failed attempt can be
            // retried with the same bills.
            billerService.clearBillUrls();
            BillUploadSuccessDialog dialog = BillUploadSuccessDialog.newInstance(cardId, productType);
            FragmentUtils.showDialog(BillImagesAndAmountActivity.this, dialog);
          }

          @Override
          public void onFailure(Throwable throwable) {
            Timber.w(throwable, "Bill Submission failed");
            hideProgressDialog(progressDialog);
            UiUtils.showShortToast(
                BillImagesAndAmountActivity.this,
                getString(R.string.pay_and_claim_could_not_submit_bill));
          }
        });
  }

  @OnClick
  protected void onPdfDeleteClick() {
    MessageDialog messageDialog = MessageDialog.newInstance(
            "Are you sure you want to remove this bill?",
            REMOVE_PDF_BILL_REQUEST_CODE);
    FragmentUtils.showDialog(this, messageDialog);
  }

  @Override
  public void onConfirmed(int requestCode) {
    billerService.removeBillUrl(filePath);
    finish();
  }

  @Override
  public void onCancelled(int requestCode) {
  }

  @Override
  public void onBackPressed() {
    if (isViewPagerFullScreen) {
      toggleViewPagerFullScreen();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // When more than one display is attached, a warning alert is shown each time the screen
    // resumes.
    if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
      in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
    }
  }

  /**
   * Dismissal is posted to the UI thread because the upload callback may run on another thread.
   */
  private void hideProgressDialog(final ProgressDialog progressDialog) {
    runOnUiThread(() -> {
      DialogUtils.dismissSafely(BillImagesAndAmountActivity.this, progressDialog);
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up in full-screen mode leaves full screen instead of navigating away.
    if (item.getItemId() == android.R.id.home && isViewPagerFullScreen) {
      toggleViewPagerFullScreen();
      return true;
    }
    // Hide keyboard if open
    InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
    // Any other menu action hides the soft keyboard before the default handling.
    imm.hideSoftInputFromWindow(enterAmountEt.getWindowToken(), 0);
    return super.onOptionsItemSelected(item);
  }
}
