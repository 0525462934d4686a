/*
 * Links the activity's view fields to the views of its inflated layout and clears them again. The
 * constructor finds each id under the source view; findRequiredViewAsType fails when a view is
 * missing or of another type. unbind nulls the same fields and drops the target, so the two must
 * stay in step.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.SuperCardPinSetView;

public class SuperCardPinSetActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private SuperCardPinSetActivity target;

    public SuperCardPinSetActivity_ViewBinding(SuperCardPinSetActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.pin_enter_activity_toolbar, "field 'toolbar'", Toolbar.class);
        target.pinTitleView = Utils.findRequiredViewAsType(source, R.id.tv_pin_activity_message, "field 'pinTitleView'", TextView.class);
        target.tvSubMessage = Utils.findRequiredViewAsType(source, R.id.tv_pin_activity_submessage, "field 'tvSubMessage'", TextView.class);
        target.pinCirclesView = Utils.findRequiredViewAsType(source, R.id.super_card_pin_set_view, "field 'pinCirclesView'", SuperCardPinSetView.class);
        target.maskedSuperCardNumber = Utils.findRequiredViewAsType(source, R.id.masked_super_card_number, "field 'maskedSuperCardNumber'", TextView.class);
        target.primaryCardLabelView = Utils.findRequiredViewAsType(source, R.id.primary_card_label_view, "field 'primaryCardLabelView'", TextView.class);
        target.cardNetworkLogoIv = Utils.findRequiredViewAsType(source, R.id.card_network_logo_iv, "field 'cardNetworkLogoIv'", ImageView.class);
        target.container = Utils.findRequiredView(source, R.id.super_card_set_pin_container, "field 'container'");
    }

    @Override
    public void unbind() {
        SuperCardPinSetActivity target = this.target;
        // A second unbind call throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pinTitleView = null;
        target.tvSubMessage = null;
        target.pinCirclesView = null;
        target.maskedSuperCardNumber = null;
        target.primaryCardLabelView = null;
        target.cardNetworkLogoIv = null;
        target.container = null;
    }
}
