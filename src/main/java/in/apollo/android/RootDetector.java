/*
 * Decides whether the device should be treated as intact, using RootBeer first and SafetyNet
 * attestation second. Remote config key "app_root_check" controls the check: "NONE" turns it off
 * through isRootCheckEnabled, while "CTS" and "BASIC" choose how strict the attestation verdict
 * is. checkDeviceIntegrity returns a future that is resolved either on the spot or by the
 * attestation task's listeners. Whether Play services is available is read once, in the
 * constructor.
 */
package in.apollo.android;

import android.content.Context;
import android.util.Base64;

import com.nimbusds.jose.JWSObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scottyab.rootbeer.RootBeer;

import in.apollo.android.n.SafetyNetAttestation;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;

import java.text.ParseException;
import java.util.UUID;

import javax.inject.Named;

public class RootDetector {

    public static final String NAMED_GOOGLE_API_KEY = "googleApiKey";
    /**
     * A single remote config key is read for both the on/off switch and the attestation mode, so
     * changing its values affects both.
     */
    private static final String KEY_REMOTE_CONFIG_ROOT_CHECK_STATE = "app_root_check";
    private static final Gson gson = new Gson();

    private final Context context;
    private final String googleApiKey;
    private final RemoteConfigManager remoteConfigService;
    /**
     * Cached at construction, so Play services becoming available later does not change this
     * value.
     */
    private final boolean isGooglePlayServicesAvailable;
    private final RootBeer rootBeer;

    public RootDetector(Context context,
                        @Named(NAMED_GOOGLE_API_KEY) String key,
                        RemoteConfigManager remoteConfigService) {
        this.context = context;
        googleApiKey = key;
        this.remoteConfigService = remoteConfigService;
        isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        rootBeer = new RootBeer(context);
    }

    public boolean isRootCheckEnabled() {
        // The comparison ignores case, so "none" or "None" also turns the check off. Any other
        // value, including "CTS", "BASIC" or an unknown string, counts as enabled.
        return !remoteConfigService.getConfigValue(KEY_REMOTE_CONFIG_ROOT_CHECK_STATE)
                .equalsIgnoreCase("NONE");
    }

    /**
     * The future is true when the device passes, false when attestation fails the chosen mode, and
     * exceptional on any error. This method does not consult isRootCheckEnabled.
     */
    public ListenableFuture<Boolean> checkDeviceIntegrity() {
        SettableFuture<Boolean> future = SettableFuture.create();

        // When RootBeer finds no root without its BusyBox check, the device passes at once and no
        // attestation request is made.
        if (!rootBeer.isRootedWithoutBusyBoxCheck()) {
            future.set(true);
        } else if (!isGooglePlayServicesAvailable) {
            future.setException(new UnsupportedOperationException("Google play services is not available"));
        } else {
            // A fresh random nonce for each call lets the response be matched to this request
            // below.
            String nonce = UUID.randomUUID().toString();
            // The nonce's bytes are sent together with the API key injected under "googleApiKey".
            Task<SafetyNetApi.AttestationResponse> safetyNetResult = SafetyNet.getClient(context)
                    .attest(nonce.getBytes(), googleApiKey)
                    .addOnSuccessListener(response -> {
                        JWSObject jws;

                        try {
                            // A parse failure, a null payload, invalid JSON or another request's
                            // nonce each fail the future and return. The mode checks below run only
                            // on a parsed result of this request.
                            jws = JWSObject.parse(response.getJwsResult());
                        } catch (ParseException ex) {
                            timber.log.Timber.w(ex, "Unable to decode JWS response");
                            future.setException(ex);
                            return;
                        }

                        if (jws.getPayload() == null) {
                            future.setException(new NullPointerException("Response payload from safety net is null"));
                            return;
                        }

                        SafetyNetAttestation result;
                        try {
                            result = gson.fromJson(jws.getPayload().toString(),
                                    SafetyNetAttestation.class);
                        } catch (JsonSyntaxException ex) {
                            timber.log.Timber.w(ex, "Safety net response is invalid");
                            future.setException(ex);
                            return;
                        }

                        // The payload carries the request's nonce Base64-encoded.
                        if (!Base64.encodeToString(nonce.getBytes(), Base64.NO_WRAP).equals(result.getNonce())) {
                            // A mismatch fails the future rather than returning false, so a reused
                            // response never counts as a verdict.
                            future.setException(new IllegalStateException("Safety net response nonce does not match the request"));
                            return;
                        }

                        // The config value is read again at response time, so a change made while
                        // attestation was running takes effect.
                        boolean basicDeviceIntegrity = remoteConfigService
                                .getConfigValue(KEY_REMOTE_CONFIG_ROOT_CHECK_STATE)
                                .equalsIgnoreCase("BASIC");

                        // "CTS" requires both basic integrity and a CTS profile match, while
                        // "BASIC" requires basic integrity alone. Example: basicIntegrity true
                        // with ctsProfileMatch false gives false under "CTS" and true under
                        // "BASIC".
                        if (remoteConfigService.getConfigValue(KEY_REMOTE_CONFIG_ROOT_CHECK_STATE)
                                .equalsIgnoreCase("CTS")) {
                            future.set(result.isBasicIntegrity() && result.isCtsProfileMatch());
                        } else if (basicDeviceIntegrity) {
                            future.set(result.isBasicIntegrity());
                        } else {
                            // Any other mode, such as "NONE" or an unrecognised value, passes the
                            // device even when it was flagged.
                            future.set(true);
                        }
                    });

            // Attach the failure listener so that a failed attestation task completes the same
            // future exceptionally instead of leaving it pending.
            safetyNetResult.addOnFailureListener(ExceptionForwarder.create(future));
        }

        return future;
    }

    public boolean isDeviceRooted() {
        // Uses RootBeer's variant that includes the BusyBox check, unlike checkDeviceIntegrity, so
        // the two methods can disagree on the same device.
        return rootBeer.isRootedWithBusyBoxCheck();
    }
}
