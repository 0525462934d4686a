/*
 * Assigns the toolbar and header title views found in the source view to the activity's fields,
 * and clears them again on unbind.
 */
package in.apollo.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import in.apollo.android.AndroidResourceIds;

public class GenericStandaloneFragmentActivity_ViewBinding implements Unbinder {
  private GenericStandaloneFragmentActivity target;

  public GenericStandaloneFragmentActivity_ViewBinding(GenericStandaloneFragmentActivity target, View source) {
    this.target = target;


    target.navigationBar = Utils.findRequiredViewAsType(source, AndroidResourceIds.ViewIds.toolbar, "field 'navigationBar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, AndroidResourceIds.ViewIds.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GenericStandaloneFragmentActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.navigationBar = null;
    target.headerTitle = null;
  }
}
