/*
 * Stand-in for the unidentified showcase (guided tour) library that the education tours use under
 * its obfuscated names h.a.b.a.*: the listener told when a showcase is shown and dismissed.
 * Written from the app's callers, which name the two events either a(...) or onViewEvent(...).
 */
package h.a.b.a;

public interface d_2 {

    /** The showcase is shown. */
    default void a(f_2 showcaseView) {
        onViewEvent(showcaseView);
    }

    /** The showcase is gone; hardDismiss is true when the user dismissed it. */
    default void a(f_2 showcaseView, boolean hardDismiss) {
        onViewEvent(showcaseView, hardDismiss);
    }

    default void onViewEvent(f_2 showcaseView) {
    }

    default void onViewEvent(f_2 showcaseView, boolean hardDismiss) {
    }
}
