/*
 * Int flag constants: config sets bit 0x01, and _all equals zero.
 */
package in.zeta.android.paymentattributes;

public class SyncFlags {

    public static final int config = 0x01;
    public static final int _all = 0;
}
