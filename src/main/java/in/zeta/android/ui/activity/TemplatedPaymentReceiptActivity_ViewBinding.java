/*
 * Finds the receipt activity's five views by ID and assigns them to its fields, with
 * findRequiredViewAsType failing when a view is missing or of the wrong type. unbind sets the same
 * fields to null and can run only once.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class TemplatedPaymentReceiptActivity_ViewBinding implements Unbinder {

    private TemplatedPaymentReceiptActivity target;

    public TemplatedPaymentReceiptActivity_ViewBinding(TemplatedPaymentReceiptActivity target, View source) {
        this.target = target;

        target.templateLayout = Utils.findRequiredViewAsType(source, R.id.template_view, "field 'templateLayout'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.dimBackground = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'dimBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        TemplatedPaymentReceiptActivity target = this.target;
        // A second unbind throws because the first already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields so any later unbind call fails at the check above.
        this.target = null;

        target.templateLayout = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.progressBar = null;
        target.dimBackground = null;
    }
}
