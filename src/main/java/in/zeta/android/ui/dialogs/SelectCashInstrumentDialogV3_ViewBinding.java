/*
 * Connects SelectCashInstrumentDialogV3 to its layout. It stores the content container in
 * selectOrAddCashLayout and turns a debounced tap on the dismissal view into a call to
 * animateAndDismiss. unbind clears both and throws if the bindings were already cleared.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SelectCashInstrumentDialogV3_ViewBinding implements Unbinder {
  private SelectCashInstrumentDialogV3 target;

  private View dismissalView;

  public SelectCashInstrumentDialogV3_ViewBinding(final SelectCashInstrumentDialogV3 target,
      View source) {
    this.target = target;

    View view;
    target.selectOrAddCashLayout = Utils.findRequiredViewAsType(source, R.id.select_or_add_cash_layout, "field 'selectOrAddCashLayout'", LinearLayout.class);
    // The dismissal view is bound only for its click and is not stored in any field of the dialog;
    // it is kept here so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.dismissal_view, "method 'animateAndDismiss'");
    dismissalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.animateAndDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCashInstrumentDialogV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectOrAddCashLayout = null;

    dismissalView.setOnClickListener(null);
    dismissalView = null;
  }
}
