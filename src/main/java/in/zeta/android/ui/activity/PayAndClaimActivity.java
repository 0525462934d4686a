/*
 * Lets the user attach a bill to a card claim by choosing a card, taking a photo, picking a
 * gallery image or a PDF, or by being sent to another claim flow. Arguments come from intent
 * extras, saved state, or an uploadBill deep link converted by createIntentFromLink, and are held
 * in six string fields that drive every later step. onCreate empties the bill URL list on
 * billerService before showSelectCardOrUpload picks a path. With both a card ID and image URLs, it
 * registers the URLs and opens the amount screen. Otherwise handleCloudCardProgram may redirect
 * and finish, or a card-selection fragment is shown. Picker results return through
 * onActivityResult, which uploads PDFs directly and sends images to a confirmation screen.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.locker.LogUploader;
import in.apollo.android.ui.activity.FilePickerActivity;
import in.apollo.android.ui.activity.FilePickerLaunchActivity;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.ClaimPayBinding;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.file.ImageProcessingOptions;
import in.zeta.android.cards2.CardProgramPair;
import in.zeta.android.cards2.CloudCardProgram.ReimbursementProgram;
import in.zeta.android.ui.fragments.UploadBillSelectCardFragment;
import in.zeta.android.util.BillUploadHelper;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class PayAndClaimActivity extends FilePickerLaunchActivity<ClaimPayBinding> {

	/**
	 * Separate request codes let onActivityResult tell an image result, which the base class
	 * launches with getRequestCode, from a PDF result launched by onClickOnPdf.
	 */
	private final static int REQUEST_BILL_PICTURE = 0;
	private final static int REQUEST_BILL_PDF = 1;

	/**
	 * These keys are shared by intent extras, saved state and deep-link query parameters, while
	 * "productType" and "number" are written as literals in the same places and must stay in step.
	 */
	public static final String ARG_CARD_ID = "cardID";
	public static final String ARG_TRANSACTION_ID = "transactionID";
	public static final String ARG_AMOUNT = "amount";
	public static final String ARG_IMAGE_URLS = "imageUrls";
	private static final String DEEPLINKING_AUTHORITY = "uploadBill";

	/**
	 * Any of these may be null. A null cardId means no card is chosen yet, so the card-selection
	 * view is shown instead of the upload options.
	 */
	private String cardId;
	private String transactionID;
	private String amount;
	/**
	 * Comma-separated list of bill image URLs; when present together with cardId, the picker
	 * screen is skipped.
	 */
	private String imageUrls;
	private String productType;
	private String selectedNumber;

	@Inject DeepLinkIntentResolver deepLinkingResolver;
	@Inject protected LogUploader locker;
	@Inject @Named("userAuthManager") protected UserAuthManager userAuthManager;
	@Inject protected WalletManager walletService;
	@Inject GatekeeperManager gatekeeperService;
	@Inject IfiConfigManager ifiService;
	@Inject protected BillUploader billerService;

	@BindView(R.id.uploadBillHeader) TextView uploadBillHeader;
	@BindView(R.id.layout_image_options) LinearLayout uploadBillImageOptions;
	@BindView(R.id.first_tip_container) LinearLayout billTipContainer;
	@BindView(R.id.claim_pay_toolbar) Toolbar toolbar;
	@BindView(R.id.long_tip_container) RelativeLayout longTipContainer;

	@Override
	protected int getLayoutId() {
		return 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be bound before ButterKnife.bind looks up views, and injection must come
		// before initToolbarAndBiller uses billerService.
		bindLayout(R.layout.activity_pay_and_claim);
		ButterKnife.bind(this);
		ZetaApplication.getComponent(this).inject(this);

		if (getIntent().getExtras() != null) {
			restoreArguments(getIntent().getExtras());
		}
		// Saved state is applied after the extras, so it wins on recreation. restoreArguments
		// overwrites all six fields, so a key missing from the bundle becomes null.
		if (savedInstanceState != null) {
			restoreArguments(savedInstanceState);
		}

		// Clearing the bill URLs before showSelectCardOrUpload ensures sendImageUrlsAndOpenAmount
		// adds only this request's URLs.
		initToolbarAndBiller();

		showSelectCardOrUpload();
	}

	/**
	 * For example, imageUrls "a.jpg,b.jpg" gives two addBillUrl calls, each passing the same
	 * string as both arguments. This activity is not finished, so it stays beneath the amount
	 * screen.
	 */
	private void sendImageUrlsAndOpenAmount() {
		String[] urls = imageUrls.split(",");
		for (String url: urls) {
			billerService.addBillUrl(url, url);
		}
		BillImagesAndAmountActivity.start(PayAndClaimActivity.this, cardId, transactionID, amount);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only a new card ID is taken from the intent; the transaction, amount and image URLs kept
		// from earlier remain in use.
		if (intent.getStringExtra(ARG_CARD_ID) != null) {
			cardId = intent.getStringExtra(ARG_CARD_ID);
			if (imageUrls != null) {
				sendImageUrlsAndOpenAmount();
			} else {
				updateUploadBillViews();
			}
		}
	}

	/**
	 * Toggles between the two states of the screen: upload options when a card is known, or the
	 * select_card_view container holding the card-selection fragment when it is not.
	 */
	private void updateUploadBillViews() {
		if (cardId != null) {
			uploadBillHeader.setVisibility(View.VISIBLE);
			uploadBillImageOptions.setVisibility(View.VISIBLE);
			billTipContainer.setVisibility(View.VISIBLE);
			longTipContainer.setVisibility(View.VISIBLE);
			findViewById(R.id.select_card_view).setVisibility(View.GONE);
		} else {
			uploadBillHeader.setVisibility(View.GONE);
			uploadBillImageOptions.setVisibility(View.GONE);
			billTipContainer.setVisibility(View.GONE);
			longTipContainer.setVisibility(View.GONE);
			findViewById(R.id.select_card_view).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Bundle.getString returns null for an absent key, so every field is reset even when the
	 * bundle carries only some of them.
	 */
	private void restoreArguments(Bundle bundle) {
		cardId = bundle.getString(ARG_CARD_ID);
		transactionID = bundle.getString(ARG_TRANSACTION_ID);
		amount = bundle.getString(ARG_AMOUNT);
		imageUrls = bundle.getString(ARG_IMAGE_URLS);
		productType = bundle.getString("productType");
		selectedNumber = bundle.getString("number");
	}

	private void initToolbarAndBiller() {
		setupToolbar();
		billerService.clearBillUrls();
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up button closes the activity and reports the item as handled; every other item is
		// passed to the superclass.
		boolean retValue = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;

			default:
				retValue = super.onOptionsItemSelected(item);
		}

		return retValue;
	}

	/**
	 * Camera and gallery picking are handled by the base class, and their results come back with
	 * getRequestCode.
	 */
	@OnClick public void onClickOnCamera() {
		onCameraSelected();
	}

	@OnClick public void onClickOnGallery() {
		onGallerySelected();
	}

	@OnClick public void onClickOnPdf() {
		// The PDF picker is started with the PDF request code so that its result is routed to the
		// upload branch.
		startActivityForResult(createPickerIntent(FilePickerActivity.IMAGE_SOURCE_PDF, false, FilePickerActivity.DISPLAY_OPTIONS_NONE), getPdfRequestCode());
	}

	@Override
	protected int getRequestCode() {
		return REQUEST_BILL_PICTURE;
	}

	protected int getPdfRequestCode() {
		return REQUEST_BILL_PDF;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any successful result reads the picked file's path, name and size; size falls back to 0
		// when the extra is absent.
		if (resultCode == RESULT_OK && data != null) {
			String path = data.getStringExtra("selected_file_path");
			String name = data.getStringExtra("fileName");
			long size = data.getLongExtra("fileSizeInBytes", 0);
			if (requestCode == getPdfRequestCode()) {
				// PDFs are uploaded right away for the current card and transaction, and this
				// activity stays open.
				BillUploadHelper.uploadBill(this, locker, billerService, walletService.getCardWithProgram(cardId),
						userAuthManager.getAccessToken(), transactionID, amount, path, name, size, selectedNumber,
						bindingViewModel.getColorModel().getAccentColor());
			} else {
				// Images go to a confirmation screen, and this activity finishes so Back does not
				// return to the picker.
				BillImagesConfirmationActivity
						.launch(this, path, cardId, transactionID, amount, false, "both", selectedNumber,
								"image/jpeg");
				finish();
			}
		} else if (requestCode == getPdfRequestCode()
				&& data != null && !StringHelper.isBlank(data.getStringExtra("reason"))) {
			// A PDF result that is not OK but carries a non-blank "reason" is shown as a blocking
			// error dialog with that text.
			ConfigurableDialog errorDialog = ConfigurableDialog.newBlockingInstance(
					getString(R.string.error),
					data.getStringExtra("reason"),
					getString(R.string.ok),
					R.drawable.error_icon_big,
					null,
					false, bindingViewModel.getColorModel().getAccentColor());
			// The dialog is added allowing state loss because onActivityResult can run while the
			// activity's state is already saved.
			FragmentTransactions.addFragmentWithTagAllowingStateLoss(getSupportFragmentManager(), errorDialog,
					ConfigurableDialog.class.getSimpleName());
		}
	}

	public static void startWithCard(Context context, String cardID) {
		// An empty product type is passed when the caller has none.
		startWithCardAndProduct(context, cardID, "");
	}

	public static void startWithCardAndProduct(Context context, String cardID, String productType) {
		Intent intent = new Intent(context, PayAndClaimActivity.class);
		intent.putExtra(PayAndClaimActivity.ARG_CARD_ID, cardID);
		intent.putExtra("productType", productType);
		context.startActivity(intent);
	}

	@Override
	protected ImageProcessingOptions getImageProcessingOptions() {
		return new ImageProcessingOptions(1280, 960, 95, true);
	}

	private void showSelectCardOrUpload() {
		if (cardId != null && imageUrls != null) {
			sendImageUrlsAndOpenAmount();
		} else {
			// The gatekeeper flag defaults to false, so the redirect check runs only when the flag
			// is on. If handleCloudCardProgram redirects, it has already finished the activity and
			// no fragment is added.
			if (!gatekeeperService.getGkValue("android_upload_bill_open_card_program_url", false)
					|| !handleCloudCardProgram()) {
				UploadBillSelectCardFragment selectCardFragment = UploadBillSelectCardFragment
						.newInstance(productType);
				FragmentTransactions.addFragment(getSupportFragmentManager(), R.id.select_card_view, selectCardFragment);
				updateUploadBillViews();
			}
		}
	}

	// Opens the card program's own upload flow when one is configured; returns true if redirected.
	private boolean handleCloudCardProgram() {
		boolean redirected = false;
		if (cardId != null) {
			CardProgramPair cardProgramPair = walletService.getCardWithProgram(cardId);
			// A card with no program pair is only logged. The method then returns false, so the
			// caller falls back to card selection.
			if (cardProgramPair == null) {
				timber.log.Timber.e("No Zeta CloudCard found for cardId %s ", cardId);
			} else {
				ReimbursementProgram reimbursementProgram
						= cardProgramPair.cloudCardProgram.reimbursementProgram;
				// Each step guards the next: the config must be a JSON object with an
				// "uploadBillURL" primitive whose text is not blank before it is parsed.
				if (reimbursementProgram != null
						&& reimbursementProgram.extraReimbursementProgramConfig != null
						&& reimbursementProgram.extraReimbursementProgramConfig.isJsonObject()
						&& reimbursementProgram.extraReimbursementProgramConfig.getAsJsonObject().has("uploadBillURL")
						&& reimbursementProgram.extraReimbursementProgramConfig.getAsJsonObject().get("uploadBillURL")
						.isJsonPrimitive()
						&& !StringHelper.isBlank(
						reimbursementProgram.extraReimbursementProgramConfig.getAsJsonObject()
								.getAsJsonPrimitive("uploadBillURL")
								.getAsString())) {
					// The configured URL keeps its own parts, and five query parameters are
					// appended in this order.
					Uri uri = Uri.parse(
							reimbursementProgram.extraReimbursementProgramConfig.getAsJsonObject()
									.getAsJsonPrimitive("uploadBillURL")
									.getAsString()).buildUpon()
							.appendQueryParameter("paramsType", "query")
							.appendQueryParameter("cardID", cardProgramPair.walletCardProgramData.cardID)
							.appendQueryParameter("cardProgramID", cardProgramPair.walletCardProgramData.cardProgramID)
							.appendQueryParameter("userID", userAuthManager.getAccessToken())
							.appendQueryParameter("productType", cardProgramPair.cloudCardProgram.productType)
							.build();
					// The activity finishes and reports a redirect even when the resolver returns
					// no intent, so the user leaves this screen either way.
					Intent intent = deepLinkingResolver.resolveFallbackIntent(this, uri);
					if (intent != null) {
						startActivity(intent);
					}
					finish();
					redirected = true;
				} else if ("LTA".equals(cardProgramPair.cloudCardProgram.productType)) {
					Uri uri = Uri.parse("zeta://zapp?zappID=claimLTA").buildUpon()
							.appendQueryParameter("paramsType", "query")
							.appendQueryParameter("cardID", cardProgramPair.walletCardProgramData.cardID)
							.appendQueryParameter("cardProgramID", cardProgramPair.walletCardProgramData.cardProgramID)
							.appendQueryParameter("userID", userAuthManager.getAccessToken())
							.build();
					Intent intent = deepLinkingResolver.resolveFallbackIntent(this, uri);
					if (intent != null) {
						startActivity(intent);
					}
					finish();
					redirected = true;
				}
			}
		}
		return redirected;
	}

	public static boolean isUploadBillLink(Uri uri) {
		// True only when the link's authority equals "uploadBill".
		return uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
	}

	/**
	 * Copies each query parameter into the extra of the same name; a parameter missing from the
	 * link becomes a null extra.
	 */
	public static Intent createIntentFromLink(Context context, Uri uri) {
		Intent intent = new Intent(context, PayAndClaimActivity.class);
		intent.putExtra(ARG_CARD_ID, uri.getQueryParameter(ARG_CARD_ID));
		intent.putExtra(ARG_TRANSACTION_ID, uri.getQueryParameter(ARG_TRANSACTION_ID));
		intent.putExtra(ARG_AMOUNT, uri.getQueryParameter(ARG_AMOUNT));
		intent.putExtra(ARG_IMAGE_URLS, uri.getQueryParameter(ARG_IMAGE_URLS));
		intent.putExtra("productType", uri.getQueryParameter("productType"));
		intent.putExtra("number", uri.getQueryParameter("number"));
		return intent;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the same six keys that restoreArguments reads back in onCreate.
		outState.putString(ARG_CARD_ID, cardId);
		outState.putString(ARG_AMOUNT, amount);
		outState.putString(ARG_TRANSACTION_ID, transactionID);
		outState.putString("productType", productType);
		outState.putString("number", selectedNumber);
		outState.putString(ARG_IMAGE_URLS, imageUrls);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows a warning whenever the device reports more than one display, and repeats it on
		// every resume.
		if (DialogUtils.getDisplays(this).length > 1) { // more than one display present
			DialogUtils.showCarefulAlert(this);
		}
	}
}
