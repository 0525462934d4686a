/*
 * Binds the views and click handlers of UpiSelectIDAndAddMoneyActivity to its fields and methods,
 * and later unbinds them. The constructor looks up each view by id in the given root, writes it
 * into the activity's fields, and attaches debounced listeners to three buttons. unbind() reverses
 * all of it and may be called only once; it clears the fields, detaches the listeners and drops
 * its own references to the activity and the button views.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

/**
 * Cleared by unbind(); a null target is how a second unbind call is detected.
 */
public class UpiSelectIDAndAddMoneyActivity_ViewBinding implements Unbinder {
  private UpiSelectIDAndAddMoneyActivity target;

  /**
   * The three button views are kept only so that unbind() can remove the listeners that were
   * attached to them.
   */
  private View enterMoneyBtnView;

  private View enterIdBtnView;

  private View editIdBtnView;

  public UpiSelectIDAndAddMoneyActivity_ViewBinding(final UpiSelectIDAndAddMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time, with the quoted description in the error, if the id is
    // missing from source or the view has the wrong type, so layout changes must keep every id
    // here.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.newUpiLayout = Utils.findRequiredViewAsType(source, R.id.enter_upi_layout, "field 'newUpiLayout'", LinearLayout.class);
    target.upiId = Utils.findRequiredViewAsType(source, R.id.upi_id, "field 'upiId'", EditText.class);
    target.upiIdDetailsLayout = Utils.findRequiredViewAsType(source, R.id.upi_id_details_layout, "field 'upiIdDetailsLayout'", RelativeLayout.class);
    target.enterAmoutLayout = Utils.findRequiredViewAsType(source, R.id.enter_amount_layout, "field 'enterAmoutLayout'", LinearLayout.class);
    target.moneyToBeAdded = Utils.findRequiredViewAsType(source, R.id.money_to_be_added, "field 'moneyToBeAdded'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.upiList = Utils.findRequiredViewAsType(source, R.id.used_id_list, "field 'upiList'", ListView.class);
    target.selectedUpiId = Utils.findRequiredViewAsType(source, R.id.selected_upi_id, "field 'selectedUpiId'", TextView.class);
    target.usedUpiIDLayout = Utils.findRequiredViewAsType(source, R.id.used_id_layout, "field 'usedUpiIDLayout'", LinearLayout.class);
    target.wrongMoneyEntered = Utils.findRequiredViewAsType(source, R.id.wrong_money_entered, "field 'wrongMoneyEntered'", TextView.class);
    // One lookup serves both the field cast and the click handler; the description names both so
    // that a failure message points at each use.
    view = Utils.findRequiredView(source, R.id.enter_money_btn, "field 'enterMoneyBtn' and method 'onMoneyAdded'");
    target.enterMoneyBtn = Utils.castView(view, R.id.enter_money_btn, "field 'enterMoneyBtn'", Button.class);
    enterMoneyBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so onMoneyAdded is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoneyAdded();
      }
    });
    // This button has no field in the activity, only a click handler, so the view is kept solely
    // to clear its listener later.
    view = Utils.findRequiredView(source, R.id.enter_id_btn, "method 'onUpiIdEntered'");
    enterIdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpiIdEntered();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_id_button, "method 'editID'");
    editIdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editID();
      }
    });
  }

  @Override
  public void unbind() {
    UpiSelectIDAndAddMoneyActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so the state is already marked unbound
    // even if clearing fails partway.
    this.target = null;

    target.headerTitle = null;
    target.newUpiLayout = null;
    target.upiId = null;
    target.upiIdDetailsLayout = null;
    target.enterAmoutLayout = null;
    target.moneyToBeAdded = null;
    target.toolbar = null;
    target.upiList = null;
    target.selectedUpiId = null;
    target.usedUpiIDLayout = null;
    target.wrongMoneyEntered = null;
    target.enterMoneyBtn = null;

    // The anonymous listeners capture target, so they are detached here to stop the views from
    // keeping the activity reachable.
    enterMoneyBtnView.setOnClickListener(null);
    enterMoneyBtnView = null;
    enterIdBtnView.setOnClickListener(null);
    enterIdBtnView = null;
    editIdBtnView.setOnClickListener(null);
    editIdBtnView = null;
  }
}
