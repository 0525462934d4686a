/*
 * Connects the views of SwipeToPayActivity's layout to its fields and wires the cancel view to
 * onCancelClick, in ButterKnife's binding form. The constructor looks up each view by id in source
 * and fails if one is absent or of the wrong type. unbind reverses this by clearing the fields and
 * the click listener, and it may run only once per instance.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class SwipeToPayActivity_ViewBinding implements Unbinder {
  private SwipeToPayActivity target;

  /**
   * Kept separately so unbind can still detach the listener after target.cancelButton has been
   * nulled.
   */
  private View cancelButtonView;

  public SwipeToPayActivity_ViewBinding(final SwipeToPayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the given type; the quoted text names the
    // field in that error.
    target.slideButton = Utils.findRequiredViewAsType(source, R.id.slide_button_seekbar, "field 'slideButton'", SlideButton.class);
    target.amountToPayView = Utils.findRequiredViewAsType(source, R.id.tv_amount_to_pay, "field 'amountToPayView'", TextView.class);
    target.merchantNameView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'merchantNameView'", TextView.class);
    target.slideButtonTextView = Utils.findRequiredViewAsType(source, R.id.slide_button_textview, "field 'slideButtonTextView'", TextView.class);
    // Looked up once, then cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.cancel_btn, "field 'cancelButton'", TextView.class);
    cancelButtonView = view;
    // A debouncing listener drops clicks that arrive right after one already handled, so a double
    // tap does not run onCancelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
    target.providerLogoIv = Utils.findRequiredViewAsType(source, R.id.provider_logo, "field 'providerLogoIv'", ImageView.class);
    target.cardDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_card_details, "field 'cardDetailsTv'", TextView.class);
    // Typed as a plain View, so no cast is needed.
    target.separatorView = Utils.findRequiredView(source, R.id.separator_view, "field 'separatorView'");
  }

  @Override
  public void unbind() {
    SwipeToPayActivity target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideButton = null;
    target.amountToPayView = null;
    target.merchantNameView = null;
    target.slideButtonTextView = null;
    target.cancelButton = null;
    target.providerLogoIv = null;
    target.cardDetailsTv = null;
    target.separatorView = null;

    // The anonymous listener holds the activity, so removing it drops that reference from the
    // view.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
