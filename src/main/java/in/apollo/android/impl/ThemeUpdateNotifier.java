/*
 * Holds the latest blocking status in a BehaviorSubject. setStatus emits it, and a new subscriber
 * to getStatus() first receives the most recent value, or nothing before the first call.
 */
package in.apollo.android.impl;

import in.zeta.apollo.blocker.BlockingStatusUpdateListener;

/**
 * Relays status updates to the subscribers of a subject.
 */
public class ThemeUpdateNotifier implements BlockingStatusUpdateListener {

    private io.reactivex.subjects.BehaviorSubject<Boolean> subject = io.reactivex.subjects.BehaviorSubject.create();

    @Override
    public void setStatus(boolean status) {
        subject.onNext(status);
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<Boolean> getStatus() {
        return subject;
    }
}
