/*
 * Requests a state change for one card, sent under the keys walletID, cardID and state; the wallet
 * id is held as a string here, not a long.
 */
package in.zeta.android.wallet.request;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.apollo.signatory.model.SignablePayload;

public class UpdateCardStateRequest extends SignablePayload {

    @SerializedName("walletID")
    private final String walletId;

    @SerializedName("cardID")
    private final String cardId;

    @SerializedName("state")
    private final PaymentInstrumentState cardState;

    public UpdateCardStateRequest(String walletId, String cardId, PaymentInstrumentState cardState) {
        this.walletId = walletId;
        this.cardId = cardId;
        this.cardState = cardState;
    }

    @Override
    public String toString() {
        // toString calls cardState.name(), so it needs a non-null state even though the
        // constructor accepts null.
        return "UpdateCardStateRequest{" +
                "walletID=" + walletId +
                ", cardID=" + cardId +
                ", state='" + cardState.name() + '\'' +
                '}';
    }
}
