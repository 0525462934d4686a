/*
 * Assigns the container and error-text fields from the inflated layout and routes clicks on the
 * hamburger icon to toggleHamburgerMenu; unbind clears the fields and detaches the listener
 * exactly once.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ActivitiesFragment_ViewBinding implements Unbinder {
  private ActivitiesFragment target;

  /**
   * Kept only so unbind can remove the click listener from the hamburger icon.
   */
  private View view2131361833;

  public ActivitiesFragment_ViewBinding(final ActivitiesFragment target, View source) {
    this.target = target;

    View view;
    target.activitiesContainer = Utils.findRequiredViewAsType(source, R.id.activities_container, "field 'activitiesContainer'", LinearLayout.class);
    target.errorTextTv = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorTextTv'", TextView.class);
    // The icon has no matching field in the fragment; it is looked up only to receive the click.
    view = Utils.findRequiredView(source, R.id.activities_hamburger_icon, "method 'toggleHamburgerMenu'");
    view2131361833 = view;
    // The debouncing listener swallows a second tap arriving right after the first, so a quick
    // double tap toggles the drawer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHamburgerMenu();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitiesFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitiesContainer = null;
    target.errorTextTv = null;

    view2131361833.setOnClickListener(null);
    view2131361833 = null;
  }
}
