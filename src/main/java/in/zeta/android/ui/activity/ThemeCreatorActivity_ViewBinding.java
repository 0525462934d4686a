/*
 * Wires ThemeCreatorActivity to its layout: the constructor looks up the list and the toolbar and
 * attaches click listeners that call applyTheme and applyDefault. The two button views are kept in
 * fields so that unbind can detach their listeners. unbind clears everything once.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ThemeCreatorActivity_ViewBinding implements Unbinder {

  private ThemeCreatorActivity target;

  private View applyButtonView;
  private View applyDefaultView;

  public ThemeCreatorActivity_ViewBinding(ThemeCreatorActivity target, View view) {
    this.target = target;

    View view1;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the view tree
    // or the view has another type. The quoted text names the field in that message.
    target.recyclerView = Utils
        .findRequiredViewAsType(view, R.id.color_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.navigationBar = Utils
        .findRequiredViewAsType(view, R.id.toolbar, "field 'navigationBar'", Toolbar.class);

    view1 = Utils.findRequiredView(view, R.id.apply_button, "method 'applyTheme'");
    applyButtonView = view1;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a rapid double tap does not apply the theme twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.applyTheme();
      }
    });

    view1 = Utils.findRequiredView(view, R.id.apply_default, "method 'applyDefault'");
    applyDefaultView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.applyDefault();
      }
    });
  }

  @Override
  public void unbind() {
    ThemeCreatorActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.navigationBar = null;

    // Removing the listeners drops their references to the activity.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;

    applyDefaultView.setOnClickListener(null);
    applyDefaultView = null;
  }

}
