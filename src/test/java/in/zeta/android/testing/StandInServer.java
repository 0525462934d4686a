package in.zeta.android.testing;

import java.util.List;

/**
 * The stand-in server that {@link AppTestRunner} started, reached through the class loader that started it (the test
 * runs in Robolectric's own class loader, where the server's classes would be fresh copies).
 */
public final class StandInServer {
    private StandInServer() {
    }

    private static Object call(String method, Class<?>[] types, Object... args) {
        try {
            Class<?> c = ClassLoader.getSystemClassLoader().loadClass("standin.StandIn");
            Object server = c.getMethod("running").invoke(null);
            return c.getMethod(method, types).invoke(server, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The uaInfo JSON of each door connection that sent its start packet. */
    @SuppressWarnings("unchecked")
    public static List<String> doorClients() {
        return (List<String>) call("doorClients", new Class<?>[0]);
    }

    /** Sends a door push {payloads:{key: payload}} to the user's authenticated connections; returns how many. */
    public static int push(String userId, String key, String payloadJson) {
        return (Integer) call("push", new Class<?>[]{String.class, String.class, String.class}, userId, key, payloadJson);
    }

    /** The push token the user's app registered last with apollo-user, or null. */
    public static String pushToken(String userId) {
        return (String) call("pushToken", new Class<?>[]{String.class}, userId);
    }

    /** The data (JSON text) of the item in the first collection whose id starts with the prefix, or null. */
    public static String itemIn(String collectionPrefix, String itemId) {
        return (String) call("itemIn", new Class<?>[]{String.class, String.class}, collectionPrefix, itemId);
    }

    /** Writes a collection item on the server (data as JSON text), as the content admin would. */
    public static void putItem(String collectionId, String itemId, String dataJson) {
        call("putItem", new Class<?>[]{String.class, String.class, String.class}, collectionId, itemId, dataJson);
    }
}
