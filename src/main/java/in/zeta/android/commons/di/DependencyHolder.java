/*
 * Keeps one process-wide component object in a static field; it is null until
 * setDependencyComponent is called, and callers must cast what the getter returns.
 */
package in.zeta.android.commons.di;

public class DependencyHolder {

    private static Object dependencyComponent;

    public static void setDependencyComponent(Object dependencyComponent) {
        DependencyHolder.dependencyComponent = dependencyComponent;
    }

    public static Object getDependencyComponent() {
        return dependencyComponent;
    }
}
