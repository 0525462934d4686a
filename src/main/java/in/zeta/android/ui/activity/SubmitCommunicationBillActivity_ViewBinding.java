/*
 * Attaches the bill-submission screen's views to its activity's fields and routes events to its
 * handlers. Clicks on the amount field, the submit button and the new-connection layout go to
 * their handlers, and amount text changes go to `onTextChanged`. The three clickable views and the
 * text watcher are kept so `unbind` can detach their listeners after nulling the activity's
 * fields.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class SubmitCommunicationBillActivity_ViewBinding implements Unbinder {

  /**
   * Stays non-null until `unbind`; a second `unbind` finds it null and throws.
   */
  private SubmitCommunicationBillActivity target;

  /**
   * Kept so `unbind` can remove the click listener and text watcher after `target.amountView` is
   * nulled.
   */
  private View amountEditView;

  private TextWatcher amountTextWatcher;

  private View submitButtonView;

  private View newConnectionView;

  public SubmitCommunicationBillActivity_ViewBinding(SubmitCommunicationBillActivity target,
      View view) {
    this.target = target;

    target.toolbar =
        Utils.findRequiredViewAsType(
            view, R.id.submit_bill_toolbar, "field 'toolbar'", Toolbar.class);
    target.billImageView =
        Utils.findRequiredViewAsType(
            view, R.id.bill_image_view, "field 'billImageView'", ImageView.class);
    // One lookup backs the field, the click handler and the text watcher. The description names
    // all three if the view is missing.
    View view2 =
        Utils.findRequiredView(
            view,
            R.id.et_amount,
            "field 'amountView', method 'onAmountClicked', and method 'onTextChanged'");
    target.amountView =
        Utils.castView(view2, R.id.et_amount, "field 'amountView'",
            EditText.class);
    amountEditView = view2;
    // A debouncing listener drops a click that follows another too closely, so one tap reaches
    // `onAmountClicked` once.
    view2.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onAmountClicked();
          }
        });
    // The handler takes no arguments: every edit calls `onTextChanged`, which rereads the field
    // itself.
    amountTextWatcher =
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            target.onTextChanged();
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable s) {}
        };
    ((TextView) view2).addTextChangedListener(amountTextWatcher);
    target.zetaKeypad =
        Utils.findRequiredViewAsType(view, R.id.keypad, "field 'zetaKeypad'",
            ZetaWhiteKeyPad.class);
    target.conditionsView =
        Utils.findRequiredViewAsType(
            view, R.id.claim_conditions_view, "field 'conditionsView'", TextView.class);
    target.enterAmountLayout =
        Utils.findRequiredViewAsType(
            view, R.id.bill_amount_layout, "field 'enterAmountLayout'", RelativeLayout.class);
    target.chooseNumberLayout =
        Utils.findRequiredViewAsType(
            view, R.id.choose_number_layout, "field 'chooseNumberLayout'", RelativeLayout.class);
    View view3 =
        Utils.findRequiredView(
            view, R.id.bill_submit_for_review, "field 'submitForReview' and method"
                + " 'onSubmitButtonClicked'");
    target.submitForReview =
        Utils.castView(view3, R.id.bill_submit_for_review, "field"
            + " 'submitForReview'", Button.class);
    submitButtonView = view3;
    // Debounced too, so a quick double tap reaches `onSubmitButtonClicked` once; the activity's
    // progress-dialog check guards later taps.
    view3.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onSubmitButtonClicked();
          }
        });
    target.numbersListView =
        Utils.findRequiredViewAsType(view, R.id.numbers_list, "field 'numbersListView'",
            ListView.class);
    target.expenseTowardsTv =
        Utils.findRequiredViewAsType(view, R.id.exp_towards, "field 'expenseTowardsTv'",
            TextView.class);
    // This view backs no field, only a click handler, so it is kept only to detach that handler
    // later.
    View view4 = Utils.findRequiredView(view, R.id.configure_new_connection_layout,
        "method 'onNewConnectionLayoutClick'");
    newConnectionView = view4;
    view4.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onNewConnectionLayoutClick();
          }
        });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after `this.target` is
    // nulled.
    SubmitCommunicationBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.billImageView = null;
    target.amountView = null;
    target.zetaKeypad = null;
    target.conditionsView = null;
    target.enterAmountLayout = null;
    target.chooseNumberLayout = null;
    target.submitForReview = null;
    target.numbersListView = null;
    target.expenseTowardsTv = null;

    // The amount view carries two listeners, and both are removed.
    amountEditView.setOnClickListener(null);
    ((TextView) amountEditView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountEditView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    newConnectionView.setOnClickListener(null);
    newConnectionView = null;
  }
}
