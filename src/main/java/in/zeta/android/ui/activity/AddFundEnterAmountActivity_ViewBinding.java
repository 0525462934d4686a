/*
 * Connects the views of AddFundEnterAmountActivity to its handlers. Each quick-add button sends
 * clicks through a debouncing listener to onQuickSelectButtonTouch, and each change to the amount
 * field's text calls onTextChanged. The views and the watcher are kept so that unbind can detach
 * them.
 */
package in.zeta.android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class AddFundEnterAmountActivity_ViewBinding implements Unbinder {
  private AddFundEnterAmountActivity target;

  private View amount200View;

  private View amount500View;

  private View amount1000View;

  private View amountInputView;

  private TextWatcher amountInputTextWatcher;

  public AddFundEnterAmountActivity_ViewBinding(final AddFundEnterAmountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the string names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.amount_200, "method 'onQuickSelectButtonTouch'");
    amount200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onQuickSelectButtonTouch(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_500, "method 'onQuickSelectButtonTouch'");
    amount500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onQuickSelectButtonTouch(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_1000, "method 'onQuickSelectButtonTouch'");
    amount1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onQuickSelectButtonTouch(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_amount, "method 'onTextChanged'");
    amountInputView = view;
    // Only onTextChanged forwards to the activity; the before and after hooks are empty, so
    // validation runs once per edit.
    amountInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(amountInputTextWatcher);
  }

  /**
   * Clears target first, so a second unbind throws. It then removes each listener and drops each
   * reference so the views no longer point at the activity.
   */
  @Override
  public void unbind() {
    AddFundEnterAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    amount200View.setOnClickListener(null);
    amount200View = null;
    amount500View.setOnClickListener(null);
    amount500View = null;
    amount1000View.setOnClickListener(null);
    amount1000View = null;
    ((TextView) amountInputView).removeTextChangedListener(amountInputTextWatcher);
    amountInputTextWatcher = null;
    amountInputView = null;
  }
}
