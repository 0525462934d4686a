/*
 * Connects the cash-instrument picker fragment's layout to the fragment's fields, and connects
 * five payment-option rows to their click handlers. The constructor looks up each view by id in
 * `source` and writes it into the target fragment. For the five clickable rows it also keeps its
 * own reference to the view, so that `unbind` can detach the listener later. `unbind` is one-shot:
 * it nulls every fragment field, then removes the listeners through those kept references. A
 * second call throws.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SelectOrAddCashInstrumentFragment_ViewBinding implements
    Unbinder {
  /**
   * Set in the constructor and nulled by the first `unbind`. A null value is how `unbind` detects
   * that the bindings were already cleared.
   */
  private SelectOrAddCashInstrumentFragment target;

  /**
   * This and the four fields below hold the clickable views independently of the fragment.
   * `unbind` nulls the fragment's fields before it detaches listeners, so it needs these
   * references.
   */
  private View addShadowCardLayoutView;

  private View netBankingLayoutView;

  private View impsHookLayoutView;

  private View upiLayoutView;

  private View zetaCreditLayoutView;

  public SelectOrAddCashInstrumentFragment_ViewBinding(
      final SelectOrAddCashInstrumentFragment target, View source) {
    this.target = target;

    View view;
    // Looks up the id under `source` and casts it to the given class. The quoted description is
    // used in the error raised when the view is absent or has another type, so it should name the
    // field correctly.
    target.cardsContainer = Utils.findRequiredViewAsType(source, R.id.cards_layout, "field 'cardsContainer'",
        LinearLayout.class);
    target.cardSelectionTv = Utils.findRequiredViewAsType(source, R.id.select_card_text, "field 'cardSelectionTv'",
        TextView.class);
    target.cardsScrollView = Utils.findRequiredViewAsType(source, R.id.list_scroll_view, "field 'cardsScrollView'",
        HorizontalScrollView.class);
    target.paymentOptionsTv = Utils.findRequiredViewAsType(source, R.id.other_payment_options_tv, "field 'paymentOptionsTv'",
        TextView.class);
    target.balanceAmountTv = Utils.findRequiredViewAsType(source, R.id.balance_amount_tv, "field 'balanceAmountTv'",
        TextView.class);
    target.partialPaymentsBalanceView = Utils.findRequiredViewAsType(source, R.id.partial_payments_balance_view,
        "field 'partialPaymentsBalanceView'", RelativeLayout.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'subtitleView'", TextView.class);
    target.cardTypesView = Utils.findRequiredViewAsType(source, R.id.add_by_card_subtitle, "field 'cardTypesView'",
        TextView.class);
    target.addByCardOptionsTitle = Utils.findRequiredViewAsType(source, R.id.add_by_card_title, "field 'addByCardOptionsTitle'",
        TextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.titleContainer = Utils.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    target.addMoneyModes = Utils.findRequiredViewAsType(source, R.id.add_money_modes, "field 'addMoneyModes'",
        LinearLayout.class);
    // A row that is both a field and a click target is looked up once and then cast separately.
    // The listener therefore goes on the same instance the fragment holds, and the raw view is
    // remembered for `unbind`.
    view = Utils.findRequiredView(source, R.id.add_shadow_card_hook_layout,
        "field 'addShadowCardLayout' and method 'onShadowCardHookClick'");
    target.addShadowCardLayout = Utils.castView(view, R.id.add_shadow_card_hook_layout,
        "field 'addShadowCardLayout'", RelativeLayout.class);
    addShadowCardLayoutView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not `this.target`, so it does not
        // depend on the binding field.
        target.onShadowCardHookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.net_banking_hook_layout,
        "field 'netBankingLayout' and method 'onNetBankingHookClick'");
    target.netBankingLayout = Utils.castView(view, R.id.net_banking_hook_layout,
        "field 'netBankingLayout'", RelativeLayout.class);
    netBankingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNetBankingHookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imps_hook_layout,
        "field 'impsHookLayout' and method 'onImpsHookClick'");
    target.impsHookLayout = Utils.castView(view, R.id.imps_hook_layout,
        "field 'impsHookLayout'", RelativeLayout.class);
    impsHookLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImpsHookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upi_layout,
        "field 'upiLayout' and method 'onUPIClick'");
    target.upiLayout = Utils.castView(view, R.id.upi_layout,
        "field 'upiLayout'", RelativeLayout.class);
    upiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUPIClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zeta_credit_layout,
        "field 'zetaCreditLayout' and method 'onZetaCreditClicled'");
    target.zetaCreditLayout = Utils.castView(view, R.id.zeta_credit_layout,
        "field 'zetaCreditLayout'", RelativeLayout.class);
    zetaCreditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZetaCreditClicled();
      }
    });
  }

  /**
   * Reads `target` into a local and nulls the field before clearing anything, so a repeated call
   * fails at the null check instead of touching views twice.
   */
  @Override
  public void unbind() {
    final SelectOrAddCashInstrumentFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops every view reference from the fragment so it no longer holds the destroyed view
    // hierarchy.
    target.cardsContainer = null;
    target.cardSelectionTv = null;
    target.cardsScrollView = null;
    target.paymentOptionsTv = null;
    target.balanceAmountTv = null;
    target.partialPaymentsBalanceView = null;
    target.subtitleView = null;
    target.cardTypesView = null;
    target.addByCardOptionsTitle = null;
    target.titleContainer = null;
    target.addMoneyModes = null;
    target.addShadowCardLayout = null;
    target.netBankingLayout = null;
    target.impsHookLayout = null;
    target.upiLayout = null;
    target.zetaCreditLayout = null;

    // Each listener is cleared before its reference is dropped. After nulling, the view could no
    // longer be reached to detach it.
    addShadowCardLayoutView.setOnClickListener(null);
    addShadowCardLayoutView = null;
    netBankingLayoutView.setOnClickListener(null);
    netBankingLayoutView = null;
    impsHookLayoutView.setOnClickListener(null);
    impsHookLayoutView = null;
    upiLayoutView.setOnClickListener(null);
    upiLayoutView = null;
    zetaCreditLayoutView.setOnClickListener(null);
    zetaCreditLayoutView = null;
  }
}
