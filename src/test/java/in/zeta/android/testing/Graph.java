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

    /**
     * Whether the SDK's start-up task (on its own background thread, after the application's start) has reached its last
     * step, the crash reporter: ACRA refuses its reporter until then, as the sendLogs link uses it.
     */
    public static boolean crashReporterReady() {
        try {
            return org.acra.ACRA.getErrorReporter() != null;
        } catch (IllegalStateException notYet) {
            return false;
        }
    }

    /**
     * Whether the app config's permission scenarios are in (its bundled copy is read on a background pool at the start):
     * a scenario asked for before then is unknown, and its request fails at once.
     */
    public static boolean permissionScenariosLoaded() {
        return !in.apollo.android.ApolloApplication.getInstance().getApplicationComponent().getAppConfigManager()
                .getPermissionScenarios().isEmpty();
    }

    /** Runs the main looper until the condition holds, for at most about thirty seconds (a two-core machine is slow). */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) AppTestRunner.settle(200);
        return condition.getAsBoolean();
    }
}
