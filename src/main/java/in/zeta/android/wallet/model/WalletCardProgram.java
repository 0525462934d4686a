/*
 * Holds one card program linked to a wallet, in public fields that Gson fills; ledgerId comes from
 * the JSON key "ledgerID". Wallet looks programs up by cardID and by ledgerId. Numeric amounts are
 * kept in points, the deprecated amount field and the Money value, and setValueAmount rewrites
 * only value. Equality and hashing cover all sixteen fields.
 */
package in.zeta.android.wallet.model;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.money.Money;
import in.zeta.android.ssc.PaymentInstrumentState;

import java.io.Serializable;
import java.util.HashMap;

public class WalletCardProgram implements Serializable {

    public String cardProgramID;
    public String cardID;
    public String superCardID;
    public long points;
    @Deprecated
    public long amount;
    public String lastUpdateTime;
    public String programType;
    public String productType;
    public PaymentInstrumentState cardState;
    public Money value;
    public HashMap<String, String> attrs;
    public String currency;
    public Long ifi;
    public boolean isShareable;
    @SerializedName("ledgerID")
    public String ledgerId;
    public String name;

    @Override
    public boolean equals(Object o) {
        if (this != o) {

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            final WalletCardProgram that = (WalletCardProgram) o;
            // Primitives compare with ==, cardState by identity and the rest through
            // Objects.equal, which treats two nulls as equal; these are the same sixteen fields
            // that hashCode uses.
            return points == that.points
                    && amount == that.amount
                    && isShareable == that.isShareable
                    && Objects.equal(cardProgramID, that.cardProgramID)
                    && Objects.equal(cardID, that.cardID)
                    && Objects.equal(superCardID, that.superCardID)
                    && Objects.equal(lastUpdateTime, that.lastUpdateTime)
                    && Objects.equal(programType, that.programType)
                    && Objects.equal(productType, that.productType)
                    && cardState == that.cardState
                    && Objects.equal(value, that.value)
                    && Objects.equal(attrs, that.attrs)
                    && Objects.equal(currency, that.currency)
                    && Objects.equal(ifi, that.ifi)
                    && Objects.equal(name, that.name)
                    && Objects.equal(ledgerId, that.ledgerId);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cardProgramID, cardID, superCardID, points, amount, lastUpdateTime, programType,
                productType, cardState, value, attrs, currency, ifi, isShareable, name, ledgerId);
    }

    @Override
    public String toString() {
        return "WalletCardProgramData{" +
                "cardProgramID='" + cardProgramID + '\'' +
                ", cardID='" + cardID + '\'' +
                ", superCardID='" + superCardID + '\'' +
                ", points=" + points +
                ", amount=" + amount +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", programType='" + programType + '\'' +
                ", productType='" + productType + '\'' +
                ", cardState=" + cardState +
                ", value=" + value +
                ", attrs=" + attrs +
                ", currency='" + currency + '\'' +
                ", ifi=" + ifi +
                ", isShareable=" + isShareable +
                ", ledgerId='" + ledgerId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Builds a new Money that keeps the old currency and takes the given amount. For example, a
     * value of 500 in some currency becomes 750 in the same currency after setValueAmount(750).
     * When value is null nothing changes, because there is no currency to carry over; points and
     * amount are never touched.
     */
    public void setValueAmount(long valueAmount) {
        if (value != null) {
            this.value = new Money(value.getCurrency(), valueAmount);
        }
    }
}
