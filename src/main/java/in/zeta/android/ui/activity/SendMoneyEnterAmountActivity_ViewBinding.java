/*
 * Binds SendMoneyEnterAmountActivity to its layout: seven views are assigned to the activity's
 * fields, a click on the pay button calls onPayClicked, and each text change in the amount field
 * calls enableNextInKeypad. The button and the field are kept, along with the watcher instance, so
 * that unbind can detach exactly those listeners before clearing every reference. A second unbind
 * throws.
 */
package in.zeta.android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SendMoneyEnterAmountActivity_ViewBinding implements Unbinder {
  private SendMoneyEnterAmountActivity target;

  private View payAmountButton;

  private TextWatcher enterAmountTextWatcher;

  private View enterAmountView;

  public SendMoneyEnterAmountActivity_ViewBinding(final SendMoneyEnterAmountActivity target, View source) {
    this.target = target;

    target.noInternetTv = Utils.findRequiredViewAsType(source, R.id.tv_no_internet, "field 'noInternetTv'", TextView.class);
    target.decimalLayout = Utils.findRequiredViewAsType(source, R.id.decimal_layout, "field 'decimalLayout'", ScrollView.class);
    target.integerLayout = Utils.findRequiredViewAsType(source, R.id.integer_layout, "field 'integerLayout'", ScrollView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.sendFlowTv = Utils.findRequiredViewAsType(source, R.id.pay_flow, "field 'sendFlowTv'", TextView.class);
    target.decimalAmountEt = Utils.findRequiredViewAsType(source, R.id.decimal_amount_shadow, "field 'decimalAmountEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pay_amount_btn, "method 'onPayClicked'");
    this.payAmountButton = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onPayClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_amount, "method 'enableNextInKeypad'");
    // Only onTextChanged does work. It fires on every edit, deletions included, so
    // enableNextInKeypad is rerun after each change to the amount.
    this.enterAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.enableNextInKeypad();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(enterAmountTextWatcher);
    this.enterAmountView = view;
  }

  @Override
  public void unbind() {
    SendMoneyEnterAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noInternetTv = null;
    target.decimalLayout = null;
    target.integerLayout = null;
    target.shopName = null;
    target.container = null;
    target.sendFlowTv = null;
    target.decimalAmountEt = null;

    this.payAmountButton.setOnClickListener(null);
    this.payAmountButton = null;
    ((TextView) this.enterAmountView).removeTextChangedListener(this.enterAmountTextWatcher);
    this.enterAmountTextWatcher = null;
    this.enterAmountView = null;

  }
}
