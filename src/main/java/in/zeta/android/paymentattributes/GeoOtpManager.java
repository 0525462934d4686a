/*
 * Supplies a code to show for payment: either a location-bound geo OTP from the wallet service, or
 * an offline code built from an HOTP plus the encoded short address. scheduleGeoOtpFetch queues
 * fetchGeoOtp on the bgpool thread pool. fetchGeoOtp calls addLocationRule with the current
 * location, and handleGeoOtpResult stores any unexpired GeoInfo in the volatile geoCode field,
 * which isGeoOtpAvailable and getOtpCode read. Without a location the fetch reschedules itself 60
 * s later, and an already-expired result triggers an immediate refetch. The scheduling and the geo
 * path of getOtpCode check the same gatekeeper flag, while super-card PINs come from a separate
 * HOTP whose expiry ends at a 120 s step boundary.
 */
package in.zeta.android.paymentattributes;

import android.location.Location;
import android.util.Pair;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.address.AddressAllocationResponse;
import in.zeta.android.address.ShortAddressCodec;
import in.zeta.android.address.ShortAddressManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.authorization.response.AuthorizationRuleResponse;
import in.zeta.apollo.authorization.response.AuthorizationRuleResponse.GeoInfo;

import logging.core.Logger;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class GeoOtpManager {

    /**
     * Milliseconds. In getSuperCardPin, when less than this remains in the current step, the OTP
     * is computed for time + 20 000, which lands in the next step.
     */
    public static final long OFFLINE_OTP_INTERVAL_BUFFER = 20000;
    private static final long EXPIRY_TIME_IN_SECONDS = 120;
    private static final int SUPER_CODE_OTP_LENGTH = 4;
    /**
     * isGeoOtpAvailable rejects a stored geo OTP with less than 30 000 ms left before its
     * expiresAt.
     */
    private static final long GEO_OTP_MIN_DISPLAY_DURATION = 30 * 1000;
    /**
     * Delay before another geo OTP fetch is tried when no location is available.
     */
    private static final long GEO_OTP_REFRESH_INTERVAL = 60 * 1000;
    /**
     * Step length in ms for every generateHotp call here, the offset added to server time for
     * addLocationRule's last argument, and the modulus in getSuperCardPin.
     */
    private static final long OTP_TIME_STEP_IN_MS = 120000;
    private ShortAddressManager addressAllocationService;

    @Named("serverStateManager")
    private ServerTimeStore serverStateManager;

    private GatekeeperManager gatekeeperService;
    private WalletManager walletService;
    private WalletAuth walletAuthService;
    private LocationServiceManager locationServiceManager;
    private ThreadPoolService threadPoolService;
    /**
     * Written on the fetch path, which runs on the thread pool, and read by the public getters.
     * Readers copy it to a local first, so a concurrent clear between the null check and the use
     * can't hand them null.
     */
    private volatile GeoInfo geoCode;
    /**
     * Last addLocationRule request. It is reused while still pending, so overlapping fetches share
     * one request instead of starting another.
     */
    private ListenableFuture<AuthorizationRuleResponse> getOtpFuture;

    @Inject
    public GeoOtpManager(ShortAddressManager addressAllocationService, @Named("serverStateManager") ServerTimeStore serverStateManager, GatekeeperManager gatekeeperService, WalletManager walletService, WalletAuth walletAuthService, LocationServiceManager locationServiceManager, @Named("bgpool") ThreadPoolService threadPoolService) {
        this.addressAllocationService = addressAllocationService;
        this.serverStateManager = serverStateManager;
        this.gatekeeperService = gatekeeperService;
        this.walletService = walletService;
        this.walletAuthService = walletAuthService;
        this.locationServiceManager = locationServiceManager;
        this.threadPoolService = threadPoolService;
    }

    public boolean isGeoOtpAvailable() {
        // Read the volatile field once, so the null check and the expiry math see the same object.
        GeoInfo geoCode = this.geoCode;
        if (geoCode == null) {
            Logger.debug("No geoOtp is present locally");
            return false;
        }
        // expiresAt is parsed as ms on the server clock. For example, expiresAt = now + 45 000
        // leaves 45 000 ≥ 30 000 and returns true, while now + 20 000 returns false. A non-numeric
        // value throws NumberFormatException.
        long timeToExpiry = Long.parseLong(geoCode.getExpiresAt()) - serverStateManager.getServerTime();
        if (timeToExpiry < GEO_OTP_MIN_DISPLAY_DURATION) {
            Logger.debug("The geoOtp expires in less than 30 seconds, skipping showing it");
            return false;
        }
        Logger.debug("Valid geo-otp is present");
        return true;
    }

    /**
     * A null result or a missing GeoInfo leaves geoCode as fetchGeoOtp left it (null) and
     * schedules no further fetch.
     */
    private void handleGeoOtpResult(AuthorizationRuleResponse result) {
        if (result == null) {
            Logger.debug("Result: " + result);
        } else {
            GeoInfo geoCode = result.getGeoInfo();
            if (geoCode == null) {
                Logger.debug("GeoCode is null");
            } else {
                long expiryInMillis = Long.parseLong(geoCode.getExpiresAt());
                if (expiryInMillis < serverStateManager.getServerTime()) {
                    Logger.debug("Geocode received is already expired");
                    // An expired code leads to a refetch with no delay, still subject to the
                    // gatekeeper flag.
                    scheduleGeoOtpFetch(0L);
                } else {
                    this.geoCode = geoCode;
                }
            }
        }
    }

    /**
     * When the gatekeeper flag is off, nothing is scheduled, so neither the first fetch nor any
     * retry runs.
     */
    public void scheduleGeoOtpFetch(long delayMillis) {
        boolean isGeoOtpFromWalletEnabled = gatekeeperService.getGkValue("android_enable_geo_otp_from_wallet_v1", true);
        if (isGeoOtpFromWalletEnabled) {
            threadPoolService.schedule(this::fetchGeoOtp, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public boolean canShowOtp() {
        // True if the offline path is possible (a short address and a wallet secret both exist) or
        // a geo OTP with at least 30 s left is stored; the gatekeeper flag is not read here.
        return (addressAllocationService.getShortAddress() != null && walletAuthService.hasSecret()) || isGeoOtpAvailable();
    }

    public ListenableFuture<String> getOtpCode() {
        boolean isGeoOtpFromWalletEnabled = gatekeeperService.getGkValue("android_enable_geo_otp_from_wallet_v1", true);
        if (isGeoOtpFromWalletEnabled) {
            Logger.debug("Trying to show geo otp code");
            if (isGeoOtpAvailable()) {
                // Read again into a local, because the field can be cleared between
                // isGeoOtpAvailable and this line.
                GeoInfo currentGeoCode = geoCode;
                if (currentGeoCode != null) {
                    return Futures.immediateFuture(currentGeoCode.getGeoCode());
                }
            }
        }
        // Fallback to the offline code for the current server time and the short address. It fails
        // at once without an address, and getOfflineTxnCode also fails without a wallet secret.
        if (hasAddress()) {
            return getOfflineTxnCode(serverStateManager.getServerTime(), getAddress().address);
        }
        return Futures.immediateFailedFuture(new IllegalStateException("Can't get valid address"));
    }

    private void fetchGeoOtp() {
        // No location yet: retry in 60 s and keep any geo OTP already stored.
        if (locationServiceManager == null || locationServiceManager.getCurrentLocation() == null) {
            scheduleRefresh();
            return;
        }

        // From here on the stored code is dropped before the request, so isGeoOtpAvailable reports
        // false until a fresh, unexpired result arrives.
        geoCode = null;
        Location location = locationServiceManager.getCurrentLocation();
        // The location is read a second time and can be null here; in that case no retry is
        // scheduled.
        if (location == null) {
            Logger.warn("Couldn't make geo-otp call as location is null");
            return;
        }

        if (getOtpFuture == null || getOtpFuture.isDone()) {
            // The rule gets EXPIRY_TIME_IN_SECONDS (120) and server time plus one step (120 000
            // ms).
            getOtpFuture = walletAuthService.addLocationRule(
                    location,
                    200000L,
                    EXPIRY_TIME_IN_SECONDS,
                    serverStateManager.getServerTime() + OTP_TIME_STEP_IN_MS);
        }

        // Each fetch adds its own callback, so a reused pending request can call
        // handleGeoOtpResult once per fetch. A failure or timeout is only logged and schedules
        // nothing.
        Futures.addCallback(FutureTimeouts.withTimeout(getOtpFuture), new FutureCallback<AuthorizationRuleResponse>() {
            @Override
            public void onSuccess(AuthorizationRuleResponse result) {
                Logger.debug("Get otp call succeeded: " + result);
                handleGeoOtpResult(result);
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.error(t, "Get otp call failed");
            }
        });
    }

    /**
     * The result is the HOTP (length 4, "addressAllocator" key) followed by
     * ShortAddressCodec.encode(otp, offlineId); for example, otp "1234" with encoding "XYZ" gives
     * "1234XYZ". A null OTP becomes a null code, not a failure.
     */
    public ListenableFuture<String> getOfflineTxnCode(final long time, final String offlineId) {
        if (!walletAuthService.hasSecret()) {
            return Futures.immediateFailedFuture(new IllegalStateException("auto auth not done, can't calc off txn code"));
        }
        ListenableFuture<String> hotpFuture = walletService.generateHotp(4, time, OTP_TIME_STEP_IN_MS, "addressAllocator");
        return Futures.transform(hotpFuture, new Function<String, String>() {
            @Override
            public String apply(String otp) {
                if (otp == null) {
                    return null;
                }
                return otp + ShortAddressCodec.encode(otp, offlineId);
            }
        });
    }

    /**
     * Same generation as the offline code, but with the "superCard" key and no address suffix. It
     * fails fast without a wallet secret.
     */
    public ListenableFuture<String> getSuperOtp(long time) {
        if (!walletAuthService.hasSecret()) {
            return Futures.immediateFailedFuture(new IllegalStateException("auto auth not done, can't calc super otp"));
        }
        return walletService.generateHotp(SUPER_CODE_OTP_LENGTH, time, OTP_TIME_STEP_IN_MS, "superCard");
    }

    /**
     * Delayed (60 s) geo OTP fetch; fetchGeoOtp also uses it when there is no location.
     */
    public void scheduleRefresh() {
        scheduleGeoOtpFetch(GEO_OTP_REFRESH_INTERVAL);
    }

    public GeoInfo getGeoCode() {
        return geoCode;
    }

    public void clearGeoCode() {
        // isGeoOtpAvailable reports false until the next successful fetch stores a code.
        geoCode = null;
    }

    public boolean hasAddress() {
        return addressAllocationService.getShortAddress() != null;
    }

    public AddressAllocationResponse getAddress() {
        return addressAllocationService.getShortAddress();
    }

    public ListenableFuture<Pair<String, Long>> getSuperCardPin() {
        if (!walletAuthService.hasSecret()) {
            return Futures.immediateFailedFuture(new Exception("Auto auth setup is not yet done"));
        }

        SettableFuture<Pair<String, Long>> superCardPinDetails;
        ListenableFuture<String> otpFuture;
        final long time = serverStateManager.getServerTime();

        // Time left in the current step. For example, time = 250 000 gives 250 000 % 120 000 = 10
        // 000, so 110 000 ms are left.
        long timeIntervalToNextOtpGeneration = OTP_TIME_STEP_IN_MS - (time % OTP_TIME_STEP_IN_MS);

        // Close to the end of the current time step, use the next step's OTP instead
        if (timeIntervalToNextOtpGeneration < OFFLINE_OTP_INTERVAL_BUFFER) {
            // For example, time = 355 000 leaves 5 000 < 20 000, so the OTP is computed for 375
            // 000 and the interval becomes 125 000, giving an expiry of 480 000, the end of the
            // next step.
            otpFuture = getSuperOtp(time + OFFLINE_OTP_INTERVAL_BUFFER);
            timeIntervalToNextOtpGeneration += OTP_TIME_STEP_IN_MS;
        } else {
            otpFuture = getSuperOtp(time);
        }

        superCardPinDetails = SettableFuture.create();

        // Copied to a final local so the anonymous callback can capture it.
        final long finalTimeIntervalToNextOtpGeneration = timeIntervalToNextOtpGeneration;
        Futures.addCallback(otpFuture, new FutureCallback<String>() {
            @Override
            public void onSuccess(String pin) {
                if (StringHelper.isBlank(pin)) {
                    // A PIN that StringHelper.isBlank flags completes the result as a failure
                    // instead of a value.
                    superCardPinDetails.setException(new Exception("Empty or Null Pin"));
                } else {
                    // Expiry is counted from server time when the PIN was requested, so it ends at
                    // the step boundary.
                    superCardPinDetails.set(new Pair<>(pin, time + finalTimeIntervalToNextOtpGeneration));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                superCardPinDetails.setException(throwable);
            }
        });

        return superCardPinDetails;
    }
}
