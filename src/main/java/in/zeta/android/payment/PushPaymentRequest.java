package in.zeta.android.payment;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A payment the user pushes to a credit address; signed by the payer, and carrying the signed
 * payment authorization in its headers (PaymentRequestBuilder).
 */
public class PushPaymentRequest extends SignablePayload {

  @SerializedName("paymentRequestID")
  private String paymentRequestId;
  private String paymentTo;
  private List<Money> paymentValueList;
  private long dueBy;
  private Long ifi;
  private PaymentAttributes paymentAttributes;
  private String towards;
  private Map<String, String> attributes = new HashMap<>();

  public static class Builder {
    private final PushPaymentRequest request = new PushPaymentRequest();

    public Builder setPaymentRequestId(String paymentRequestId) {
      request.paymentRequestId = paymentRequestId;
      return this;
    }

    public Builder setPaymentTo(String paymentTo) {
      request.paymentTo = paymentTo;
      return this;
    }

    public Builder setPaymentValueList(List<Money> paymentValueList) {
      request.paymentValueList = paymentValueList;
      return this;
    }

    public Builder setDueBy(long dueBy) {
      request.dueBy = dueBy;
      return this;
    }

    public Builder setIfi(Long ifi) {
      request.ifi = ifi;
      return this;
    }

    public Builder setPaymentAttributes(PaymentAttributes paymentAttributes) {
      request.paymentAttributes = paymentAttributes;
      return this;
    }

    public Builder setTowardsDesc(String towards) {
      request.towards = towards;
      return this;
    }

    public Builder setHeaders(Map<String, String> headers) {
      request.headers.putAll(headers);
      return this;
    }

    public Builder setAttributes(Map<String, String> attributes) {
      if (attributes != null) {
        request.attributes.putAll(attributes);
      }
      return this;
    }

    public PushPaymentRequest build() {
      return request;
    }
  }
}
