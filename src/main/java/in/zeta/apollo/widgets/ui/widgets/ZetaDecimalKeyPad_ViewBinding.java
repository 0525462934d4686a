/*
 * Connects ZetaDecimalKeyPad to its inflated views. It looks up the Next icon, the key grid and
 * the Next button in the source view, stores them in the target's fields and routes Next clicks to
 * onNextClicked. unbind reverses all of it and may run only once.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.apollo.widgets.R;

public class ZetaDecimalKeyPad_ViewBinding implements Unbinder {
  private ZetaDecimalKeyPad target;

  private View nextButtonView;

  public ZetaDecimalKeyPad_ViewBinding(final ZetaDecimalKeyPad target, View source) {
    this.target = target;

    View view;
    target.nextImageView = Utils.findRequiredViewAsType(source, R.id.next_option_iv, "field 'nextImageView'", ImageView.class);
    target.keypadLayout = Utils.findRequiredViewAsType(source, R.id.anti_theft_t9_grid, "field 'keypadLayout'", TableLayout.class);
    // One lookup serves both the field and the click handler; a missing view throws here with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButtonLayout' and method 'onNextClicked'");
    target.nextButtonLayout = Utils.castView(view, R.id.next_button, "field 'nextButtonLayout'", LinearLayout.class);
    nextButtonView = view;
    // The debouncing wrapper drops rapid repeat clicks before calling onNextClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZetaDecimalKeyPad target = this.target;
    // A second unbind throws here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextImageView = null;
    target.keypadLayout = null;
    target.nextButtonLayout = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
