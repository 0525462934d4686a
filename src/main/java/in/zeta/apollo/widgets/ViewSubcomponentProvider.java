/*
 * Hands out the ViewSubcomponent that widgets use to obtain their shared bindings.
 */
package in.zeta.apollo.widgets;

public interface ViewSubcomponentProvider {

    ViewSubcomponent viewSubcomponent();
}
