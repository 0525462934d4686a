// Stand-in for Firebase Performance Monitoring (no working firebase-perf is served): a named
// trace that records when it started and stopped, and the attributes put on it.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startMillis = -1;
    private long stopMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startMillis >= 0 && stopMillis < 0) {
            stopMillis = SystemClock.elapsedRealtime();
        }
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    /** Milliseconds between start and stop, or -1 while the trace has not run to its end. */
    public long getDurationMillis() {
        return stopMillis < 0 ? -1 : stopMillis - startMillis;
    }
}
