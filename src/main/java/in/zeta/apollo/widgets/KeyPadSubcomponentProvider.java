/*
 * Supplies a KeyPadSubcomponent to code that needs to inject keypads.
 */
package in.zeta.apollo.widgets;

public interface KeyPadSubcomponentProvider {

    KeyPadSubcomponent keyPadSubcomponent();
}
