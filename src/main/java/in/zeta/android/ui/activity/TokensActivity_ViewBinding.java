/*
 * Binds TokensActivity's views: the constructor looks up each required view by id in source and
 * assigns it to the matching field on the activity. unbind undoes this. It clears the target and
 * sets every one of those fields back to null, so the activity no longer holds the views. No click
 * listeners are set here, so unbind has nothing to detach. Each binding serves a single cycle:
 * after unbind, target is null and a further unbind throws.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class TokensActivity_ViewBinding implements Unbinder {

  private TokensActivity target;

  /**
   * The lookups run in order, and the first missing or wrongly typed view throws
   * IllegalStateException naming its field. The fields assigned before that point stay set. source
   * must be the root that contains every id below.
   */
  public TokensActivity_ViewBinding(TokensActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardPan = Utils.findRequiredViewAsType(source, R.id.card_pan, "field 'cardPan'", TextView.class);
    // emptyView and recyclerView are bound as separate views so the activity can toggle between an
    // empty state and the list.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headingBlank = Utils.findRequiredViewAsType(source, R.id.heading_blank, "field 'headingBlank'", TextView.class);
    target.textBlank = Utils.findRequiredViewAsType(source, R.id.text_blank, "field 'textBlank'", TextView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'retryButton'", Button.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_layout, "field 'bottomSheetLayout'", ViewGroup.class);
    // Looked up without a type check, so the field receives a plain View and any view class with
    // this id is accepted.
    target.bottomSheetBack = Utils.findRequiredView(source, R.id.bottom_sheet_back, "field 'bottomSheetBack'");
    target.tokenActionLayout = Utils.findRequiredViewAsType(source, R.id.token_action_layout, "field 'tokenActionLayout'", ViewGroup.class);
    target.timerAlertLayout = Utils.findRequiredViewAsType(source, R.id.timer_alert_layout, "field 'timerAlertLayout'", ViewGroup.class);
    target.timerAlertText = Utils.findRequiredViewAsType(source, R.id.timer_alert_text, "field 'timerAlertText'", TextView.class);
    // timerAlertBtn is bound as a TextView, not a Button, so the layout may use any TextView
    // subclass for it.
    target.timerAlertBtn = Utils.findRequiredViewAsType(source, R.id.timer_alert_btn, "field 'timerAlertBtn'", TextView.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantName'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.enableDisableLayout = Utils.findRequiredViewAsType(source, R.id.enable_disable_layout, "field 'enableDisableLayout'", ViewGroup.class);
    target.enableDisableBtn = Utils.findRequiredViewAsType(source, R.id.enable_disable_btn, "field 'enableDisableBtn'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    target.deleteActionLayout = Utils.findRequiredViewAsType(source, R.id.delete_action_layout, "field 'deleteActionLayout'", ViewGroup.class);
    target.deleteNegativeBtn = Utils.findRequiredViewAsType(source, R.id.delete_negative_btn, "field 'deleteNegativeBtn'", TextView.class);
    target.deletePositiveBtn = Utils.findRequiredViewAsType(source, R.id.delete_positive_btn, "field 'deletePositiveBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    TokensActivity target = this.target;
    // Guards against a second unbind; this.target is nulled before the fields are cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to the constructor needs a
    // matching line in this list.
    target.toolbar = null;
    target.cardPan = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.headingBlank = null;
    target.textBlank = null;
    target.retryButton = null;
    target.bottomSheetLayout = null;
    target.bottomSheetBack = null;
    target.tokenActionLayout = null;
    target.timerAlertLayout = null;
    target.timerAlertText = null;
    target.timerAlertBtn = null;
    target.merchantName = null;
    target.closeBtn = null;
    target.enableDisableLayout = null;
    target.enableDisableBtn = null;
    target.deleteBtn = null;
    target.deleteActionLayout = null;
    target.deleteNegativeBtn = null;
    target.deletePositiveBtn = null;
  }

}
