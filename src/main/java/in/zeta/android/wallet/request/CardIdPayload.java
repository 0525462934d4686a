/*
 * Wraps a single card id, which Gson writes under the key "cardID".
 */
package in.zeta.android.wallet.request;

import com.google.gson.annotations.SerializedName;

public class CardIdPayload {

    @SerializedName("cardID")
    private final String cardID;

    public CardIdPayload(String cardID) {
        this.cardID = cardID;
    }
}
