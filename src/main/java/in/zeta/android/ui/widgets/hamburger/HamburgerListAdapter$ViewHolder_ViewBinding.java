/*
 * Connects HamburgerListAdapter.ViewHolder to one row. The constructor looks up the title, icon
 * and expand-arrow views in the row and stores them in the holder, and unbind nulls them again.
 */
package in.zeta.android.ui.widgets.hamburger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class HamburgerListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HamburgerListAdapter.ViewHolder target;

    public HamburgerListAdapter$ViewHolder_ViewBinding(HamburgerListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Required, typed lookups: a row lacking one of these ids, or holding a view of another
        // class, fails here instead of leaving a null field.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
        target.expandArrow = Utils.findRequiredViewAsType(source, R.id.expand_arrow, "field 'expandArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        HamburgerListAdapter.ViewHolder target = this.target;
        // Clearing target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.iconView = null;
        target.expandArrow = null;
    }
}
