package in.zeta.apollo.door.handy.mock;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a ServiceAddressProvider as the mock for the request method of the same name
 * at that provider's service address. It is invoked with the request's JSON payload and returns a
 * future of the JSON response.
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MockMethod {
}
