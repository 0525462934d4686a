/*
 * Attaches GenericStandaloneFragmentActivity's toolbar and header title from a source view, and
 * throws if either id is missing or has the wrong type. unbind clears both fields and throws
 * IllegalStateException on a second call.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class GenericStandaloneFragmentActivity_ViewBinding implements Unbinder {

	private GenericStandaloneFragmentActivity target;

	public GenericStandaloneFragmentActivity_ViewBinding(GenericStandaloneFragmentActivity target, View source) {
		this.target = target;

		target.navigationBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'navigationBar'", Toolbar.class);
		target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		GenericStandaloneFragmentActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared first, so any later unbind fails the check above.
		this.target = null;

		target.navigationBar = null;
		target.headerTitle = null;
	}

}
