/*
 * Binds the three required views of GenericZetletScreenActivity by id when constructed and clears
 * them on unbind. A missing or wrongly typed view makes the lookup throw, with the field name in
 * the message.
 */
package in.apollo.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.apollo.android.AndroidResourceIds;

public class GenericZetletScreenActivity_ViewBinding implements Unbinder {
  private GenericZetletScreenActivity target;

  public GenericZetletScreenActivity_ViewBinding(GenericZetletScreenActivity target, View source) {
    this.target = target;

    target.genericScreenHolder = Utils.findRequiredViewAsType(source, AndroidResourceIds.ViewIds.generic_screen_container, "field 'genericScreenHolder'", ScrollView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, AndroidResourceIds.ViewIds.toolbar, "field 'navigationBar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, AndroidResourceIds.ViewIds.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GenericZetletScreenActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genericScreenHolder = null;
    target.navigationBar = null;
    target.headerTitle = null;
  }
}
