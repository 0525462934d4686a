/*
 * Connects the clicks on two layout views to the activity's handlers. The constructor looks up
 * each required view, keeps a reference to it and sets a debouncing listener that calls the
 * matching handler. unbind clears the target, detaches both listeners and drops the view
 * references.
 */
package in.zeta.android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class AddCashInstrumentsActivity_ViewBinding implements Unbinder {
  private AddCashInstrumentsActivity target;

  private View viewShadowCardHook;

  private View viewNetBankingHook;

  public AddCashInstrumentsActivity_ViewBinding(final AddCashInstrumentsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_shadow_card_hook_layout, "method 'onShadowCardHookClick'");
    viewShadowCardHook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShadowCardHookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.net_banking_hook_layout, "method 'onNetBankingHookClick'");
    viewNetBankingHook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNetBankingHookClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewShadowCardHook.setOnClickListener(null);
    viewShadowCardHook = null;
    viewNetBankingHook.setOnClickListener(null);
    viewNetBankingHook = null;
  }
}
