/*
 * Receives app-to-app payment requests and hands them to whichever screen the deep link resolves
 * to. onCreate injects dependencies and runs startAppToAppFlow at once. When the session is not
 * ready or the link cannot be resolved, it builds a DeclineDetails error, records it in a
 * collection stream, returns it as a cancelled result and finishes. Otherwise the resolved
 * activity is started for a result with the caller's extras. onActivityResult then passes its
 * result code and data back to the calling app unchanged.
 */
package in.zeta.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import in.apollo.android.ui.activity.BindingActivity;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.ZetaApplication;
import in.zeta.android.payment.AppToAppPaymentRequest;
import in.zeta.android.payment.DeclineDetails;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.apptoapp.RequestEnvelope;
import in.zeta.android.apptoapp.RequestEnvelope.RequestBuilder;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Entry Point for other pay apps.
 * <p/>
 * Resolves the deep link and starts the resolved activity. <br/>
 * -- Sends Err Response based on user auth status  <br/>
 * Logs Errors.
 */
public class PaySplashScreenActivity extends BindingActivity {

    /**
     * Only passed to startActivityForResult; onActivityResult does not check it.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * One shared Gson instance both parses the caller's "data" JSON and serializes error responses
     * and envelopes.
     */
    private static final Gson gson = new Gson();

    @Inject UserProfileManager userProfileService;
    @Inject @Named("collectionsService") CollectionManager collectionsService;
    @Inject @Named("userAuthManager") UserAuthManager userAuthManager;
    @Inject DeepLinkIntentResolver deepLinkingResolver;
    @Inject GatekeeperManager gatekeeperService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        timber.log.Timber.d("Themes: User is trying an app to app payment");
        super.onCreate(savedInstanceState);
        ZetaApplication.getComponent(this).inject(this);
        startAppToAppFlow();
    }

    private void startAppToAppFlow() {
        String uri = getIntent().getDataString();
        Bundle bundle = getIntent().getExtras();
        // The session is checked first, so a signed-out user never reaches deep-link resolution.
        if (!userAuthManager.isSessionReady()) {
            //Auth failure. User is not logged in.
            timber.log.Timber.d("Themes: App to app failed as user is not signed in ");
            finishWithAuthError(bundle, DeclineDetails.ErrorCode.USER_NOT_LOGGED_IN);
            return;
        }
        Intent intent = deepLinkingResolver.resolveDeepLink(this, uri);
        if (intent == null) {
            //Unsupported version error.
            timber.log.Timber.d("Themes: Tried starting app to app, but intent resolution failed");
            finishWithAuthError(bundle, DeclineDetails.ErrorCode.UNSUPPORTED_VERSION);
            return;
        }
        // The caller's extras, including its "data" JSON, are copied onto the resolved intent so
        // the target screen receives the original request.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        timber.log.Timber.d("Themes: Starting app to app activity");
        startActivityForResult(intent, REQUEST_CODE);
    }


    private void finishWithAuthError(Bundle bundle, DeclineDetails.ErrorCode errorCode) {
        // request stays null when there are no extras or when "data" does not parse. The nested
        // conditionals then pass null for the request ID and certificate ID instead of failing.
        AppToAppPaymentRequest request = null;
        if (bundle != null) {
            try {
                request = gson.fromJson(bundle.getString("data"),
                        AppToAppPaymentRequest.class);
            } catch (JsonParseException je) {
                timber.log.Timber.v(je, "Invalid Json");
            }
        }

        // Fields in order: version "1.0", the caller's request ID, certificate ID, numeric error
        // code as text, and its description.
        DeclineDetails errorResponse = new DeclineDetails(
                "1.0",
                request == null ? null : request.request == null ? null : request.request.requestId,
                request == null || request.certificate == null ? null : request.certificate.getCertID(),
                String.valueOf(errorCode.getErrorCode()),
                errorCode.getErrorDescription());
        // The decline is recorded before the result is set, so every failed attempt is stored even
        // though the caller receives only the JSON.
        saveAppToAppPayment(request, errorResponse);
        Intent intent = new Intent();
        intent.putExtra("data", gson.toJson(errorResponse));
        // The caller receives RESULT_CANCELED with the serialized DeclineDetails under "data".
        setResult(RESULT_CANCELED, intent);
        UiUtils.showShortToast(this, "Authorization failed");
        finish();
    }

    private void saveAppToAppPayment(AppToAppPaymentRequest request, DeclineDetails error) {
        RequestBuilder builder = new RequestBuilder();
        builder.withRequest(request);
        builder.withErrorResponse(error);
        RequestEnvelope requestEnvelope = builder.build();
        // The stream name ends with the access token when a session is ready, and with "0"
        // otherwise. In the signed-out path it is therefore "apptoapp_payments_0".
        String stream = "apptoapp_payments_" + (userAuthManager.isSessionReady() ? userAuthManager.getAccessToken()
                : "0");
        collectionsService.submitItem(stream, requestEnvelope.getRequestId(),
                gson.toJsonTree(requestEnvelope).getAsJsonObject());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /* Passes the result of the started activity back to the calling app */
        setResult(resultCode, data);
        // Finishing right after relaying the result closes this screen, since it exists only to
        // bridge the two apps.
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the same multi-display warning as the other payment screens, on every resume.
        if (DialogUtils.getDisplays(this).length > 1) { // more than one display present
            DialogUtils.showCarefulAlert(this);
        }
    }
}
