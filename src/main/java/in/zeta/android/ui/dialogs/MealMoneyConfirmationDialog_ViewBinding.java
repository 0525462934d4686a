package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

/**
 * Wires a MealMoneyConfirmationDialog to its layout for ButterKnife. It fills the dialog's title
 * and subtext TextViews from the source view and puts debouncing listeners on the OK and back
 * views that call onOkClick and onBackTextClick. unbind nulls those two fields, removes both
 * listeners and clears its references, and it throws if called twice. The dialog discards the
 * Unbinder that ButterKnife.bind returns.
 */
public class MealMoneyConfirmationDialog_ViewBinding implements Unbinder {
  private MealMoneyConfirmationDialog target;

  private View view2131363044;

  private View view2131363051;

  @UiThread
  public MealMoneyConfirmationDialog_ViewBinding(MealMoneyConfirmationDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_meal_dialog_title, "field 'titleText'", TextView.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.tv_meal_dialog_subText, "field 'subText'", TextView.class);
    // The local variable is reused for each clickable view, and the fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.tv_id_meal_ok, "method 'onOkClick'");
    view2131363044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meal_back, "method 'onBackTextClick'");
    view2131363051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that this.target can be cleared before the dialog's fields are
    // reset.
    MealMoneyConfirmationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.subText = null;

    view2131363044.setOnClickListener(null);
    view2131363044 = null;
    view2131363051.setOnClickListener(null);
    view2131363051 = null;
  }
}
