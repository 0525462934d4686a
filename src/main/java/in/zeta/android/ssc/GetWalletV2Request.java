/*
 * Request body for the second wallet call: the wallet id under walletID, card filters keyed by
 * string, and two flags. SscClient always passes true for getAllCards, and the constructor fixes
 * setAllowedCloudCardsForResources to true for every request.
 */
package in.zeta.android.ssc;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.door.Identifiable;

import java.util.Map;
import java.util.Set;

public class GetWalletV2Request implements Identifiable{
    @SerializedName("walletID")
    private final String walletId;
    private final Map<String, CardCriteria> cardCriteria;
    private final boolean getAllCards;
    private final boolean setAllowedCloudCardsForResources;

    public GetWalletV2Request(String walletId, Map<String, CardCriteria> cardCriteria, boolean getAllCards) {
        this.walletId = walletId;
        this.cardCriteria = cardCriteria;
        this.getAllCards = getAllCards;
        this.setAllowedCloudCardsForResources = true;
    }

    @Override
    public String getId() {
        return "GetWalletV2";
    }

    /**
     * Filter for one map entry: whether zero-balance cards count and which instrument states are
     * included.
     */
    public static class CardCriteria{
        private final boolean includeZeroBalance;
        private final Set<PaymentInstrumentState> states;

        public CardCriteria(boolean includeZeroBalance, Set<PaymentInstrumentState> states) {
            this.includeZeroBalance = includeZeroBalance;
            this.states = states;
        }
    }
}
