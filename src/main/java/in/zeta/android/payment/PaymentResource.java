package in.zeta.android.payment;

import java.util.Map;

/**
 * The payer's device and session, sent in a payment's attributes: what resource pays and how the
 * payment was started.
 */
public class PaymentResource {

  public enum ResourceType {
    MOBILE
  }

  public enum PaymentMode {
    QR_CODE, SHOP_ID, APP_TO_APP, UNKNOWN
  }

  private String id;
  private ResourceType type;
  private PaymentMode paymentMode;
  private Map<String, String> resourceInfo;

  public static class Builder {
    private final PaymentResource resource = new PaymentResource();

    public Builder setId(String id) {
      resource.id = id;
      return this;
    }

    public Builder setResourceInfo(Map<String, String> resourceInfo) {
      resource.resourceInfo = resourceInfo;
      return this;
    }

    public Builder setType(ResourceType type) {
      resource.type = type;
      return this;
    }

    public Builder setPaymentMode(PaymentMode paymentMode) {
      resource.paymentMode = paymentMode;
      return this;
    }

    public PaymentResource build() {
      return resource;
    }
  }
}
