/*
 * Exposes a settable boolean status and the BehaviorSubject that BlockingScreenManager observes.
 */
package in.zeta.apollo.blocker;

public interface BlockingStatusUpdateListener {

    void setStatus(boolean status);

    io.reactivex.subjects.BehaviorSubject<Boolean> getStatus();
}
