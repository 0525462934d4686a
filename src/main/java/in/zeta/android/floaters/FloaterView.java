package in.zeta.android.floaters;

import android.os.Bundle;

/**
 * Layouts rendered by FloatersService implement this to receive the show bundle and the host.
 */
public interface FloaterView {
    void bindData(Bundle args, FloaterHost host);

    interface FloaterHost {

    }
}
