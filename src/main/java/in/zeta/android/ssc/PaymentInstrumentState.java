/*
 * Card states used as filters in wallet requests.
 */
package in.zeta.android.ssc;

public enum PaymentInstrumentState {
    ENABLED, DISABLED, CLOSED, BLOCKED;
}
