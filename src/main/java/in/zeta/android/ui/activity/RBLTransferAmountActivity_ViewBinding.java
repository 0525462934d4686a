/*
 * Connects RBLTransferAmountActivity's toolbar, amount field, keypad and error view to the given
 * hierarchy. A text watcher forwards edits of the amount field to the activity's onTextChanged.
 * unbind clears the fields and removes that watcher, and it may run only once.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class RBLTransferAmountActivity_ViewBinding implements Unbinder {
    private RBLTransferAmountActivity target;

    /**
     * The amount field and its watcher are kept so unbind can remove the same watcher instance it
     * added.
     */
    private View view2131362239;
    private TextWatcher view2131362239TextWatcher;

    public RBLTransferAmountActivity_ViewBinding(final RBLTransferAmountActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.enter_amount_toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.et_amount, "field 'enteredAmountTv' and method 'onTextChanged'");
        target.enteredAmountTv = Utils.castView(view, R.id.et_amount, "field 'enteredAmountTv'", EditText.class);
        view2131362239 = view;
        // Only onTextChanged is forwarded. The activity sees every edit, including the setText
        // from prefillAmount, because the watcher is attached during binding.
        view2131362239TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362239TextWatcher);
        // onTextChanged reads keypad and errorMsgView, so any text set in the field must come
        // after these two are bound. The activity binds before it calls prefillAmount.
        target.keypad = Utils.findRequiredViewAsType(source, R.id.keypad, "field 'keypad'", ZetaWhiteKeyPad.class);
        target.errorMsgView = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorMsgView'", TextView.class);
    }

    @Override
    public void unbind() {
        RBLTransferAmountActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.enteredAmountTv = null;
        target.keypad = null;
        target.errorMsgView = null;

        ((TextView) view2131362239).removeTextChangedListener(view2131362239TextWatcher);
        // The watcher is removed before both references are cleared, so no later edit reaches the
        // detached activity.
        view2131362239TextWatcher = null;
        view2131362239 = null;
    }
}
