/*
 * Payment status values. getEnum matches the exact, case-sensitive name: "PENDING" gives PENDING,
 * while "pending", unknown text or null give UNKNOWN, never null.
 */
package in.zeta.android.payment;

/**
 * Status values for payments.
 */
public enum PaymentStatus {
    PENDING, SUCCESS, FAILURE, UNKNOWN;

    public static PaymentStatus getEnum(String value) {
        for (PaymentStatus paymentStatus : PaymentStatus.values()) {
            if (paymentStatus.name().equals(value)) {
                return paymentStatus;
            }
        }
        return UNKNOWN;
    }
}
