/*
 * Holds a receipt that can be delivered as a push payload and passed through an Android Parcel.
 * The Parcel form carries the receipt and request identifiers, reversed receipt ID, type,
 * transaction code, time, value, payee and payer info, debits, attributes and reversal info.
 * writeToParcel and the Parcel constructor must keep that same order. Debits travel as a list of
 * JSON strings, and the two maps travel as Gson JSON strings. Fields left out of the Parcel, such
 * as paymentID, credits, towards and headers, are null after a round trip.
 */
package in.zeta.android.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import in.zeta.android.commons.util.money.Money;
import in.zeta.android.pushrequest.PayerInfo;
import in.zeta.apollo.push.PushPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PaymentReceipt extends PaymentParcelable implements PushPayload {

	public static final String PAYMENT_RECEIPT_PUSH_MSG_TYPE = "Receipt";

	public static final String OFFLINE_CLIENT_PAYMENT_ID = "zpos.offlineClientPaymentID";

	public static final String EXPRESS_ORDERINFO_PARENT_ORDER_ID = "express.multiStore.parentOrderID";
	public static final String EXPRESS_ORDERINFO_ORDERIDS = "express.multiStore.orderIds";
	public static final String EXPRESS_ORDERINFO_BSCS = "express.multiStore.bscs";
	public static final String EXPRESS_ORDERINFO_AMOUNTS = "express.multiStore.amounts";

	public static final String RECEIPT_TYPE_PAYMENT = "PAYMENT";
	public static final String RECEIPT_TYPE_REVERSAL = "REVERSAL";
	public static final String RECEIPT_TYPE_AUTHORIZATION = "AUTHORIZATION";

	public static final String RECEIVER_ROLE_PAYER = "payer";
	public static final String RECEIVER_ROLE_PAYEE = "payee";

	public static final String EXPRESS_DEVICE_ID = "express.deviceID";
	public static final String EXPRESS_USER_ID = "express.userLoggedIn";

	public static final String CHANNEL_TYPE = "payment.channelType";
	public static final String NON_ZETA_CHANNEL_TYPE = "nonZetaOrderChannel";
	public static final String SUPER_CARD_CHANNEL_TYPE = "SUPER_CARD";
	public static final String MASKED_PAN = "maskedPan";

	public static final String INSTRUMENT_TYPE_CASH = "CASH";
	public static final String INSTRUMENT_TYPE_CASH_BACK = "MCC_CASHBACK_RECIPIENT";
	public static final String INSTRUMENT_TYPE_CASHLESS_CAFETRIA = "CASHLESS_CAFETERIA_RECIPIENT";
	public static final String INSTRUMENT_TYPE_COUNTER = "COUNTER";
	public static final String INSTRUMENT_TYPE_VOUCHER = "MCC_VOUCHER_RECIPIENT";

	public static final String USER_TYPE_INTERNAL = "ZETA_INDIVIDUAL";
	public static final String USER_TYPE_EXTERNAL = "EXTERNAL_INDIVIDUAL";


	public static class Headers {
		private String signature;
		private String signatureJID;

		/**
		 * Gson binds this field to the hyphenated "receiver-role" key, which is not a legal Java
		 * name; the other two fields bind by their own names.
		 */
		@SerializedName("receiver-role")
		private String receiverRole;

		@Override
		public String toString() {
			return "Headers{" +
					"signature='" + signature + '\'' +
					", signatureJID='" + signatureJID + '\'' +
					", receiverRole='" + receiverRole + '\'' +
					'}';
		}
	}

	private static final List<String> KNOWN_INSTRUMENTS = Lists.newArrayList(INSTRUMENT_TYPE_CASH,
			INSTRUMENT_TYPE_CASH_BACK, INSTRUMENT_TYPE_CASHLESS_CAFETRIA, INSTRUMENT_TYPE_COUNTER,
			INSTRUMENT_TYPE_VOUCHER);


	private String receiptID;
	private String paymentRequestID;
	private String reversedReceiptID;
	private String receiptType;
	private String transactionCode;
	private String transactionHash;
	private Money value;
	private PayerInfo payerInfo;
	private UserInfo payeeInfo;

	/**
	 * These two, like transactionHash, credits, towards, paymentID and headers, are not written to
	 * the Parcel and are null on a receipt rebuilt from one.
	 */
	private String paymentFrom;
	private String paymentTo;

	private String time;
	private List<JsonObject> debits;
	private List<JsonObject> credits;
	private String towards;
	private Map<String, String> attributes;
	private Map<String, Money> reversalInfo;

	private String paymentID;

	private Headers headers;

	public String getReceiptType() {
		return receiptType;
	}

	public String getPaymentID() {	return paymentID; }

	public String getReceiptID() {
		return receiptID;
	}

	public String getTransactionCode() {
		return transactionCode;
	}

	public Money getValue() {
		return value;
	}
	public PayerInfo getPayerInfo() {
		return payerInfo;
	}
	public UserInfo getPayeeInfo() {
		return payeeInfo;
	}

	/**
	 * Returns 0 when no value is present, so a missing value and a zero amount look the same to
	 * callers.
	 */
	public long getAmount() {
		return getValue() == null ? 0 : getValue().getAmount();

	}

	public List<JsonObject> getDebits() {
		// A null debits field yields a fresh mutable empty list. Otherwise callers get a read-only
		// view: adding or removing through it throws UnsupportedOperationException, while later
		// changes to the field still show through.
		return debits == null ? new ArrayList() : Collections.unmodifiableList(debits);
	}

	/**
	 * Reads six strings, then the Money, UserInfo and PayerInfo parcelables, the debit strings and
	 * the two JSON maps. That matches writeToParcel's order. Each parcelable is read with its own
	 * class's loader so the concrete class can be found.
	 */
	public PaymentReceipt(Parcel in) {
		receiptID = in.readString();
		paymentRequestID = in.readString();
		reversedReceiptID = in.readString();
		receiptType = in.readString();
		transactionCode = in.readString();
		time = in.readString();
		value = in.readParcelable(Money.class.getClassLoader());
		payeeInfo = in.readParcelable(UserInfo.class.getClassLoader());
		payerInfo = in.readParcelable(PayerInfo.class.getClassLoader());
		// Always yields a list, never null, because the writer sends an empty list when debits is
		// null.
		debits = readDebits(in);
		attributes = new Gson().fromJson(in.readString(), new TypeToken<Map<String,String>>(){}.getType());
		reversalInfo = new Gson().fromJson(in.readString(), new TypeToken<Map<String,Money>>(){}.getType());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(receiptID);
		dest.writeString(paymentRequestID);
		dest.writeString(reversedReceiptID);
		dest.writeString(receiptType);
		dest.writeString(transactionCode);
		dest.writeString(time);
		dest.writeParcelable(value, flags);
		dest.writeParcelable(payeeInfo, flags);
		dest.writeParcelable(payerInfo, flags);
		// Going through getDebits turns null debits into an empty list, so readDebits always
		// receives a list to iterate.
		writeDebits(dest, getDebits());
		// A null map is written as "null" and read back as null, so missing attributes or
		// reversalInfo stay null rather than becoming empty.
		dest.writeString(new Gson().toJson(attributes));
		dest.writeString(new Gson().toJson(reversalInfo));
	}

	/**
	 * Each string was produced by JsonObject.toString in writeDebits, so parsing gives a
	 * JsonObject and the cast holds; for example, a debit {"amount":5} is written as that text and
	 * parsed back to an equal object.
	 */
	private List<JsonObject>  readDebits(Parcel parcel) {
		List<JsonObject> debits = new ArrayList<>();
		JsonParser parser = new JsonParser();
		ArrayList<String> debitStrings = parcel.createStringArrayList();
		for(int i = 0; i < debitStrings.size(); i++) {
			debits.add((JsonObject)parser.parse(debitStrings.get(i)));
		}
		return debits;
	}

	private void writeDebits(Parcel parcel, List<JsonObject> debits) {
		List<String> debitStrings = new ArrayList<>(debits.size());
		for (int i = 0; i < debits.size(); i++) {
			debitStrings.add(debits.get(i).toString());
		}
		parcel.writeStringList(debitStrings);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Lets the Android framework rebuild receipts from a Parcel through the public Parcel
	 * constructor.
	 */
	public static final Creator<PaymentReceipt> CREATOR = new Creator<PaymentReceipt>() {
		@Override
		public PaymentReceipt createFromParcel(Parcel in) {
			return new PaymentReceipt(in);
		}

		@Override
		public PaymentReceipt[] newArray(int size) {
			return new PaymentReceipt[size];
		}
	};

	@Override
	public String toString() {
		// Lists every field, including those the Parcel does not carry and the headers with their
		// signature.
		return "PaymentReceipt{" +
				"receiptType='" + receiptType + '\'' +
				", paymentID='" + paymentID + '\'' +
				", paymentRequestID='" + paymentRequestID + '\'' +
				", receiptID='" + receiptID + '\'' +
				", reversedReceiptID='" + reversedReceiptID + '\'' +
				", transactionCode='" + transactionCode + '\'' +
				", transactionHash='" + transactionHash + '\'' +
				", value=" + value +
				", paymentFrom='" + paymentFrom + '\'' +
				", paymentTo='" + paymentTo + '\'' +
				", time='" + time + '\'' +
				", debits=" + debits +
				", credits=" + credits +
				", towards='" + towards + '\'' +
				", attributes=" + attributes +
				", payerInfo=" + payerInfo +
				", payeeInfo=" + payeeInfo +
				", headers=" + headers +
				", reversalInfo=" + reversalInfo +
				'}';
	}
}
