package in.zeta.android.testing;

/**
 * An object as the app's graph builds it, for the services it hands only to screens: the graph keeps its provider in
 * a field of the given name (as SignedIn reaches the graph's own door).
 */
public final class Graph {
    private Graph() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T provided(Object component, String providerField) {
        try {
            java.lang.reflect.Field f = component.getClass().getDeclaredField(providerField);
            f.setAccessible(true);
            return (T) ((javax.inject.Provider<?>) f.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most about ten seconds. */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) AppTestRunner.settle(200);
        return condition.getAsBoolean();
    }
}
