/*
 * Signable authorization for a payment from a cash card ledger: the ledger to debit, the party to
 * credit, the amount, an expiry, and predecessor, one-time-password and attribute data. Instances
 * come from CashCardPaymentAuthorizationBuilder or, when passed between Android components, are
 * rebuilt from a Parcel via CREATOR. equals and hashCode use all eight fields, so two separately
 * built authorizations with the same data are interchangeable in sets and maps. Once the parent
 * holds a signature, toSignedPayment wraps the object as a ZETA_CARD authorization.
 */
package in.zeta.android.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.util.gson.NullSerializingTypeAdapterFactory;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.lang.reflect.Type;
import java.util.Map;

@JsonAdapter(NullSerializingTypeAdapterFactory.class)
public class CashCardPaymentAuthorization extends SignablePayload implements Parcelable {

    private final String authID;
    private final String debitLedgerID;
    private final String creditTo;
    private final Money value;
    private final String validUntil;
    private final String predecessor;
    private final String otp;
    private final Map<String, String> attributes;

    /**
     * Private, so the builder is the only way in from plain values; later setter calls on the same
     * builder do not change an object already built.
     */
    private CashCardPaymentAuthorization(CashCardPaymentAuthorizationBuilder cashCardPaymentAuthorizationBuilder) {
        this.authID = cashCardPaymentAuthorizationBuilder.authID;
        this.debitLedgerID = cashCardPaymentAuthorizationBuilder.debitLedgerID;
        this.creditTo = cashCardPaymentAuthorizationBuilder.creditTo;
        this.value = cashCardPaymentAuthorizationBuilder.value;
        this.validUntil = cashCardPaymentAuthorizationBuilder.validUntil;
        this.predecessor = cashCardPaymentAuthorizationBuilder.predecessor;
        this.otp = cashCardPaymentAuthorizationBuilder.otp;
        this.attributes = cashCardPaymentAuthorizationBuilder.attributes;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, the Money parcelable, three
     * more strings, then the attributes JSON. Changing one side without the other shifts every
     * later field.
     */
    protected CashCardPaymentAuthorization(Parcel in) {
        authID = in.readString();
        debitLedgerID = in.readString();
        creditTo = in.readString();
        value = in.readParcelable(Money.class.getClassLoader());
        validUntil = in.readString();
        predecessor = in.readString();
        otp = in.readString();
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        attributes = gson.fromJson(in.readString(),type);
    }

    public static final Creator<CashCardPaymentAuthorization> CREATOR = new Creator<CashCardPaymentAuthorization>() {
        @Override
        public CashCardPaymentAuthorization createFromParcel(Parcel in) {
            return new CashCardPaymentAuthorization(in);
        }

        @Override
        public CashCardPaymentAuthorization[] newArray(int size) {
            return new CashCardPaymentAuthorization[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authID);
        dest.writeString(debitLedgerID);
        dest.writeString(creditTo);
        dest.writeParcelable(value, flags);
        dest.writeString(validUntil);
        dest.writeString(predecessor);
        dest.writeString(otp);
        Gson gson = new Gson();
        // Attributes travel as JSON text so the reader can restore them as a Map<String, String>
        // through the TypeToken type.
        dest.writeString(gson.toJson(attributes));
    }

    @Override
    public String toString() {
        return "CashCardPaymentAuthorization{" +
                "authID='" + authID + '\'' +
                ", debitLedgerID=" + debitLedgerID +
                ", creditTo='" + creditTo + '\'' +
                ", value=" + value +
                ", validUntil=" + validUntil +
                ", predecessor='" + predecessor + '\'' +
                ", otp='" + otp + '\'' +
                ", attributes=" + attributes +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CashCardPaymentAuthorization that = (CashCardPaymentAuthorization) o;
        return Objects.equal(debitLedgerID, that.debitLedgerID) &&
                Objects.equal(validUntil, that.validUntil) &&
                Objects.equal(authID, that.authID) &&
                Objects.equal(creditTo, that.creditTo) &&
                Objects.equal(value, that.value) &&
                Objects.equal(predecessor, that.predecessor) &&
                Objects.equal(otp, that.otp) &&
                Objects.equal(attributes, that.attributes);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects get equal hashes.
        return Objects.hashCode(authID, debitLedgerID, creditTo, value, validUntil, predecessor, otp, attributes);
    }

    public Authorization toSignedPayment() {
        // Throws a NullPointerException with this message when getSignature() is null, that is,
        // when the payload is still unsigned.
        Preconditions.checkNotNull(getSignature(), "signature can't be null");
        return new Authorization(
                "ZETA_CARD",
                this
        );
    }

    /**
     * Fluent builder: each setter stores one value and returns the same builder, e.g. new
     * CashCardPaymentAuthorizationBuilder().setAuthId(a).setValue(m).build(). Any field that is
     * never set stays null.
     */
    public static class CashCardPaymentAuthorizationBuilder {
        private String authID;
        private String debitLedgerID;
        private String creditTo;
        private Money value;
        private String validUntil;
        private String predecessor;
        private String otp;
        private Map<String, String> attributes;

        public CashCardPaymentAuthorizationBuilder setAuthId(String authID) {
            this.authID = authID;
            return this;
        }

        public CashCardPaymentAuthorizationBuilder setDebitLedgerId(String debitLedgerID) {
            this.debitLedgerID = debitLedgerID;
            return this;
        }

        public CashCardPaymentAuthorizationBuilder setCreditTo(String creditTo) {
            this.creditTo = creditTo;
            return this;
        }

        public CashCardPaymentAuthorizationBuilder setValue(Money value) {
            this.value = value;
            return this;
        }

        public CashCardPaymentAuthorizationBuilder setValidUntil(String validUntil) {
            this.validUntil = validUntil;
            return this;
        }

        /**
         * Does no validation; each call creates a new authorization from the builder's current
         * values.
         */
        public CashCardPaymentAuthorization build() {
            return new CashCardPaymentAuthorization(this);
        }
    }
}
