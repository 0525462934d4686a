/*
 * Keeps Firebase Performance custom traces by name so that one shared instance can start a trace
 * in one place and tag or stop it elsewhere. startTrace creates, starts and stores a trace.
 * putAttribute and stopTrace look it up by name, and stopTrace also removes it; for an unknown
 * name either one logs a warning and does nothing else.
 */
package in.zeta.android.profiling;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;
import java.util.Map;

public class FirebaseTraceManager {

    private Map<String, Trace> traces;
    private FirebasePerformance firebasePerformance;
    private static FirebaseTraceManager INSTANCE;

    /**
     * Created lazily on the first call, with no locking.
     */
    public static FirebaseTraceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FirebaseTraceManager();
        }
        return INSTANCE;
    }

    private FirebaseTraceManager() {
        traces = new HashMap<>();
        firebasePerformance = FirebasePerformance.getInstance();
    }

    public void startTrace(String traceName) {
        Trace trace = firebasePerformance.newTrace(traceName);
        trace.start();
        // A second start under the same name replaces the stored trace, so later calls reach only
        // the newest one.
        traces.put(traceName, trace);
        timber.log.Timber.i("FirebasePerf: Starting custom trace for firebase: %s", traceName);
    }


    public void stopTrace(String traceName) {
        Trace trace = traces.get(traceName);
        if (trace != null) {
            trace.stop();
            // Removing the entry lets the name be started again, and a repeated stop then logs a
            // warning.
            traces.remove(traceName);
            timber.log.Timber.i("FirebasePerf: Stopped custom trace for firebase: %s", traceName);
        } else {
            timber.log.Timber.w("FirebasePerf: Trying to stop a custom firebase trace which doesn't exist : %s", traceName);
        }
    }

    public void putAttribute(String traceName, String attributeName, String value) {
        Trace trace = traces.get(traceName);
        if (trace != null) {
            trace.putAttribute(attributeName, value);
        } else {
            timber.log.Timber.w("FirebasePerf: Trying to put attribute to a custom firebase trace which doesn't exist : %s", traceName);
        }
    }
}
