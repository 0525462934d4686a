/*
 * Binds a CategoriesAdapter.ViewHolder's title TextView and nested RecyclerView by id, failing at
 * once if either view is missing or has another type. unbind clears the stored target before
 * nulling both fields, so a second call throws IllegalStateException.
 */
package in.zeta.android.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class CategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.ViewHolder target;

  public CategoriesAdapter$ViewHolder_ViewBinding(CategoriesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryTitle'", TextView.class);
    target.categoriesItemContainer = Utils.findRequiredViewAsType(source, R.id.category_items_container, "field 'categoriesItemContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTitle = null;
    target.categoriesItemContainer = null;
  }
}
