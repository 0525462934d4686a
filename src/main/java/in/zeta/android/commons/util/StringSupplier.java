package in.zeta.android.commons.util;

/**
 * It has a single abstract method, so a lambda or method reference can supply the string on
 * demand.
 */
public interface StringSupplier {
    String get();

    /** The supplied string read as a country's ISD code (the country code provider). */
    default String getIsdCode() {
        return get();
    }
}
