package in.zeta.android.creditcard;

/** A card as typed in: number, expiry (MMYY) and CVV, digits only. */
public class CardValues {
    private final String cardNumber;
    private final String expiry;
    private final String cvv;

    public CardValues(String cardNumber, String expiry, String cvv) {
        this.cardNumber = cardNumber;
        this.expiry = expiry;
        this.cvv = cvv;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getCvv() {
        return cvv;
    }
}
