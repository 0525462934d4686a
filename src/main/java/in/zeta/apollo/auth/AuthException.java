/*
 * Checked exception type that adds no fields or constructors of its own.
 */
package in.zeta.apollo.auth;

public class AuthException extends Exception {
}
