/*
 * Exposes the PinComponent so that PIN screens can reach it.
 */
package in.apollo.android;

public interface PinComponentProvider {

    PinComponent pinComponent();
}
