/*
 * Callback with no arguments and no result, run only for its side effect.
 */
package in.zeta.apollo.doorauth;

public interface Action {
    void perform();
}
