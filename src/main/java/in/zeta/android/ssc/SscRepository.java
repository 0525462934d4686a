/*
 * Sits between app code and the wallet client: before most calls it checks the user session, fills
 * request objects from the auth manager, the client info generator and injected app details, and
 * forwards them to SscClient, returning its future. A failed session check comes back as an
 * already-failed future, not a thrown exception, so callers handle every outcome through the
 * future. The nested classes are the config response and the request bodies used by getIfiConfig
 * and getPaymentInstruments.
 */
package in.zeta.android.ssc;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.uainfo.UAInfo;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.door.Identifiable;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class SscRepository {

    private final SscClient sscClient;

    @Named("userAuthManager")
    private final UserAuthManager userAuthManager;

    @Named("uaInfoGenerator")
    private final UAInfoProvider uaInfoGenerator;

    /**
     * OS name and app version are sent only in the config request.
     */
    private final String appVersion;
    private final String osName;
    final GatekeeperManager gatekeeperService;
    final SscWalletRepository sscProteusClient;

    @Named("appId")
    private String appId;

    @Inject
    public SscRepository(
            SscClient sscClient,
            @Named("userAuthManager") UserAuthManager userAuthManager,
            @Named("uaInfoGenerator") UAInfoProvider uaInfoGenerator,
            @Named("appVersion") String appVersion,
            @Named("osName") String osName,
            @Named("appId") String appId,
            GatekeeperManager gatekeeperService,
            SscWalletRepository sscProteusClient) {
        this.sscClient = sscClient;

        this.userAuthManager = userAuthManager;
        this.uaInfoGenerator = uaInfoGenerator;

        this.appVersion = appVersion;
        this.osName = osName;
        this.gatekeeperService = gatekeeperService;
        this.sscProteusClient = sscProteusClient;
        this.appId = appId;
    }

    /**
     * With no ready session this fails with NullPointerException, while the other checked calls
     * use IllegalStateException, so callers that catch by type must expect both.
     */
    public ListenableFuture<IfiConfigResponse> getIfiConfig(List<Long> ifis) {
        if (!userAuthManager.isSessionReady()) {
            return Futures.immediateFailedFuture(new NullPointerException("User ID is null"));
        }
        // The userID field is filled from the access token; SscClient adds the app id afterwards.
        GetIfiConfigRequest getIfiConfigRequest = new GetIfiConfigRequest(userAuthManager.getAccessToken(), ifis, osName, appVersion);

        return sscClient.getIfiConfig(getIfiConfigRequest);
    }

    /**
     * No session check here: the wallet id and criteria go straight to the client, which sends
     * getAllCards as true.
     */
    public ListenableFuture<GetWalletResponse> getWalletV2(String spendingID, Map<String, GetWalletV2Request.CardCriteria> cardCriteria) {
        return sscClient.getWalletV2(spendingID, cardCriteria);
    }

    public ListenableFuture<GetPaymentInstrumentsResponse> getPaymentInstruments() {
        if (!userAuthManager.isSessionReady()) {
            return Futures.immediateFailedFuture(new IllegalStateException("User ID is null"));
        }
        // Client info is generated fresh for each request.
        UAInfo uaInfo = uaInfoGenerator.createUAInfo();
        GetPaymentInstrumentsRequest getPaymentInstrumentsRequest = new GetPaymentInstrumentsRequest(userAuthManager.getAccessToken(), uaInfo);
        return sscClient.getPaymentInstruments(getPaymentInstrumentsRequest);
    }

    public ListenableFuture<Void> setPaymentInstrumentState(String paymentInstrumentId, String paymentInstrumentState) {
        if (!userAuthManager.isSessionReady()) {
            return Futures.immediateFailedFuture(new IllegalStateException("User ID is null"));
        }
        // The state travels as a plain string, not the PaymentInstrumentState enum, so its value
        // is not checked here.
        SetPaymentInstrumentStateRequest setPaymentInstrumentStateRequest = new SetPaymentInstrumentStateRequest(userAuthManager.getAccessToken(), paymentInstrumentId, paymentInstrumentState);
        return sscClient.setPaymentInstrumentState(setPaymentInstrumentStateRequest);
    }

    /**
     * Same session guard as getPaymentInstruments; the request carries the access token and fresh
     * client info.
     */
    public ListenableFuture<GetAllHiddenPaymentInstrumentsResponse> getAllHiddenPaymentInstruments() {
        if (!userAuthManager.isSessionReady()) {
            return Futures.immediateFailedFuture(new IllegalStateException("User ID is null"));
        }
        UAInfo uaInfo = uaInfoGenerator.createUAInfo();
        GetAllHiddenPaymentInstrumentsRequest getAllHiddenPaymentInstrumentsRequest = new GetAllHiddenPaymentInstrumentsRequest(userAuthManager.getAccessToken(), uaInfo);
        return sscClient.getAllHiddenPaymentInstruments(getAllHiddenPaymentInstrumentsRequest);
    }

    /**
     * Config map as parsed from the reply; getConfigs returns the field itself, not a copy, and it
     * is null if the reply had no configs key.
     */
    public class IfiConfigResponse {
        HashMap<String, String> configs;

        public HashMap<String, String> getConfigs() {
            return configs;
        }
    }

    /**
     * Request body for config lookup; appCode is fixed at "1" and appID stays null until SscClient
     * sets it, so these requests should go out through SscClient.
     */
    class GetIfiConfigRequest implements Identifiable {

        @SerializedName("userID")
        String userId;

        List<Long> ifis;
        String os;
        String appVersion;
        String appCode;
        String appID;

        public GetIfiConfigRequest(String userId, List<Long> ifis, String os, String appVersion) {
            this.userId = userId;
            this.ifis = ifis;
            this.os = os;
            this.appVersion = appVersion;
            this.appCode = "1";
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        @Override
        public String getId() {
            return "SscGetIfiConfigRequest";
        }
    }

    /**
     * Request body for the payment instrument list; as with GetIfiConfigRequest, its appID is
     * filled in by SscClient just before sending.
     */
    class GetPaymentInstrumentsRequest implements Identifiable {

        @SerializedName("userID")
        String userId;

        @SerializedName("uaInfo")
        UAInfo uaInfo;

        String appID;

        public GetPaymentInstrumentsRequest(String userId, UAInfo uaInfo) {
            this.userId = userId;
            this.uaInfo = uaInfo;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        @Override
        public String getId() {
            return "SscGetPaymentInstrumentsRequest";
        }
    }
}
