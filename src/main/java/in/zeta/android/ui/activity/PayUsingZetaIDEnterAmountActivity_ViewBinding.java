/*
 * Connects the amount-entry screen's view fields to views in the inflated layout and wires two
 * listeners. A debounced click on the pay button calls onPayClicked, and a text watcher on the
 * amount field calls enableNextInKeypad on each text change. Every lookup is required, so
 * ButterKnife throws if any id is absent from the source view. unbind reverses this once: it
 * clears the target's fields, then detaches both listeners through the view and watcher references
 * kept in this object, because the target's own fields are already null by then.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class PayUsingZetaIDEnterAmountActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private PayUsingZetaIDEnterAmountActivity target;

  /**
   * Kept apart from target.payAmountBtn so unbind can still remove the click listener after the
   * target's fields are nulled.
   */
  private View payAmountBtnView;

  private View amountEtView;

  /**
   * Stored so the same watcher instance can be removed later, since removeTextChangedListener
   * matches by instance.
   */
  private TextWatcher amountEtTextWatcher;

  public PayUsingZetaIDEnterAmountActivity_ViewBinding(final PayUsingZetaIDEnterAmountActivity target,
      View source) {
    this.target = target;

    View view;
    target.keypad = Utils.findRequiredViewAsType(source, R.id.keypad, "field 'keypad'", ZetaWhiteKeyPad.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up once as a plain View so one reference serves both the field cast and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.pay_amount_btn, "field 'payAmountBtn' and method 'onPayClicked'");
    target.payAmountBtn = Utils.castView(view, R.id.pay_amount_btn, "field 'payAmountBtn'", Button.class);
    payAmountBtnView = view;
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so a
    // double tap calls onPayClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_amount_et, "field 'amountET' and method 'enableNextInKeypad'");
    target.amountET = Utils.castView(view, R.id.merchant_amount_et, "field 'amountET'", KeyboardlessEditText.class);
    amountEtView = view;
    amountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.enableNextInKeypad();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(amountEtTextWatcher);
    target.profileView = Utils.findRequiredViewAsType(source, R.id.civ_profile_image, "field 'profileView'", CircleImageView.class);
    target.merchantNameTv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchantNameTv'", TextView.class);
    target.zetaIdTv = Utils.findRequiredViewAsType(source, R.id.merchant_zeta_id_tv, "field 'zetaIdTv'", TextView.class);
    target.noInternetTv = Utils.findRequiredViewAsType(source, R.id.tv_no_internet, "field 'noInternetTv'", TextView.class);
    target.decimalAmountShadowEt = Utils.findRequiredViewAsType(source, R.id.decimal_amount_shadow, "field 'decimalAmountShadowEt'", EditText.class);
    target.decimalAmountTv = Utils.findRequiredViewAsType(source, R.id.decimal_amount_tv, "field 'decimalAmountTv'", TextView.class);
    target.decimalLayout = Utils.findRequiredViewAsType(source, R.id.decimal_layout, "field 'decimalLayout'", ScrollView.class);
    target.integerLayout = Utils.findRequiredViewAsType(source, R.id.integer_layout, "field 'integerLayout'", ScrollView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopNameTv'", TextView.class);
    target.sendFlowTv = Utils.findRequiredViewAsType(source, R.id.pay_flow, "field 'sendFlowTv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayUsingZetaIDEnterAmountActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.keypad = null;
    target.toolbar = null;
    target.payAmountBtn = null;
    target.amountET = null;
    target.profileView = null;
    target.merchantNameTv = null;
    target.zetaIdTv = null;
    target.noInternetTv = null;
    target.decimalAmountShadowEt = null;
    target.decimalAmountTv = null;
    target.decimalLayout = null;
    target.integerLayout = null;
    target.shopNameTv = null;
    target.sendFlowTv = null;
    target.container = null;

    // Listeners are detached through the saved views, since target.payAmountBtn and
    // target.amountET were nulled above.
    payAmountBtnView.setOnClickListener(null);
    payAmountBtnView = null;
    ((TextView) amountEtView).removeTextChangedListener(amountEtTextWatcher);
    amountEtTextWatcher = null;
    amountEtView = null;
  }
}
