/*
 * Supplies the id IfiConfigManager treats as the current IFI, possibly null.
 */
package in.zeta.android.wallet;

public interface PaymentInstrumentSource {
    Long getPaymentInstrumentId();
}
