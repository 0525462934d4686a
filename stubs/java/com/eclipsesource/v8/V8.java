// Stand-in for J2V8 (com.eclipsesource.j2v8), which is served only as native builds and none for
// Linux Arm: a JavaScript runtime, run on Mozilla Rhino (org.mozilla:rhino) so that it works the
// same on every machine. Like a V8 runtime it is used from one thread at a time.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

public class V8 extends V8Object {

    final ScriptableObject scope;

    private V8(ScriptableObject scope) {
        super(scope);
        this.scope = scope;
    }

    public static V8 createV8Runtime(String globalAlias, String tempDirectory) {
        Context cx = enter();
        try {
            V8 v8 = new V8(cx.initStandardObjects());
            if (globalAlias != null) {
                v8.scope.put(globalAlias, v8.scope, v8.scope);
            }
            return v8;
        } finally {
            Context.exit();
        }
    }

    @Override
    public V8Object add(String key, V8Value value) {
        Context cx = enter();
        try {
            return super.add(key, value);
        } finally {
            Context.exit();
        }
    }

    public Object executeScript(String script) {
        Context cx = enter();
        try {
            Object result = cx.evaluateString(scope, script, "script", 1, null);
            return result instanceof String || result instanceof Boolean || result instanceof Number ? result : null;
        } finally {
            Context.exit();
        }
    }

    /**
     * Like J2V8, fails when the script's value is not a string.
     */
    public String executeStringScript(String script) {
        Context cx = enter();
        try {
            Object result = cx.evaluateString(scope, script, "script", 1, null);
            if (!(result instanceof CharSequence)) {
                throw new IllegalStateException("The script's result is not a string");
            }
            return result.toString();
        } finally {
            Context.exit();
        }
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }
}
