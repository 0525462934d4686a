/*
 * Carries a signable payment whose fields are set once, either through the nested Builder or from
 * an Android Parcel, and are final afterwards. In the Parcel form, the three identifiers, the
 * Money value, validUntil and towards are written as native parcel entries. The attributes map and
 * authorization list follow as Gson JSON strings, and the signatory JID and signature come last.
 * The protected Parcel constructor must read them back in that same order. It restores the
 * signature through the inherited sign call rather than through a field.
 */
package in.zeta.android.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.util.gson.NullSerializingTypeAdapterFactory;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonAdapter(NullSerializingTypeAdapterFactory.class)
public class Payment extends SignablePayload implements Parcelable {

	private final String paymentID;
	private final String paymentRequestID;
	private final String paymentTo;
	private final Money value;
	private final long validUntil;
	private final String towards;
	private final Map<String, String> attributes;
	private final List<Authorization> authorizations;

	/**
	 * Takes the builder's map and list references as they are, so a Payment shares them with its
	 * builder, and building again after more addAuthorizations calls extends the same list.
	 */
	public Payment(final Builder builder) {
		this.paymentID = builder.paymentID;
		this.paymentRequestID = builder.paymentRequestID;
		this.paymentTo = builder.paymentTo;
		this.value = builder.value;
		this.validUntil = builder.validUntil;
		this.towards = builder.towards;
		this.attributes = builder.attributes;
		this.authorizations = builder.authorizations;
	}

	public static class Builder {

		private String paymentID;
		private String paymentRequestID;
		private String paymentTo;
		private Money value;
		private long validUntil;
		/**
		 * Starts as an empty string rather than null, unlike the other object fields; validUntil
		 * stays 0 when setValidUntil is never called.
		 */
		private String towards = "";
		private Map<String, String> attributes;
		private List<Authorization> authorizations;

		public Payment.Builder setPaymentID(String paymentId) {
			this.paymentID = paymentId;
			return this;
		}

		public Payment.Builder setPaymentRequestID(String paymentRequestId) {
			this.paymentRequestID = paymentRequestId;
			return this;
		}

		public Payment.Builder setPaymentTo(String paymentTo) {
			this.paymentTo = paymentTo;
			return this;
		}

		public Payment.Builder setValue(Money value) {
			this.value = value;
			return this;
		}

		public Payment.Builder setValidUntil(long validUntil) {
			this.validUntil = validUntil;
			return this;
		}

		public Payment.Builder setTowards(String towards) {
			this.towards = towards;
			return this;
		}

		public Payment.Builder setAttributes(Map<String, String> attributes) {
			this.attributes = attributes;
			return this;
		}

		/**
		 * Creates the list on first use, so even a call with no arguments leaves an empty list
		 * instead of null; new entries are appended in argument order after any added earlier.
		 */
		public Payment.Builder addAuthorizations(Authorization... authorizations) {
			if(this.authorizations == null) {
				this.authorizations = new ArrayList<>();
			}
			for(Authorization authorization:authorizations) {
				this.authorizations.add(authorization);
			}
			return this;
		}

		/**
		 * Shares the same lazily created list as addAuthorizations, so the two methods can be
		 * mixed and entries keep call order.
		 */
		public Payment.Builder addAuthorizationList(List<Authorization> authorizations) {
			if(this.authorizations == null) {
				this.authorizations = new ArrayList<>();
			}
			this.authorizations.addAll(authorizations);
			return this;
		}

		public Payment build() {
			return new Payment(this);
		}
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering either side would
	 * shift every later read onto the wrong field.
	 */
	protected Payment(Parcel in) {
		paymentID = in.readString();
		paymentRequestID = in.readString();
		paymentTo = in.readString();
		value = in.readParcelable(Money.class.getClassLoader());
		validUntil = in.readLong();
		towards = in.readString();
		Gson gson = new Gson();
		Type varType = new TypeToken<Map<String, String>>(){}.getType();
		attributes = gson.fromJson(in.readString(), varType);
		Type paramsParseType = new TypeToken<List<Authorization>>(){}.getType();
		authorizations = gson.fromJson(in.readString(), paramsParseType);
		// Java evaluates arguments left to right, so the first string read, the signatory JID
		// written first, becomes the first argument and the signature the second.
		sign(in.readString(), in.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(paymentID);
		dest.writeString(paymentRequestID);
		dest.writeString(paymentTo);
		dest.writeParcelable(value, flags);
		dest.writeLong(validUntil);
		dest.writeString(towards);
		Gson gson = new Gson();
		// Gson writes a null map or list as the string "null", which fromJson in the Parcel
		// constructor turns back into null, so a missing value survives the round trip.
		dest.writeString(gson.toJson(attributes));
		dest.writeString(gson.toJson(authorizations));
		dest.writeString(getSignatoryJID());
		dest.writeString(getSignature());
	}

	/**
	 * Lets the Android framework rebuild Payment instances from a Parcel through the protected
	 * constructor.
	 */
	public static final Creator<Payment> CREATOR = new Creator<Payment>() {
		@Override
		public Payment createFromParcel(Parcel in) {
			return new Payment(in);
		}

		@Override
		public Payment[] newArray(int size) {
			return new Payment[size];
		}
	};

	public String getPaymentID() {
		return paymentID;
	}
}
