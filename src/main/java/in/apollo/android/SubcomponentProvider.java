/*
 * Implemented by objects that hand out the ActivitySubcomponent used for injection.
 */
package in.apollo.android;

public interface SubcomponentProvider {
    ActivitySubcomponent getSubcomponent();
}
