// Stand-in for J2V8 (com.eclipsesource.j2v8), which is served only as native builds and none for
// Linux Arm: a value of a runtime. The engine behind this stand-in is Mozilla Rhino, so nothing
// needs releasing.
package com.eclipsesource.v8;

public abstract class V8Value {

    public void release() {
    }
}
