/*
 * Holds one wallet card's details as a serializable object. No constructor sets the fields: the
 * public ones are written directly, and only state has a setter. The raw state string is turned
 * into a CardState on each read, and a missing cloud card list is replaced by an empty one.
 */
package in.zeta.android.wallet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WalletSuperCard implements Serializable {
    public static final String MEAL_PRODUCT_TYPE_IDENTIFIER = "MEAL";
    public static final String PLASTIC_CODE_ATTR = "plasticCode";
    public static final String CONTRACT_ID = "contractId";

    public String maskedPan;
    public boolean isPhysical;
    public String cardID;
    public String cguid;
    private Long ifi;

    public Map<String, Boolean> securitySettings;
    private String crn;
    private String productType;
    private String state;
    private boolean isAddOn;
    private String contractId;

    private List<String> allowedCloudCards;
    private Map<String, String> cardAttributes;

    /**
     * The state is parsed on every call rather than stored, so a value set through setState shows
     * up at once; for example "blocked" gives BLOCKED and "FROZEN" gives UNKNOWN.
     */
    public CardState getState() {
        return CardState.getEnum(state);
    }

    public Long getIfi() {
        return ifi;
    }

    void setState(String state) {
        this.state = state;
    }

    public String getCrn() {
        return this.crn;
    }

    /**
     * Returns null both when there are no attributes and when the plasticCode key is absent.
     */
    public String getPlasticCode() {
        if (cardAttributes != null && cardAttributes.containsKey(PLASTIC_CODE_ATTR)) {
            return cardAttributes.get(PLASTIC_CODE_ATTR);
        }
        return null;
    }

    public String getContractId() {
        return contractId;
    }

    /**
     * When the list is null, a new empty list is returned each time, so additions to it are not
     * kept on the card.
     */
    public List<String> getAllowedCloudCards() {
        return allowedCloudCards == null ? new ArrayList<String>() : allowedCloudCards;
    }

    public String getProductType() {
        return productType;
    }

    /** The product code the instrument pager matches (e.g. "MBPACC"): the card's product type. */
    public String getProductCode() {
        return productType;
    }

    /**
     * Matches MEAL in any letter case, so "meal" counts; a null product type gives false.
     */
    public boolean isMeal() {
        return MEAL_PRODUCT_TYPE_IDENTIFIER.equalsIgnoreCase(productType);
    }

    @Override
    public String toString() {
        // Leaves out crn, cguid, contractId, the card attributes and the allowed cloud cards.
        return "WalletSuperCard{" +
                "cardID='" + cardID + '\'' +
                ", maskedPan='" + maskedPan + '\'' +
                ", isPhysical=" + isPhysical +
                ", state='" + state + '\'' +
                ", securitySettings=" + securitySettings +
                ", ifi=" + ifi +
                ", isAddOn=" + isAddOn +
                ", productType='" + productType + '\'' +
                '}';
    }

    public enum CardState {
        ENABLED, DISABLED, BLOCKED, PIN_BLOCKED, UNKNOWN;

        // Case-insensitive lookup; unmatched or null values map to UNKNOWN.
        private static CardState getEnum(String value) {
            for (CardState card : CardState.values()) {
                if (card.name().equalsIgnoreCase(value)) {
                    return card;
                }
            }
            return UNKNOWN;
        }
    }
}
