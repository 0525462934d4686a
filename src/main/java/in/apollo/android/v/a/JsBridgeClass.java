/*
 * Declares an empty marker annotation for classes and other types, kept at runtime and shown in
 * generated Javadoc.
 */
package in.apollo.android.v.a;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsBridgeClass {
}
