/*
 * Signable authorization for paying from a card program, carrying program and card ids, a type
 * string, a Money value and string attributes. It crosses Android component boundaries as a
 * Parcel: writeToParcel and the Parcel constructor, reached through CREATOR, must handle the
 * fields in the same order, with attributes carried as a JSON string. Once signed, toSignedPayment
 * wraps the object as a CARD_PROGRAM authorization.
 */
package in.zeta.android.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Preconditions;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * DTO class for signing card program payment authorizations.
 */
public class CardProgramPaymentAuthorization extends SignablePayload implements Parcelable {

    public final String cardProgramID;
    public final String cardID;
    /**
     * Sent under the JSON key type; the constructor fills it from its third parameter, named
     * customerID.
     */
    @SerializedName("type")
    public final String cloudCardType;
    public final Money value;
    public final Map<String, String> attributes;

    public CardProgramPaymentAuthorization(final String cardProgramID, final String cardID,
                                           final String customerID, final Money value,
                                           final Map<String, String> attributes) {
        this.cardProgramID = cardProgramID;
        this.cardID = cardID;
        this.cloudCardType = customerID;
        this.value = value;
        this.attributes = attributes;
    }

    protected CardProgramPaymentAuthorization(Parcel in) {
        cardProgramID = in.readString();
        cardID = in.readString();
        cloudCardType = in.readString();
        value = in.readParcelable(Money.class.getClassLoader());
        // The TypeToken keeps the Map<String, String> generic type, so Gson builds a typed map
        // from the JSON string.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        attributes = new Gson().fromJson(in.readString(), type);
    }

    public static final Creator<CardProgramPaymentAuthorization> CREATOR = new
            Parcelable.Creator<CardProgramPaymentAuthorization>() {
                @Override
                public CardProgramPaymentAuthorization createFromParcel(Parcel in) {
                    return new CardProgramPaymentAuthorization(in);
                }

                @Override
                public CardProgramPaymentAuthorization[] newArray(int size) {
                    return new CardProgramPaymentAuthorization[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardProgramID);

        dest.writeString(cardID);
        dest.writeString(cloudCardType.toString());
        // Written as a nested Parcelable; the reader recreates it with Money's class loader.
        dest.writeParcelable(value, flags);
        Gson gson = new Gson();
        dest.writeString(gson.toJson(attributes));
    }

    public Authorization toSignedPayment() {
        // Throws a NullPointerException with this message if the payload has not been signed yet,
        // so sign before calling this.
        Preconditions.checkNotNull(getSignature(), "signature can't be null");
        return new Authorization("CARD_PROGRAM", this);
    }
}
