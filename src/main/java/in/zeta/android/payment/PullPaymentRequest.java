package in.zeta.android.payment;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request that another user pay the requester; signed by the requester before it is sent, and
 * delivered to the payer inside a PaymentNotification.
 */
public class PullPaymentRequest extends SignablePayload {

  @SerializedName("paymentRequestID")
  private String paymentRequestId;
  private String requestFrom;
  private String requestTo;
  private String payeeName;
  private List<Money> paymentValueList;
  private long dueBy;
  private String towards;
  public Map<String, String> attributes = new HashMap<>();

  public String getPaymentRequestId() {
    return paymentRequestId;
  }

  public String getRequestFrom() {
    return requestFrom;
  }

  public String getPayeeName() {
    return payeeName;
  }

  public List<Money> getAmounts() {
    return paymentValueList;
  }

  public long getDueBy() {
    return dueBy;
  }

  public String getAttribute(String key) {
    return attributes == null ? null : attributes.get(key);
  }

  public static class Builder {
    private final PullPaymentRequest request = new PullPaymentRequest();

    public Builder setPaymentRequestId(String paymentRequestId) {
      request.paymentRequestId = paymentRequestId;
      return this;
    }

    public Builder setFrom(String from) {
      request.requestFrom = from;
      return this;
    }

    public Builder setTo(String to) {
      request.requestTo = to;
      return this;
    }

    public Builder setPaymentValueList(List<Money> values) {
      request.paymentValueList = values;
      return this;
    }

    public Builder setDueBy(long dueBy) {
      request.dueBy = dueBy;
      return this;
    }

    public Builder setTowards(String towards) {
      request.towards = towards;
      return this;
    }

    public Builder setAttributes(Map<String, String> attributes) {
      request.attributes = attributes;
      return this;
    }

    public Builder setHeaders(Map<String, String> headers) {
      if (headers != null) {
        request.headers.putAll(headers);
      }
      return this;
    }

    public PullPaymentRequest build() {
      return request;
    }
  }
}
