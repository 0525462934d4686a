/*
 * Links SwipeToPay push messages to the UI and signs and submits OTPs. The constructor registers a
 * push listener for PwzPayload messages; each message becomes an activity intent built by the UI
 * connector, which is started at once if the screen is on and otherwise shown as a notification.
 * payWithZeta builds an OTP request and has the signing authority sign its bytes asynchronously.
 * It then attaches the client session id and the signature, and only then submits the request
 * through the client, returning one combined future.
 */
package in.zeta.android.pwz;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.push.PushMessageListener;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Named;

/**
 * Provides entry points for Pay with Zeta module.
 */
public class PayWithZetaManager {
    @Named("signingAuthority") private final Signatory signingAuthority;
    @Named("userAuthManager") private final UserAuthManager userAuthManager;
    private final PayWithZetaClient payWithZetaClient;
    private final PayWithZetaUiConnector payWithZetaUiConnector;
    private final Context context;

    /**
     * Initialize PayWithZetaManager. Use the provided client to send OTP to the backend.
     */
    public PayWithZetaManager(Context context,
                              PayWithZetaClient payWithZetaClient,
                              @Named("signingAuthority") Signatory signingAuthority,
                              @Named("userAuthManager") UserAuthManager userAuthManager,
                              PayWithZetaUiConnector payWithZetaUiConnector,
                              @Named("pushMessageHandler") PushMessageHandler pushMessageHandler,
                              final NotificationDisplayer notificationService,
                              final GatekeeperManager gatekeeperService) {
        this.context = context;
        this.payWithZetaUiConnector = payWithZetaUiConnector;
        this.payWithZetaClient = payWithZetaClient;
        this.signingAuthority = signingAuthority;
        this.userAuthManager = userAuthManager;

        // Registered once per manager; messages are matched by the key returned below and parsed
        // into PwzPayload.
        pushMessageHandler.addListener(new PushMessageListener<PwzPayload>(PwzPayload.class) {
            @Override public String getKey() {
                return PwzPayload.TYPE;
            }

            @Override protected void onMessage(String pushMessageId, String notificationId, PwzPayload pushPayload, JsonElement jsonElement) {
                Intent swipeToPayActivityIntent =
                    PayWithZetaManager.this.payWithZetaUiConnector.createIntent(context, gatekeeperService, pushPayload);
                // With the screen on the activity opens directly; otherwise the same intent is
                // shown as a notification under the push's notification id.
                if (isScreenOn()) {
                    context.startActivity(swipeToPayActivityIntent);
                } else {
                    notificationService.showDefaultNotification(notificationId, swipeToPayActivityIntent);
                }
            }
        });
    }

    private boolean isScreenOn() {
        // PowerManager.isScreenOn reports whether the display is interactive, not whether the
        // device is unlocked.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    public void initialize() {
    }

    /**
     * Entry point for pay with zeta module.
     * <p/>
     * Signs the OTP request and submits it to the backend.
     * @return a listenable future that completes on success or failure
     */
    public ListenableFuture<Void> payWithZeta(final String paymentRequestId,
                               final String merchantId,
                               final String otp) {
        // The request is built before signing, so the bytes passed to signData are those of the
        // still-unsigned request.
        final PayWithZetaClient.OtpRequest request =
            new PayWithZetaClient.OtpRequest(paymentRequestId, merchantId, otp);
        return Futures.transformAsync(
            signingAuthority.signData(request.toBytes()),
            new AsyncFunction<String, Void>() {
                @Override
                public ListenableFuture<Void> apply(String signature) throws Exception {
                    // Runs only after signing succeeds; a signing failure goes straight to the
                    // returned future and nothing is sent.
                    request.sign(
                        userAuthManager.getClientSessionId(), signature);
                    // The returned future finishes when the backend call does, so callers see both
                    // signing and submission failures through one future.
                    return payWithZetaClient.submitOtp(request);
                }
            });
    }
}
