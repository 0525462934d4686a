/*
 * Holds a card data string and an iv string, with equals, hashCode and toString all computed from
 * those two fields.
 */
package in.zeta.android.supercard;

import com.google.common.base.Objects;

public class SuperCardResponseData {

    private String cardData;
    private String iv;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares classes with getClass rather than instanceof, so a subclass instance never
        // equals a base instance.
        if (o == null || getClass() != o.getClass()) return false;
        SuperCardResponseData that = (SuperCardResponseData) o;
        // Objects.equal treats two null fields as equal, so two empty instances compare equal and
        // hash alike.
        return Objects.equal(cardData, that.cardData) &&
                Objects.equal(iv, that.iv);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cardData, iv);
    }

    @Override
    public String toString() {
        return "SuperCardResponseData{" +
                "cardData='" + cardData + '\'' +
                ", iv='" + iv + '\'' +
                '}';
    }

    public String getCardData() {
        return cardData;
    }

    public String getIv() {
        return iv;
    }
}
