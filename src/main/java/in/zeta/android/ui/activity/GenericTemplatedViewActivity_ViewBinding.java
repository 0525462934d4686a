/*
 * Attaches GenericTemplatedViewActivity's template container, toolbar, toolbar title and
 * background image from a source view, and requires each id to exist with the expected type.
 * unbind clears the same four fields and throws IllegalStateException if called again after the
 * bindings were cleared.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class GenericTemplatedViewActivity_ViewBinding implements Unbinder {

	private GenericTemplatedViewActivity target;

	public GenericTemplatedViewActivity_ViewBinding(GenericTemplatedViewActivity target, View source) {
		this.target = target;

		target.templateLayout = Utils.findRequiredViewAsType(source, R.id.template_view, "field 'templateLayout'", RelativeLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		// bgView must be set before onCreate calls setupWindow, which loads the gradient into it.
		target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", ImageView.class);
	}

	@Override
	public void unbind() {
		GenericTemplatedViewActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.templateLayout = null;
		target.toolbar = null;
		target.toolbarTitle = null;
		target.bgView = null;
	}

}
