package in.zeta.android.ui.activity;

import android.databinding.ViewDataBinding;

/**
 * The app's screens' base: a binding activity that shows incoming payment requests and receipt
 * pushes (PaymentReceiptPushActivity), with the layout and screen-capture calls under the names
 * these screens use.
 */
public abstract class ZetaActivity<T extends ViewDataBinding> extends PaymentReceiptPushActivity<T> {

    protected void setContentLayout(int layoutId) {
        bindLayout(layoutId);
    }

    protected void preventScreenCapture() {
        disableScreenshots();
    }
}
