package in.zeta.android.payment;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.gson.NullSerializingTypeAdapterFactory;
import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.util.Map;

/**
 * Signable Bharat QR payment with its attributes and user input as string maps (the JSON-object
 * form is PaymentInitiation); paymentId is sent under the JSON key "paymentID".
 */
@JsonAdapter(NullSerializingTypeAdapterFactory.class)
public class QrPayment extends SignablePayload {

  private String qrCode;
  @SerializedName("paymentID")
  private String paymentId;
  private Money value;
  private Long ifi;
  private Map<String, String> attributes;
  private Map<String, String> userInput;
  private String remarks;

  public String getPaymentId() {
    return paymentId;
  }

  public static class Builder {
    private final QrPayment payment = new QrPayment();

    public Builder setQrCode(String qrCode) {
      payment.qrCode = qrCode;
      return this;
    }

    public Builder setPaymentId(String paymentId) {
      payment.paymentId = paymentId;
      return this;
    }

    public Builder setValue(Money value) {
      payment.value = value;
      return this;
    }

    public Builder setIfi(Long ifi) {
      payment.ifi = ifi;
      return this;
    }

    public Builder setAttributes(Map<String, String> attributes) {
      payment.attributes = attributes;
      return this;
    }

    public Builder setUserInput(Map<String, String> userInput) {
      payment.userInput = userInput;
      return this;
    }

    public Builder setRemarks(String remarks) {
      payment.remarks = remarks;
      return this;
    }

    public QrPayment build() {
      return payment;
    }
  }
}
