/*
 * Drives an ACS OTP round trip: it shows pushed OTP requests to the user and later signs and
 * submits the OTP the user enters. The constructor registers a push listener keyed by
 * AcsRequestOtp.TYPE. Each message is logged to analytics, turned into an Intent by
 * AcsUiConnector, and either launched or posted as a notification. requestOtp signs an OtpRequest
 * through the Signatory and the UserAuthManager session, then hands it to AcsClient for the
 * matching card network.
 */
package in.zeta.android.acs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.push.PushMessageListener;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Named;

/**
 * Controls one complete round-trip of ACS request to OTP submission.
 */
public class AcsRequestHandler {

	/** Context to use for various purposes. */
	private final Context context;

	private final AcsClient acsClient;

	/** Service to determine authority for signing messages. */
	@Named("signingAuthority")
	private final Signatory signingAuthority;

	/** Service to store and retrieve session information for the current user. */
	@Named("userAuthManager")
	private final UserAuthManager userAuthManager;

	private final AcsUiConnector acsUiConnector;

	private final AnalyticsTracker zetaAnalyticsManager;

	public AcsRequestHandler(Context context, AcsClient acsClient,
	                         @Named("signingAuthority") Signatory signingAuthority,
	                         @Named("userAuthManager") UserAuthManager userAuthManager,
	                         AcsUiConnector acsUiNotifier,
	                         @Named("pushMessageHandler") PushMessageHandler pushMessageHandler,
	                         final NotificationDisplayer notificationService,
	                         final GatekeeperManager gatekeeperService,
	                         final AnalyticsTracker zetaAnalyticsManager) {
		this.context = context;
		this.acsUiConnector = acsUiNotifier;
		this.acsClient = acsClient;
		this.signingAuthority = signingAuthority;
		this.userAuthManager = userAuthManager;
		this.zetaAnalyticsManager = zetaAnalyticsManager;
		pushMessageHandler.addListener(new PushMessageListener<AcsRequestOtp>(AcsRequestOtp.class) {
			@Override
			public String getKey() {
				return AcsRequestOtp.TYPE;
			}

			@Override
			protected void onMessageWithId(String from, String id, AcsRequestOtp action, JsonElement jsonElement, String source) {
				Bundle eventParams = new Bundle();
				eventParams.putString("source", source);
				eventParams.putString("transactionID", action.getTransactionId());
				zetaAnalyticsManager.logEvent("Swipe2Pay_Received", eventParams);
				Intent otpIntent = acsUiConnector.createIntent(context, gatekeeperService, action);
				// The activity opens only when the screen is on and the gate, false by default, is
				// enabled. Otherwise a notification keyed by the push id is shown, and only this
				// path logs Swipe2Pay_Presented.
				if (isScreenOn() &&
						gatekeeperService.getGkValue("android_show_swipe_to_pay_acs", false)) {
					context.startActivity(otpIntent);
				} else {
					notificationService.showDefaultNotification(id, otpIntent);
					eventParams.remove("channel");
					zetaAnalyticsManager.logEvent("Swipe2Pay_Presented",
							eventParams);
				}
			}
		});
	}

	/**
	 * Read at message time, so the same push may open the activity or a notification depending on
	 * screen state.
	 */
	private boolean isScreenOn() {
		PowerManager powerManager = (PowerManager) context.getSystemService(
				Context.POWER_SERVICE);
		return powerManager.isScreenOn();
	}

	public void start() {
	}

	public ListenableFuture<Void> requestOtp(String transactionId, final String network, String otp) {
		final AcsClient.OtpRequest request = new AcsClient.OtpRequest(transactionId, otp);
		// The unsigned request's bytes are signed first; the token and client session id are then
		// written into the same request. If signing fails, the returned future fails and nothing
		// is submitted.
		ListenableFuture<String> sessionFuture = signingAuthority.signData(request.toBytes());
		return Futures.transformAsync(sessionFuture, new AsyncFunction<String, Void>() {
			@Override
			public ListenableFuture<Void> apply(String sessionToken) throws Exception {
				request.sign(userAuthManager.getClientSessionId(), sessionToken);
				// Switching on a null String throws NullPointerException, so a missing network is
				// sent to Mastercard here.
				if (network == null) {
					return acsClient.submitOtp(request);
				}
				switch (network) {
					// The match is exact and case-sensitive: "RUPAY" uses the RuPay endpoint,
					// while "RuPay" or any other value falls through to Mastercard.
					case AcsRequestOtp.CARD_NETWORK_NAME_RUPAY:
						return acsClient.submitRupayOtp(request);
					default:
						return acsClient.submitOtp(request);
				}
			}
		});
	}
}
