package in.apollo.android.js;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import java.lang.reflect.Method;

/**
 * Exposes a Java object to a V8 runtime as a global object whose functions are the object's
 * public methods, under the same names.
 */
public final class V8Bridge {

    private V8Bridge() {
    }

    public static void bind(String name, Object target, V8 v8) {
        V8Object jsObject = new V8Object(v8);
        for (Method method : target.getClass().getMethods()) {
            if (method.getDeclaringClass() != Object.class) {
                jsObject.registerJavaMethod(target, method.getName(), method.getName(), method.getParameterTypes());
            }
        }
        v8.add(name, jsObject);
        jsObject.release();
    }
}
