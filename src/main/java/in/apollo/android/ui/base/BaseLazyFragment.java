/*
 * Calls onVisible when the fragment is both started and marked visible, from whichever of onStart
 * or setUserVisibleHint comes last; it fires again on each later start while visible, and on each
 * visible hint while started.
 */
package in.apollo.android.ui.base;

import android.databinding.ViewDataBinding;

public abstract class BaseLazyFragment<T extends ViewDataBinding> extends BaseBindingFragment<T> {

    protected boolean isStarted = false;
    protected boolean isVisible = false;

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        if (isVisible) {
            onVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible && isStarted) {
            onVisible();
        }
    }

    public abstract void onVisible();
}
