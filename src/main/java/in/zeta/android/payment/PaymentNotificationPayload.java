/*
 * Notification payload holding the pull payment request, suggested payments and extra string
 * attributes; PaymentNotification reads store details from its request.
 */
package in.zeta.android.payment;

import java.util.List;
import java.util.Map;

public class PaymentNotificationPayload {

    public PullPaymentRequest paymentRequest;
    public List<PaymentSuggestion> suggestions;
    public Map<String, String> attributes;

    @Override
    public String toString() {
        return "PaymentNotificationPayload{" +
                "paymentRequest=" + paymentRequest +
                ", suggestions=" + suggestions +
                ", attributes=" + attributes +
                '}';
    }

}
