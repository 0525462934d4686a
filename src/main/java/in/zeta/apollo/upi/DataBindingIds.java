/*
 * Numeric ids for bindable variables; config is 1, the id the bindings' setVariable accepts.
 */
package in.zeta.apollo.upi;

public class DataBindingIds {

    public static final int _all = 0;

    public static final int config = 1;

}
