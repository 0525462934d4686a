/*
 * Connects ExpectingOptimaBenefitsActivity to its layout. The constructor looks up the required
 * views, assigns the activity's bound fields, and attaches click listeners that forward to the
 * activity's four click handlers. It keeps each clickable view in a field so the listeners can be
 * removed later. unbind reverses this once, clearing the activity fields and the listeners; a
 * second call throws IllegalStateException.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ExpectingOptimaBenefitsActivity_ViewBinding implements Unbinder {

	private ExpectingOptimaBenefitsActivity target;

	/**
	 * Each clickable view is kept here only so that unbind can detach its listener.
	 */
	private View view2131362429;

	private View view2131362427;

	private View view2131362432;

	private View view2131363089;

	public ExpectingOptimaBenefitsActivity_ViewBinding(final ExpectingOptimaBenefitsActivity target, View source) {
		this.target = target;

		View view;
		// The required-view lookups throw if an id is missing or the view has the wrong type, and
		// the error message names the field and method.
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ScrollView.class);
		view = Utils.findRequiredView(source, R.id.iv_chat_with_us, "field 'chatWithUsLayout' and method 'onChatWithUsClicked'");
		target.chatWithUsLayout = Utils.castView(view, R.id.iv_chat_with_us, "field 'chatWithUsLayout'", ImageView.class);
		view2131362429 = view;
		// DebouncingOnClickListener drops a click that follows another too closely, so a double
		// tap does not start two intents.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onChatWithUsClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_call_us, "field 'callUsLayout' and method 'onCallUsClicked'");
		target.callUsLayout = Utils.castView(view, R.id.iv_call_us, "field 'callUsLayout'", ImageView.class);
		view2131362427 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onCallUsClicked();
			}
		});
		// The email and verify-email views have no field on the activity, so only their listeners
		// are set.
		view = Utils.findRequiredView(source, R.id.iv_email_us, "method 'onEmailViewClicked'");
		view2131362432 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onEmailViewClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_verify_email, "method 'onVerifyEmailClicked'");
		view2131363089 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onVerifyEmailClicked();
			}
		});
	}

	@Override
	public void unbind() {
		ExpectingOptimaBenefitsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.container = null;
		target.chatWithUsLayout = null;
		target.callUsLayout = null;

		view2131362429.setOnClickListener(null);
		view2131362429 = null;
		view2131362427.setOnClickListener(null);
		view2131362427 = null;
		view2131362432.setOnClickListener(null);
		view2131362432 = null;
		view2131363089.setOnClickListener(null);
		view2131363089 = null;
	}
}
