/*
 * One-method callback interface whose execute takes no arguments and returns nothing.
 */
package in.apollo.android;

public interface VoidTrigger {
    void execute();
}
