package in.zeta.android.wallet.response;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a card id, read from the "cardID" key, together with its masked PAN.
 */
public class CardSummary {

    @SerializedName("cardID")
    public String cardId;

    public String maskedPan;
}
