/*
 * Integer ids for the binding classes: _all marks whole-value changes, and config names the
 * variable.
 */
package in.apollo.android.p;

public class PinTypes {
    public static final int _all = 0;
    public static final int config = 1;
}
