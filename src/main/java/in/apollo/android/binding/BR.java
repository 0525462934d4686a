/*
 * Variable ids matched by the bindings: config in setVariable, _all in field-change checks.
 */
package in.apollo.android.binding;

public class BR {

    public static final int _all = 0;
    public static final int config = 1;

}
