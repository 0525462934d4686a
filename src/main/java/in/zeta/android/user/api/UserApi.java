/*
 * Exposes user-service calls as futures: each public method builds a small request object and
 * hands it to the matching UserService method, filling in the user id from the injected
 * UserAuthManager for calls about the current user. The UserService implementation is produced
 * once in the constructor by DoorFactory.create from the HandyDoor, and the @DoorApi endpoint and
 * version are attached to that interface. The response classes are field holders keyed by
 * @SerializedName, and KycResponse also keeps the raw JSON it receives through onJson. No call
 * waits on another, so callers compose the returned futures themselves.
 */
package in.zeta.android.user.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.user.model.PublicKeyRequest;
import in.zeta.android.user.model.UserProfile;
import in.zeta.apollo.i.SignatoryClient;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.door.Identifiable;
import in.zeta.apollo.door.JsonCallback;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.door.api.DoorApi;
import in.zeta.apollo.door.api.DoorFactory;
import in.zeta.apollo.door.api.Route;
import in.zeta.apollo.signatory.model.Certificate;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class UserApi implements SignatoryClient {
    private static final String ENDPOINT = "user.service.example";
    private static final String VERSION = "0.1";

    private final UserService api;

    @Named("userAuthManager")
    private final UserAuthManager userAuthManager;

    @Inject
    public UserApi(@Named("handyDoor") HandyDoor handyDoor,
                   @Named("userAuthManager") UserAuthManager userAuthManager) {
        this.userAuthManager = userAuthManager;
        // Built once here and reused by every call; the interface's annotations, not this class,
        // carry the endpoint, version and route name.
        this.api = DoorFactory.create(UserService.class, handyDoor);
    }

    public ListenableFuture<UserProfile> fetchProfile(String userJid) {
        // The request's id is "GetUserProfile_" plus the jid, so fetching "abc" yields the id
        // "GetUserProfile_abc".
        UserProfileRequest request = new UserProfileRequest(userJid);
        return api.getProfile(request);
    }

    /**
     * Sends the certificate to the user service through addPublicKey.
     *
     * @param certificate the certificate to add
     * @return the {@link Certificate} returned by the service
     */
    @Override
    public ListenableFuture<Certificate> sign(Certificate certificate) {
        // Satisfies SignatoryClient by wrapping the certificate so that it serializes under the
        // "certificate" key.
        PublicKeyRequest request = new PublicKeyRequest(certificate);
        return api.addPublicKey(request);
    }

    /**
     * Requests a shop id for the current user at the given location
     *
     * @param latitude latitude of the user
     * @param longitude longitude of the user
     * @return a future with the assigned shop id
     */
    public ListenableFuture<ShopIdResponse> assignShop(double latitude, double longitude) {
        // The user id is read from userAuthManager on each call rather than stored in this object.
        AssignShopRequest request = new AssignShopRequest(userAuthManager.getUserId(), latitude, longitude, "");
        return api.assignShopId(request);
    }

    /**
     * Fetches the KYC information through the deprecated getKyc call; prefer {@link #getKycV2()}.
     *
     * @return a future with the KYC response
     */
    public ListenableFuture<KycResponse> getKyc() {
        // This goes through the deprecated getKyc route. getKycV2 sends the same request to
        // the getKycV2 route.
        KycRequest request = new KycRequest(userAuthManager.getUserId());
        return api.getKyc(request);
    }

    /**
     * Get the list of completed KYCs with the model encapsulating both the resultant kyc state
     * and individual kyc information
     *
     * @return a future with the KYC response
     */
    public ListenableFuture<KycResponse> getKycV2() {
        // Both KYC methods build an identical KycRequest, so their requests share one id; only the
        // UserService method differs.
        KycRequest request = new KycRequest(userAuthManager.getUserId());
        return api.getKycV2(request);
    }

    /**
     * Sends the user id under "userID", and getId gives "GetKyc_" plus the id, so user "u1" gets
     * "GetKyc_u1".
     */
    private class KycRequest implements Identifiable {
        @SerializedName("userID")
        final String userId;

        KycRequest(String userId) {
            this.userId = userId;
        }

        @Override
        public String getId() {
            return "GetKyc_" + userId;
        }
    }

    /**
     * Holds KYC results under the response's JSON keys, plus the raw payload handed to onJson;
     * Gson skips static fields, so the state lists are never filled from a response.
     */
    public static class KycResponse implements JsonCallback {
        public static final String PREFIX_EXPIRED = "EXPIRED";
        public static final String PREFIX_SHORTFALL = "SHORTFALL";
        /**
         * Every entry starts with PREFIX_SHORTFALL or PREFIX_EXPIRED; Arrays.asList lists are
         * fixed-size, so add or remove throws UnsupportedOperationException.
         */
        public static List<String> INVALID_KYC_STATES =
                Arrays.asList("SHORTFALL_NON_CORP", "SHORTFALL_CORP", "EXPIRED_NON_CORP", "EXPIRED_CORP");
        public static List<String> VALID_KYC_STATES =
                Arrays.asList("AADHAAR_OTP", "AADHAAR_BIOMETRIC", "PAPER");
        @SerializedName("ifiKycMap")
        Map<String, String> ifiKycMap;
        @SerializedName("effectiveKycStates")
        Map<String, String> effectiveKycStatesMap;
        @SerializedName("kycInfos")
        List<KycInfo> kycInfoList;
        private JsonElement originalPayload;

        public Map<String, String> getIfiKycMap() {
            return ifiKycMap;
        }

        public Map<String, String> getEffectiveKycStatesMap() {
            return effectiveKycStatesMap;
        }

        public List<KycInfo> getKycInfoList() {
            return kycInfoList;
        }

        public JsonElement getOriginalPayload() {
            return originalPayload;
        }

        @Override
        public void onJson(final JsonElement originalPayload) {
            // Keeps the element this response came from so getOriginalPayload can return it; this
            // is the only place the field is set.
            this.originalPayload = originalPayload;
        }
    }

    /**
     * Carries only the "shopID" value of the reply.
     */
    public class ShopIdResponse {
        @SerializedName("shopID")
        private String shopId;

        public String getShopId() {
            return shopId;
        }
    }

    private class AssignShopRequest {
        @SerializedName("userID")
        private final String userId;
        @SerializedName("latitude")
        private final double latitude;
        @SerializedName("longitude")
        private final double longitude;
        @SerializedName("shopType")
        private final String shopType;

        public AssignShopRequest(final String userId, final double latitude, final double longitude,
                                 final String shopType) {
            this.userId = userId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.shopType = shopType;
        }
    }

    /**
     * One entry of the "kycInfos" list: kycType and kycDone use their Java names as JSON keys,
     * while ifiId comes from "ifiID".
     */
    public static class KycInfo {
        public String kycType;
        public boolean kycDone;
        @SerializedName("ifiID")
        public long ifiId;
    }

    /**
     * Unlike KycRequest, this class is static, so it holds no reference to the enclosing UserApi.
     */
    private static class UserProfileRequest implements Identifiable {
        @SerializedName("userJID")
        private final String userJid;

        public UserProfileRequest(String userJid) {
            this.userJid = userJid;
        }

        @Override
        public String getId() {
            return "GetUserProfile_" + userJid;
        }
    }

    @DoorApi(baseEndpoint = ENDPOINT, version = VERSION)
    private interface UserService {

        ListenableFuture<UserProfile> getProfile(UserProfileRequest request);

        ListenableFuture<Certificate> addPublicKey(PublicKeyRequest request);

        @Route(name = "assignShopID")
        ListenableFuture<ShopIdResponse> assignShopId(AssignShopRequest request);

        @Deprecated
        ListenableFuture<KycResponse> getKyc(KycRequest request);

        ListenableFuture<KycResponse> getKycV2(KycRequest request);
    }
}
