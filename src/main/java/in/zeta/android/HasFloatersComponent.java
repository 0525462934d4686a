/*
 * Lets callers obtain the floaters subcomponent from whatever object implements this interface.
 */
package in.zeta.android;

public interface HasFloatersComponent {
  FloatersSubcomponent getFloatersComponent();
}
