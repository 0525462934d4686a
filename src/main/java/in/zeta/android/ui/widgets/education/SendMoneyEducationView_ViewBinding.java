/*
 * Connects SendMoneyEducationView's fields to its inflated children. The constructor looks up the
 * content, title, description, dismiss and illustration views in the source view and stores them
 * in the target. unbind nulls those fields again.
 */
package in.zeta.android.ui.widgets.education;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SendMoneyEducationView_ViewBinding implements Unbinder {
    private SendMoneyEducationView target;

    public SendMoneyEducationView_ViewBinding(SendMoneyEducationView target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails here
        // instead of leaving the field null.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
        target.dismissTv = Utils.findRequiredViewAsType(source, R.id.dismiss_tv, "field 'dismissTv'", TextView.class);
        target.illustrationIv = Utils.findRequiredViewAsType(source, R.id.illustration_iv, "field 'illustrationIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        SendMoneyEducationView target = this.target;
        // target is cleared before the fields, so a second unbind throws and each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.titleTv = null;
        target.descriptionTv = null;
        target.dismissTv = null;
        target.illustrationIv = null;
    }
}
