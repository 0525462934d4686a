/*
 * Hosts a web dashboard in a WebView and acts as its native bridge. onCreate injects dependencies,
 * derives endpoint prefixes from the injected app endpoint, binds views and configures the
 * WebView. onPostCreate then fetches a session token asynchronously and loads the dashboard,
 * passing the token, mobile number and receipt id as query parameters. The page asks for native
 * actions by navigating to URLs under the zsa prefix; the WebView client intercepts these to open
 * payments, camera capture, support chat or home. Captured images and OTPs received by SMS go back
 * to the page through JavaScript calls on window.app.dashboard.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import in.apollo.android.ui.activity.BindingActivity;
import in.apollo.android.ui.activity.FilePickerActivity;
import in.apollo.android.ui.dialogs.ImagePickerDialog;
import in.apollo.android.ui.dialogs.MessageDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.NetworkUtils;
import in.zeta.android.commons.util.QueryStringBuilder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.file.ImageProcessingOptions;
import in.zeta.android.ui.util.ExecutorBoundTask;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.zsa.ZsaService;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;
import in.zeta.apollo.widgets.zapps.AnalyticsWebViewClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class OpenZSAWebViewActivity extends BindingActivity
        implements MessageDialog.MessageDialogListener, ImagePickerDialog.ImagePickerListener {

    private static final String PARAM_PAYMENT_RECEIPT_ID = "paymentReceiptID";
    private static final String PARAM_SESSION_TOKEN = "sessionToken";
    private static final String PARAM_MOBILE = "mobileNumber";
    /**
     * Both image codes serve as startActivityForResult request codes, and onActivityResult uses
     * them to choose which JavaScript function receives the image.
     */
    private static final int IMAGE_ADD_SELFIE_CODE = 2;
    private static final int IMAGE_ADD_CARD_PIC_CODE = 3;
    private static final String DEEP_LINKING_AUTHORITY = "openZsaAccount";
    /**
     * Identifies the leave-confirmation dialog in onConfirmed and onCancelled.
     */
    private static final int DIALOG_REQUEST_CODE_CANCEL_PAYMENT = 0;

    protected ZetaWebView webView;
    private ProgressBar progressBar;
    protected RelativeLayout parentLayout;

    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;
    @Inject
    @Named("appEndpoint")
    String zetaEndpoint;
    @Inject
    StringSupplier countryCodeProvider;
    @Inject
    UserProfileManager userProfileService;
    @Inject @Named("door")
    DoorService door;
    @Inject
    ZsaService zsaService;

    protected String paymentReceiptID;
    /**
     * start writes this extra and onCreate reads it, so both sides must share this key.
     */
    private static final String ARG_PAYMENT_RECEIPT_ID = "paymentReceiptID";
    /**
     * Registered in onStart and removed in onStop, so OTPs reach the page only while the activity
     * is visible.
     */
    private ExecutorBoundTask<String> smsEventHandler;
    @Inject
    IfiConfigManager ifiService;
    /**
     * These prefixes are empty until initEndpoints runs, and the URL interception in setupWebView
     * compares against them.
     */
    private String ZETA_ZSA_ENDPOINT;
    private String INIT_PAYMENT;
    private String ADD_SELFIE;
    private String ADD_CARD_PIC;
    private String INIT_SUPPORT;
    private String EXTERNAL_ENDPOINT;
    private String END_PROCESS;
    private int imageRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_zsaweb_view);
        ButterKnife.bind(this);
        ZetaApplication.getComponent(this).inject(this);
        // initEndpoints reads zetaEndpoint, so it must follow injection; setupWebView needs
        // webView from bindViews and the prefixes from initEndpoints, so this order matters.
        initEndpoints();
        bindViews();
        setupWebView();

        Intent intent = this.getIntent();
        // Null when the activity was launched without the extra, for example through createIntent;
        // the blank check in onPostCreate then leaves it out of the URL.
        paymentReceiptID = intent.getStringExtra(OpenZSAWebViewActivity.ARG_PAYMENT_RECEIPT_ID);

        smsEventHandler = new ExecutorBoundTask<String>() {
            @Override
            public void run(String otp) {
                fillOtp(otp);
            }
            public void fillOtp(String otp) {
                timber.log.Timber.i("firing autoFillOTP event");
                // Delivers the OTP by evaluating a JavaScript call in the loaded page.
                webView.loadUrl("javascript:window.app.dashboard.autoFillOtp(\"" + otp + "\")");
            }
        };
        // Either connectivity source counts as online. Only when both report offline does a dialog
        // appear, and its button finishes the activity; the rest of setup still continues
        // meanwhile.
        boolean hasNetwork = door.isConnected() || NetworkUtils.isNetworkConnected(this);

        if (!hasNetwork) {
            DialogUtil.showActionDialog(this, getString(R.string.no_network), getString(R.string.please_check_internet_connection)
                    , getString(R.string.okay), ()->{
                        finish();
                    }, bindingViewModel.getColorModel().getPrimaryTop());
        }
    }

    private void initEndpoints() {
        // Plain concatenation adds no separator: with an endpoint "E/", the prefix is "E/zsa" and
        // INIT_PAYMENT is "E/zsa/addFunds".
        ZETA_ZSA_ENDPOINT = zetaEndpoint + "zsa";
        INIT_PAYMENT = ZETA_ZSA_ENDPOINT + "/addFunds";
        ADD_SELFIE = ZETA_ZSA_ENDPOINT + "/addSelfie";
        ADD_CARD_PIC = ZETA_ZSA_ENDPOINT + "/addCardPic";
        INIT_SUPPORT = ZETA_ZSA_ENDPOINT + "/support";
        EXTERNAL_ENDPOINT = ZETA_ZSA_ENDPOINT + "/external?url=";
        END_PROCESS = ZETA_ZSA_ENDPOINT + "/end";
    }
    @Override
    protected void onStart() {
        super.onStart();
        zsaService.aadhaarSmsReceived.addHandler(smsEventHandler);
    }

    @Override
    protected void onStop() {
        super.onStop();
        zsaService.aadhaarSmsReceived.removeHandler(smsEventHandler);
    }

    public static void start(Context context, String paymentReceiptID) {
        Intent intent = new Intent(context, OpenZSAWebViewActivity.class);
        intent.putExtra(ARG_PAYMENT_RECEIPT_ID, paymentReceiptID);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final Map<String, String> params = new HashMap<>();

        // The callbacks below use progressBar and webView, so the views are bound again here if
        // onCreate left them unset.
        if (progressBar == null) {
            bindViews();
        }
        progressBar.setVisibility(View.VISIBLE);
        // On success the dashboard URL is built and loaded; on failure the user sees a toast and
        // the activity finishes.
        FutureTimeouts.addCallback(userAuthManager.getSessionTokenAsync(), new FutureCallback<String>() {
            @Override
            public void onSuccess(final String sessionToken) {
                onSessionTokenReceived(sessionToken);
            }

            public void onSessionTokenReceived(final String sessionToken) {
                progressBar.setVisibility(View.INVISIBLE);
                // Each value is URI-encoded before QueryStringBuilder joins the map into a query
                // string.
                params.put(PARAM_SESSION_TOKEN, Uri.encode(sessionToken));
                if (userProfileService.getStoredProfile() != null) {
                    timber.log.Timber.w(new IllegalStateException("Phone number is not present in user's cached profile"));
                    // The mobile number is added only when a cached profile exists, formatted with
                    // the injected country code.
                    params.put(PARAM_MOBILE, Uri.encode(userProfileService.getStoredProfile().formatPhone(countryCodeProvider.get())));
                }
                if (!StringHelper.isBlank(paymentReceiptID)) {
                    params.put(PARAM_PAYMENT_RECEIPT_ID, Uri.encode(paymentReceiptID));
                }

                // The base comes from the system property zeta.http.base, falling back to a fixed
                // default, followed by index.html, a question mark and the query string.
                String url = System.getProperty("zeta.http.base", "https://dashboard.example/") + "index.html" + "?" + QueryStringBuilder.toQueryString(params);
                timber.log.Timber.d("Loading url %s", url);
                webView.loadUrl(url);
            }

            @Override
            public void onFailure(final Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                timber.log.Timber.w(t, "Session token fetch failed");
                UiUtils.showShortToast(OpenZSAWebViewActivity.this, R.string.something_went_wrong);
                finish();
            }
        });
    }

    private void setupWebView() {
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new AnalyticsWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Starting at true means every URL under the zsa prefix is kept out of the WebView
                // and handled natively; any other URL is left to AnalyticsWebViewClient.
                boolean consumed = true;
                if (!url.startsWith(ZETA_ZSA_ENDPOINT)) {
                    consumed = super.shouldOverrideUrlLoading(view, url);
                } else {
                    // The URL is decoded so the encoded target after ?url= can be used directly.
                    // The checks below are separate ifs rather than else-ifs, so a URL matching
                    // several prefixes triggers each matching action.
                    String decodedUrl = Uri.decode(url);
                    if (decodedUrl.startsWith(EXTERNAL_ENDPOINT)) {
                        // Everything after the external prefix becomes the target of an
                        // ACTION_VIEW intent.
                        String externalUrl = decodedUrl.substring(EXTERNAL_ENDPOINT.length());
                        timber.log.Timber.i("external url %s", externalUrl);
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)));
                    }
                    if (decodedUrl.startsWith(INIT_PAYMENT)){
                        AddCashInstrumentsActivity.launch(OpenZSAWebViewActivity.this, 100L, true);
                    }
                    if (decodedUrl.startsWith(ADD_SELFIE)) {
                        // imageRequestCode must be set before the picker starts, because
                        // onCameraSelected and onGallerySelected pass it as the request code.
                        imageRequestCode = IMAGE_ADD_SELFIE_CODE;
                        onCameraSelected();
                    }
                    if (decodedUrl.startsWith(ADD_CARD_PIC)) {
                        imageRequestCode = IMAGE_ADD_CARD_PIC_CODE;
                        onCameraSelected();
                    }
                    if (decodedUrl.startsWith(END_PROCESS)) {
                        startActivity(HomeActivity.createClearTopIntent(OpenZSAWebViewActivity.this));
                    }
                    if (decodedUrl.startsWith(INIT_SUPPORT)) {
                        openSupportChat();
                    }
                }

                return consumed;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hides the page and shows the spinner during each load; onPageFinished reverses
                // this. The null check guards against callbacks arriving before the views are
                // bound.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                    webView.setVisibility(View.VISIBLE);
                }
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void openSupportChat() {
        startActivity(new Intent(this, ZopimChatActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toolbar's home button goes through the same confirmation dialog as the back
                // key.
                onBackPressed();
                handled = true;
                break;
            }
            default: {
                handled = super.onOptionsItemSelected(item);
            }
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it shows a confirmation dialog. Adding the dialog while
        // allowing state loss lets this work after state has been saved.
        MessageDialog dialog = MessageDialog.newInstance(getString(R.string.zsa_finish_activity), DIALOG_REQUEST_CODE_CANCEL_PAYMENT);
        FragmentTransactions.addFragmentWithTagAllowingStateLoss(getSupportFragmentManager(), dialog, MessageDialog.class.getSimpleName());
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress_bar);
        webView = (ZetaWebView) findViewById(R.id.zapp_web_view);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow steps back through the WebView history first, and shows the
                // confirmation dialog only when no history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onConfirmed(int requestCode) {
        switch (requestCode) {
            case DIALOG_REQUEST_CODE_CANCEL_PAYMENT:
                // Confirming the leave dialog returns to home with a clear-top intent; other
                // request codes do nothing.
                startActivity(HomeActivity.createClearTopIntent(this));
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        switch (requestCode) {
            // Cancelling the leave dialog keeps the user here, while cancelling any other request
            // code returns home.
            case DIALOG_REQUEST_CODE_CANCEL_PAYMENT:
                break;
            default:
                startActivity(HomeActivity.createClearTopIntent(this));

        }
    }

    /**
     * Attached to every picker intent so the picker knows how to process the captured image.
     */
    protected ImageProcessingOptions createImageProcessingOptions() {
        return new ImageProcessingOptions(1280, 960, 90, false);
    }
    @Override
    public void onCameraSelected() {
        startActivityForResult(createFilePickerIntent(FilePickerActivity.IMAGE_SOURCE_CAMERA, false, FilePickerActivity.DISPLAY_OPTIONS_NONE),imageRequestCode);
    }

    @Override
    public void onGallerySelected() {
        startActivityForResult(createFilePickerIntent(FilePickerActivity.IMAGE_SOURCE_GALLERY, false, FilePickerActivity.DISPLAY_OPTIONS_CONFIRM),imageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. The picked file path comes from the
        // selected_file_path extra, and the request code decides which dashboard function receives
        // the Base64 image.
        if (resultCode == RESULT_OK && null != data) {
            String filePath = data.getStringExtra("selected_file_path");
            if(requestCode == IMAGE_ADD_SELFIE_CODE) {
                final String selfieBase64Image = encodeFileToBase64(filePath);
                timber.log.Timber.i("calling js method for selfie");
                webView.loadUrl("javascript:window.app.dashboard.addSelfie(\"" + selfieBase64Image + "\")");
            }
            else if(requestCode == IMAGE_ADD_CARD_PIC_CODE) {
                final String userCardPictureBase64Image = encodeFileToBase64(filePath);
                timber.log.Timber.i("calling js method for adding cardPic");
                webView.loadUrl("javascript:window.app.dashboard.addCardPic(\"" + userCardPictureBase64Image + "\")");
            }
        }
    }

    /**
     * Reads the whole file into memory in 8192-byte chunks, then Base64-encodes it with default
     * flags. Returns null if opening or reading throws an IOException.
     */
    private String encodeFileToBase64(String filePath) {
        String encodedImageData = null;
        try {
            InputStream inputStream = new FileInputStream(filePath);
            byte[] bytes;
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            bytes = output.toByteArray();
            encodedImageData = Base64.encodeToString(bytes, Base64.DEFAULT);
            inputStream.close();

        } catch (IOException e) {
            timber.log.Timber.w(e, "failed to get base64Encoded imageData");
        }

        return encodedImageData;
    }

    /**
     * Builds the picker request, adding the source, gallery flag, display options, processing
     * options and the ZetaTemp temporary folder as extras.
     */
    private Intent createFilePickerIntent(int imageSource, boolean addToGallery, int displayOptions) {
        Intent intent = new Intent(this, FilePickerActivity.class);
        intent.putExtra("image_source", imageSource);
        intent.putExtra("add_to_gallery", addToGallery);
        intent.putExtra("display_options", displayOptions);
        intent.putExtra("image_processing_options", createImageProcessingOptions());
        intent.putExtra("temp_folder_path", "ZetaTemp");
        return intent;
    }

    public static boolean isZsaDeepLink(Uri uri){
        // True only when the URI's authority equals openZsaAccount exactly.
        return uri.getAuthority().equals(DEEP_LINKING_AUTHORITY);
    }

    public static Intent createIntent(Context context, Uri uri) {
        return new Intent(context, OpenZSAWebViewActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever the activity resumes while more than one display is attached, the careful alert
        // is shown.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
