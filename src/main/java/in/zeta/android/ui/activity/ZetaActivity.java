package in.zeta.android.ui.activity;

import android.databinding.ViewDataBinding;

import in.apollo.android.ui.activity.BaseBindingActivity;

/**
 * The app's screens' base: the SDK's binding activity, with the layout and screen-capture calls
 * under the names these screens use.
 */
public abstract class ZetaActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> {

    protected void setContentLayout(int layoutId) {
        bindLayout(layoutId);
    }

    protected void preventScreenCapture() {
        disableScreenshots();
    }
}
