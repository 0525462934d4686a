/*
 * Connects PwzSwipeToPayActivity's view fields to views in the given hierarchy and makes the
 * cancel button call onCancelClick. Binding happens in the constructor. unbind reverses it by
 * clearing the fields and the click listener, and it may run only once.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class PwzSwipeToPayActivity_ViewBinding implements Unbinder {
    private PwzSwipeToPayActivity target;

    /**
     * Holds the cancel button so unbind can detach the listener set here.
     */
    private View view2131361987;

    public PwzSwipeToPayActivity_ViewBinding(final PwzSwipeToPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when a view is missing
        // or has the wrong type.
        target.slideButton = Utils.findRequiredViewAsType(source, R.id.slide_button_seekbar, "field 'slideButton'", SlideButton.class);
        target.amountToPayView = Utils.findRequiredViewAsType(source, R.id.tv_amount_to_pay, "field 'amountToPayView'", TextView.class);
        target.merchantNameView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'merchantNameView'", TextView.class);
        target.slideButtonTextView = Utils.findRequiredViewAsType(source, R.id.slide_button_textview, "field 'slideButtonTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelButton' and method 'onCancelClick'");
        target.cancelButton = Utils.castView(view, R.id.cancel_btn, "field 'cancelButton'", TextView.class);
        view2131361987 = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so one burst of taps calls onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        PwzSwipeToPayActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slideButton = null;
        target.amountToPayView = null;
        target.merchantNameView = null;
        target.slideButtonTextView = null;
        target.cancelButton = null;

        view2131361987.setOnClickListener(null);
        view2131361987 = null;
    }
}
