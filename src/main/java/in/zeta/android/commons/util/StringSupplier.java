package in.zeta.android.commons.util;

/**
 * It has a single abstract method, so a lambda or method reference can supply the string on
 * demand.
 */
public interface StringSupplier {
    String get();
}
