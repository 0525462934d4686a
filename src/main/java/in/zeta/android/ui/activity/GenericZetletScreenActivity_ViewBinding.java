/*
 * Wires GenericZetletScreenActivity's container, toolbar and title fields to views in the given
 * source and clears them again on unbind. findRequiredViewAsType throws if a view is missing or
 * has another type, so a layout that drops one of these IDs fails at bind time.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class GenericZetletScreenActivity_ViewBinding implements Unbinder {
  private GenericZetletScreenActivity target;

  public GenericZetletScreenActivity_ViewBinding(GenericZetletScreenActivity target, View source) {
    this.target = target;

    target.genericScreenHolder = Utils.findRequiredViewAsType(source, R.id.generic_screen_container, "field 'genericScreenHolder'", ScrollView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'navigationBar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GenericZetletScreenActivity target = this.target;
    // A second unbind fails fast instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genericScreenHolder = null;
    target.navigationBar = null;
    target.headerTitle = null;
  }
}
