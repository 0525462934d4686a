/*
 * Generated-style ButterKnife binder that fills the activity's toolbar and address fields from the
 * given root view and routes submit clicks to onSubmitButtonClicked. The constructor looks up each
 * view as required, so a missing id fails at bind time instead of leaving a null field. unbind
 * undoes everything the constructor set, including the click listener.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class RequestSuperCardActivity_ViewBinding implements Unbinder {

    private RequestSuperCardActivity target;

    /**
     * Allowed once: target is cleared first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        RequestSuperCardActivity rscActivity = target;
        if (rscActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        rscActivity.toolbar = null;
        rscActivity.addressLine1ET = null;
        rscActivity.addressLine2ET = null;
        rscActivity.cityET = null;
        rscActivity.pincodeET = null;
        rscActivity.stateView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }

    /**
     * Kept only so unbind can detach the click listener from the submit button.
     */
    private View submitBtnView;

    public RequestSuperCardActivity_ViewBinding(final RequestSuperCardActivity target, View source) {

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.addressLine1ET = Utils.findRequiredViewAsType(source, R.id.et_address_1, "field 'addressLine1ET'", EditText.class);
        target.addressLine2ET = Utils.findRequiredViewAsType(source, R.id.et_address_2, "field 'addressLine2ET'", EditText.class);
        target.cityET = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'cityET'", EditText.class);
        target.pincodeET = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'pincodeET'", EditText.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'stateView'", AutoCompleteTextView.class);

        submitBtnView = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitButtonClicked'");
        // DebouncingOnClickListener ignores clicks that follow too closely after the previous one,
        // which keeps a rapid double tap from submitting twice.
        submitBtnView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View onClickView) {
                        target.onSubmitButtonClicked();
                    }
                });
    }
}
