/*
 * Batch form of UpdateCardStateRequest: it applies one state to a list of card ids, which is sent
 * under the cardIDs key.
 */
package in.zeta.android.wallet.request;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.util.List;

public class UpdateCardStatesRequest extends SignablePayload {

    @SerializedName("walletID")
    private final String walletId;

    @SerializedName("cardIDs")
    private final List<String> cardIds;

    @SerializedName("state")
    private final PaymentInstrumentState cardState;

    public UpdateCardStatesRequest(String walletId, List<String> cardIds, PaymentInstrumentState cardState) {
        this.walletId = walletId;
        // Keeps the caller's list itself rather than a copy, so later changes to that list appear
        // in this payload.
        this.cardIds = cardIds;
        this.cardState = cardState;
    }

    @Override
    public String toString() {
        // cardState must be non-null here, because name() is called on it.
        return "UpdateCardStateRequest{" +
                "walletID=" + walletId +
                ", cardIDs=" + cardIds +
                ", state='" + cardState.name() + '\'' +
                '}';
    }
}
