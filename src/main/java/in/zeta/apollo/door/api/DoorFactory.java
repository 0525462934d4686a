/*
 * Builds a runtime proxy of the given interface, whose calls are all handled by a
 * DoorInvocationHandler bound to handyDoor.
 */
package in.zeta.apollo.door.api;

import com.google.common.reflect.Reflection;
import in.zeta.apollo.door.handy.HandyDoor;

public final class DoorFactory {

    private DoorFactory() { }


    public static <T> T create(Class<T> apiClass, HandyDoor handyDoor) {
        return Reflection.newProxy(apiClass, new DoorInvocationHandler(apiClass, handyDoor));
    }
}
