// Stand-in for J2V8 (com.eclipsesource.j2v8), which is served only as native builds and none for
// Linux Arm: a JavaScript object of a runtime, run on Mozilla Rhino. Registered Java methods become
// functions of the object; their JavaScript arguments are converted to the parameter types.
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class V8Object extends V8Value {

    final Scriptable object;

    public V8Object(V8 runtime) {
        this(newObject(runtime));
    }

    V8Object(Scriptable object) {
        this.object = object;
    }

    private static Scriptable newObject(V8 runtime) {
        Context cx = Context.enter();
        try {
            return cx.newObject(runtime.scope);
        } finally {
            Context.exit();
        }
    }

    public V8Object add(String key, V8Value value) {
        object.put(key, object, ((V8Object) value).object);
        return this;
    }

    public V8Object registerJavaMethod(final Object target, String methodName, String jsFunctionName,
                                       final Class<?>[] parameterTypes) {
        final Method method;
        try {
            method = target.getClass().getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
        BaseFunction function = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                Object[] javaArgs = new Object[parameterTypes.length];
                for (int i = 0; i < javaArgs.length; i++) {
                    Object arg = i < args.length ? args[i] : Undefined.instance;
                    javaArgs[i] = arg == null || Undefined.isUndefined(arg) ? null
                            : parameterTypes[i] == String.class ? Context.toString(arg)
                            : Context.jsToJava(arg, parameterTypes[i]);
                }
                try {
                    Object result = method.invoke(target, javaArgs);
                    return result == null ? null : Context.javaToJS(result, scope);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw Context.throwAsScriptRuntimeEx(e.getCause());
                }
            }
        };
        ScriptRuntime.setFunctionProtoAndParent(function, ScriptableObject.getTopLevelScope(object));
        object.put(jsFunctionName, object, function);
        return this;
    }
}
