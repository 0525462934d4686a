/*
 * Finds views by string id; findView just delegates to findViewByStringId.
 */
package in.zeta.android.ui;

import android.view.View;

public interface ViewFinder {
    View findViewByStringId(String id);

    default View findView(String id) {
        return findViewByStringId(id);
    }
}
