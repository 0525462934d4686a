/*
 * Wraps the remote wallet service: each method packs its arguments into a request object and sends
 * it through the injected HandyDoor under one shared endpoint and version. The calls differ only
 * in the operation name and the class the reply is parsed into. Calls are asynchronous and return
 * a ListenableFuture at once. Only fetchWallet checks its input before sending. The nested
 * SetPrimaryIfiRequest is the one request type built here, and it gives its payload an id taken
 * from the chosen IFI.
 */
package in.zeta.android.wallet;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import in.zeta.android.ssc.GetWalletV2Request;
import in.zeta.android.ssc.SscClient;
import in.zeta.android.supercard.SetSuperCardSettingsRequest;
import in.zeta.android.wallet.request.AddCardRequest;
import in.zeta.android.wallet.request.AddSuperCardRequestV3;
import in.zeta.android.wallet.request.AddSuperCardRequestV4;
import in.zeta.android.wallet.request.CardIdPayload;
import in.zeta.android.wallet.request.UpdateCardStateRequest;
import in.zeta.android.wallet.request.UpdateCardStatesRequest;
import in.zeta.android.wallet.request.WalletCardRequest;
import in.zeta.android.wallet.response.CardStateResponse;
import in.zeta.android.wallet.response.CardSummary;
import in.zeta.android.wallet.response.WalletResponse;
import in.zeta.apollo.door.Identifiable;
import in.zeta.apollo.door.handy.HandyDoor;

public class WalletApi {

    /**
     * Every call below uses these values, so changing them moves all wallet operations to another
     * endpoint or version at once.
     */
    private static final String ENDPOINT = "wallet.example";
    private static final String VERSION = "1.2";
    private static final String ANDROID_OS = "Android";

    @Named("handyDoor")
    private final HandyDoor handyDoor;
    private final SscClient sscClient;

    @Inject
    public WalletApi(@Named("handyDoor") HandyDoor handyDoor, SscClient sscClient) {
        this.handyDoor = handyDoor;
        this.sscClient = sscClient;
    }

    public ListenableFuture<WalletResponse> fetchWallet(String phoneNumber,
                                                        Map<String, GetWalletV2Request.CardCriteria> criteria) {
        // A null phone number gives an already-failed future, so callers see the error through the
        // same future path and no request is sent; a null criteria map is not checked and is
        // passed on as given.
        if (phoneNumber == null) {
            return Futures.immediateFailedFuture(new Exception("No user info available"));
        }

        GetWalletV2Request request = new GetWalletV2Request(phoneNumber, criteria, true);
        return handyDoor.request(ENDPOINT, VERSION, "getWalletV3", request, WalletResponse.class);
    }

    /**
     * Both ids are boxed into the request, and the reply is parsed as a plain Object, so callers
     * get no typed result, only completion or failure.
     */
    public ListenableFuture<Object> setPrimaryIfi(long walletId, long primaryIfi) {
        SetPrimaryIfiRequest request = new SetPrimaryIfiRequest(walletId, primaryIfi);
        return handyDoor.request(ENDPOINT, VERSION, "setPrimaryIFI",
                request, Object.class);
    }

    /**
     * Methods without an access modifier can be called only from this package; those typed Void
     * signal completion and carry no value.
     */
    ListenableFuture<Void> disableCard(String crn) {
        CardIdPayload request = new CardIdPayload(crn);
        return handyDoor.request(ENDPOINT, VERSION, "disableCard",
                request, Void.class);
    }

    ListenableFuture<CardSummary> addSuperCard(AddCardRequest request) {
        return handyDoor.request(ENDPOINT, VERSION, "addSuperCard",
                request, CardSummary.class);
    }

    ListenableFuture<CardSummary> addSuperCardV3(AddSuperCardRequestV3 request) {
        return handyDoor.request(ENDPOINT, VERSION, "addSuperCardV3",
                request, CardSummary.class);
    }

    ListenableFuture<CardSummary> addSuperCardV4(AddSuperCardRequestV4 request) {
        return handyDoor.request(ENDPOINT, VERSION, "addSuperCardV4",
                request, CardSummary.class);
    }

    ListenableFuture<CardStateResponse> enableSuperCard(WalletCardRequest request) {
        return handyDoor.request(ENDPOINT, VERSION, "enableSuperCard",
                request, CardStateResponse.class);
    }

    ListenableFuture<CardStateResponse> disableSuperCard(WalletCardRequest request) {
        return handyDoor.request(ENDPOINT, VERSION, "disableSuperCard",
                request, CardStateResponse.class);
    }

    ListenableFuture<CardStateResponse> blockSuperCard(WalletCardRequest request) {
        return handyDoor.request(ENDPOINT, VERSION, "blockSuperCard",
                request, CardStateResponse.class);
    }

    ListenableFuture<Object> modifySuperCardSecurity(SetSuperCardSettingsRequest request) {
        return handyDoor.request(ENDPOINT, VERSION, "modifySuperCardSecurity",
                request, Object.class);
    }

    ListenableFuture<Void> updateCardState(UpdateCardStateRequest request) {
        return handyDoor.request(ENDPOINT, VERSION, "updateCardState",
                request, Void.class);
    }

    ListenableFuture<Void> bulkUpdateCardState(UpdateCardStatesRequest request) {
        return handyDoor.request(ENDPOINT, VERSION, "bulkUpdateCardState",
                request, Void.class);
    }

    /**
     * The wallet id is sent under the JSON key walletID, while primaryIFI keeps its field name.
     * getId depends only on primaryIFI, so for primaryIfi 42 it returns SetPrimaryIFI_42 whatever
     * the wallet id.
     */
    private class SetPrimaryIfiRequest implements Identifiable {
        @SerializedName("walletID")
        private Long walletId;
        private Long primaryIFI;

        public SetPrimaryIfiRequest(long walletId, long primaryIfi) {
            this.walletId = walletId;
            this.primaryIFI = primaryIfi;
        }

        @Override
        public String getId() {
            return "SetPrimaryIFI_" + primaryIFI;
        }
    }
}
