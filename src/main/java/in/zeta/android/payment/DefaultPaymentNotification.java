/*
 * Concrete PaymentNotification that adds nothing; the payload and action type go straight to the
 * parent.
 */
package in.zeta.android.payment;

public class DefaultPaymentNotification extends PaymentNotification {

    public DefaultPaymentNotification(PaymentNotificationPayload payload, String actionType) {
        super(payload, actionType);
    }

}
