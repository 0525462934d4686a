/*
 * Thin client for the wallet service: each method completes or builds a request object and sends
 * it through the HandyDoor with one endpoint, one version and a per-call method name. The returned
 * future is typed to the class the reply is parsed into, and SscRepository is its caller for every
 * call shown.
 */
package in.zeta.android.ssc;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import in.zeta.apollo.door.handy.HandyDoor;

import com.google.common.util.concurrent.ListenableFuture;

public class SscClient {
    private static final String ENDPOINT = "wallet-service.example";
    private static final String VERSION = "1.0";

    @Named("handyDoor")
    private final HandyDoor handyDoor;

    /**
     * Set on each request before sending, except in getWalletV2, whose request has no appID, and
     * getAllHiddenPaymentInstruments, which sends its request unchanged.
     */
    private final String appID;

    @Inject
    public SscClient(@Named("handyDoor") HandyDoor handyDoor,@Named("appId") String appID) {
        this.handyDoor = handyDoor;
        this.appID = appID;
    }

    /**
     * Writes the app id into the caller's request object before sending it, so the object is
     * changed in place.
     */
    public ListenableFuture<SscRepository.IfiConfigResponse> getIfiConfig(SscRepository.GetIfiConfigRequest getIfiConfigRequest) {
        getIfiConfigRequest.setAppID(appID);
        return handyDoor.<SscRepository.IfiConfigResponse>sendWhenAuthenticated(ENDPOINT, VERSION, "getIFIConfig", getIfiConfigRequest, SscRepository.IfiConfigResponse.class);
    }

    /**
     * Sends a GetWalletV2Request for walletId with the card criteria.
     */
    public ListenableFuture<GetWalletResponse> getWalletV2(String walletId, Map<String, GetWalletV2Request.CardCriteria> cardCriteria) {
        // getAllCards is always true here, so every call asks for all cards alongside the
        // criteria.
        GetWalletV2Request getWalletRequest = new GetWalletV2Request(walletId, cardCriteria, true);
        return handyDoor.<GetWalletResponse>sendWhenAuthenticated(ENDPOINT, VERSION, "getWalletV2", getWalletRequest, GetWalletResponse.class);
    }

    /**
     * The response class passed last tells the transport how to parse the reply.
     */
    public ListenableFuture<GetPaymentInstrumentsResponse> getPaymentInstruments(SscRepository.GetPaymentInstrumentsRequest getPaymentInstrumentsRequest) {
        getPaymentInstrumentsRequest.setAppID(appID);
        return handyDoor.<GetPaymentInstrumentsResponse>sendWhenAuthenticated(ENDPOINT, VERSION, "getPaymentInstruments", getPaymentInstrumentsRequest, GetPaymentInstrumentsResponse.class);
    }

    /**
     * A Void response type means only success or failure matters; the future carries no body.
     */
    public ListenableFuture<Void> setPaymentInstrumentState(SetPaymentInstrumentStateRequest setPaymentInstrumentStateRequest) {
        setPaymentInstrumentStateRequest.setAppId(appID);
        return handyDoor.sendWhenAuthenticated(ENDPOINT, VERSION, "setPaymentInstrumentState", setPaymentInstrumentStateRequest, Void.class);
    }

    /**
     * The request goes out as SscRepository built it, with user id and client info.
     */
    public ListenableFuture<GetAllHiddenPaymentInstrumentsResponse> getAllHiddenPaymentInstruments(GetAllHiddenPaymentInstrumentsRequest getAllHiddenPaymentInstrumentsRequest) {
        return handyDoor.<GetAllHiddenPaymentInstrumentsResponse>sendWhenAuthenticated(ENDPOINT, VERSION, "getAllHiddenPaymentInstruments", getAllHiddenPaymentInstrumentsRequest, GetAllHiddenPaymentInstrumentsResponse.class);
    }
}
