/*
 * Notification about a payment request, with getters that read store details from the request's
 * attributes under the zeta.store-* keys. payload must be non-null for the getters, and when its
 * paymentRequest is null every getter returns null.
 */
package in.zeta.android.payment;

import in.zeta.android.commons.util.StringHelper;

public class PaymentNotification {

    public static final String STORE_NAME_KEY = "zeta.store-name";
    public static final String STORE_LOGO_URL_KEY = "zeta.store-logo-url";
    public static final String STORE_REGION_KEY = "zeta.store-region";

    public final PaymentNotificationPayload payload;
    public final String actionType;

    public PaymentNotification(PaymentNotificationPayload payload, String actionType) {
        this.payload = payload;
        this.actionType = actionType;
    }

    @Override
    public String toString() {
        return "PaymentNotification{" +
                "payload=" + payload +
                ", actionType='" + actionType + '\'' +
                '}';
    }

    public String getStoreName() {
        PullPaymentRequest request = payload.paymentRequest;
        if (request == null) {
            return null;
        }
        String storeName = request.getAttribute(STORE_NAME_KEY);
        // A blank or missing store name falls back to the requester, so a request without
        // zeta.store-name still shows who asked.
        if (StringHelper.isBlank(storeName)) {
            storeName = request.getRequestFrom();
        }
        return storeName;
    }

    public String getStoreLogoUrl() {
        PullPaymentRequest request = payload.paymentRequest;
        return request == null ? null : request.getAttribute(STORE_LOGO_URL_KEY);
    }

    public String getStoreRegion() {
        PullPaymentRequest request = payload.paymentRequest;
        // A missing region gives an empty string rather than null, but a missing request still
        // gives null.
        return request == null ? null : request.getAttribute(STORE_REGION_KEY) == null ? "" : request.getAttribute(STORE_REGION_KEY);
    }
}
