package in.zeta.android.wallet.response;

/**
 * Plain Gson target that pairs a card id with its state, held as a raw string.
 */
public class CardStateResponse {

    public String cardID;
    public String state;
}
