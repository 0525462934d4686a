/*
 * Connects SubmitMedicalBilActivity's view fields to views found under a source view and routes
 * clicks on the submit button to onSubmitButtonClicked. The constructor does every lookup at once.
 * unbind reverses this work by nulling the fields and detaching the click listener, and it may run
 * only once per binding.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SubmitMedicalBilActivity_ViewBinding implements Unbinder {
  private SubmitMedicalBilActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View submitForReviewView;

  public SubmitMedicalBilActivity_ViewBinding(SubmitMedicalBilActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.submit_bill_toolbar, "field 'toolbar'", Toolbar.class);
    target.billImageView = Utils.findRequiredViewAsType(source, R.id.bill_image_view, "field 'billImageView'", ImageView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amountView'", EditText.class);
    target.changeDependentsAndRemarksLayout = Utils.findRequiredViewAsType(source, R.id.change_dependent_and_remarks_layout, "field 'changeDependentsAndRemarksLayout'", RelativeLayout.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.bill_remarks, "field 'remarks'", EditText.class);
    // The button is looked up once and serves both the field and the listener; the description
    // string names both uses in any lookup error.
    View view = Utils.findRequiredView(source, R.id.bill_submit_for_review, "field 'submitForReview' and method 'onSubmitButtonClicked'");
    target.submitForReview = Utils.castView(view, R.id.bill_submit_for_review, "field 'submitForReview'", Button.class);
    submitForReviewView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, on top of the
    // progress-dialog check in submitBill.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButtonClicked();
      }
    });
    target.dependentsListView = Utils.findRequiredViewAsType(source, R.id.dependents_list, "field 'dependentsListView'", ListView.class);
    target.expenseTowardsTv = Utils.findRequiredViewAsType(source, R.id.exp_towards, "field 'expenseTowardsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitMedicalBilActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.billImageView = null;
        target.amountView = null;
        target.changeDependentsAndRemarksLayout = null;
        target.remarks = null;
        target.submitForReview = null;
        target.dependentsListView = null;
        target.expenseTowardsTv = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        submitForReviewView.setOnClickListener(null);
        submitForReviewView = null;
  }
}
