/*
 * Models one card in a wallet: its ids, balance, type, state and a string attribute map that Gson
 * fills from the "attributes" key. Card number, credit card type and view type are not stored as
 * fields but are read from that map through getAttribute, which returns an empty string when the
 * map or the key is absent. A nested Gson adapter reads and writes the card type enum, writing
 * upper-case names and turning unrecognised names into UNKNOWN. Equality, hashing and toString
 * cover the six instance fields.
 */
package in.zeta.android.wallet.model;

import com.google.common.base.Objects;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import logging.core.Logger;

import in.zeta.android.creditcard.CreditCardType;
import in.zeta.android.creditcard.CreditCardViewType;
import in.zeta.android.ssc.PaymentInstrumentState;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

public class Card implements Serializable {

    private long walletID;
    private String cardID;
    private long balance;

    private CardType cardType;
    public PaymentInstrumentState cardState;
    /**
     * Keys such as cardNumber, cardType and cardViewType are read from this map by the getters
     * below.
     */
    @SerializedName("attributes")
    private HashMap<String, String> cardAttributes;

    // related to meal card
    private final static long MEAL_CARD_BALANCE_UNFETCHED = -1;

    private static long mealCardBalance = MEAL_CARD_BALANCE_UNFETCHED;

    @Override
    public String toString() {
        return "Card{" +
                "walletID=" + walletID +
                ", cardID='" + cardID + '\'' +
                ", balance=" + balance +
                ", cardType=" + cardType +
                ", cardState=" + cardState +
                ", cardAttributes=" + cardAttributes +
                '}';
    }

    @Override
    public boolean equals(Object o) {

        if (this != o) {

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            final Card card = (Card) o;
            // Compares the same six fields that hashCode hashes, which keeps the two consistent;
            // the enum fields compare by identity.
            return walletID == card.walletID
                    && balance == card.balance
                    && Objects.equal(cardID, card.cardID)
                    && cardType == card.cardType
                    && cardState == card.cardState
                    && Objects.equal(cardAttributes, card.cardAttributes);

        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(walletID, cardID, balance, cardType, cardState, cardAttributes);
    }

    public Card.CardType getCardType() {
        return cardType;
    }

    public Card.CardType getCardType2() {
        return getCardType();
    }

    public String getCardId() {
        // String.valueOf on a null cardID gives the text "null", so this never returns null and
        // Wallet.hasCard can call equalsIgnoreCase on it directly.
        return String.valueOf(cardID);
    }

    public String getCardNumber() {
        return getAttribute("cardNumber");
    }

    public CreditCardType getCreditCardType() {
        // The "cardType" attribute is a separate value from the cardType field; when the attribute
        // is absent, getValueOf receives an empty string.
        return CreditCardType.getValueOf(getAttribute("cardType"));
    }

    public CreditCardViewType getCardViewType() {
        return CreditCardViewType.getValueOf(getAttribute("cardViewType"));
    }

    private String getAttribute(String key) {
        // Returns "" when the map is null or lacks the key; a key that is present but mapped to
        // null still returns null.
        return cardAttributes != null && cardAttributes.containsKey(key) ? cardAttributes.get(key) : "";
    }

    @JsonAdapter(CardTypeAdapter.class)
    public enum CardType {

        CASH,
        MEAL,
        SHADOW,
        UNKNOWN;

        /**
         * Matching is case-insensitive because the value is upper-cased first, so "meal" gives
         * MEAL and "gift" gives UNKNOWN after a debug log. The value must be non-null, since only
         * IllegalArgumentException is caught.
         */
        public static CardType getCardType(String value) {
            CardType cardType;
            try {
                cardType = CardType.valueOf(value.toUpperCase());
            } catch (IllegalArgumentException e) {
                Logger.d(e, "Parsing CardType failed");
                cardType = UNKNOWN;
            }
            return cardType;
        }

    }

    /**
     * The annotation on CardType binds this adapter to it. write emits the upper-case constant
     * name and read delegates to getCardType, so a written value reads back as the same constant.
     */
    private static class CardTypeAdapter extends TypeAdapter<Card.CardType> {

        public void writeCardType(JsonWriter out, Card.CardType value) throws IOException {
            out.value(value.toString().toUpperCase());
        }

        public Card.CardType readCardType(JsonReader in) throws IOException {
            return CardType.getCardType(in.nextString());
        }

        @Override
        public void write(JsonWriter out, Card.CardType value) throws IOException {
            writeCardType(out, value);
        }

        @Override
        public Card.CardType read(JsonReader in) throws IOException {
            return readCardType(in);
        }
    }
}
