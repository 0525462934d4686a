package in.apollo.android.impl;

import in.zeta.apollo.blocker.BlockingStatusUpdateListener;

/**
 * Relays status updates to the subscribers of a subject.
 */
public class ThemeUpdateNotifier implements BlockingStatusUpdateListener {

    private io.a.j.a_2<Boolean> subject = io.a.j.a_2.g();

    @Override
    public void setStatus(boolean status) {
        subject.a_(status);
    }

    /**
     * Returns the same subject on every call, the one setStatus pushes into.
     */
    @Override
    public io.a.j.a_2<Boolean> getStatus() {
        return subject;
    }
}
