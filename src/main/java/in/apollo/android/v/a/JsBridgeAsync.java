/*
 * Declares an empty marker annotation for methods, kept at runtime so reflection can read it from
 * a method.
 */
package in.apollo.android.v.a;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsBridgeAsync {
}
