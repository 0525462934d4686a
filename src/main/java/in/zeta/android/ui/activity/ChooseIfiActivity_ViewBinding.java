/*
 * Connects ChooseIfiActivity to its layout. The constructor looks up the toolbar and list into the
 * activity's fields and routes debounced clicks on the request access button to
 * onRequestAccessClicked, and unbind reverses all of this.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.NestedListView;

public class ChooseIfiActivity_ViewBinding implements Unbinder {
    private ChooseIfiActivity target;

    private View requestAccessButton;

    public ChooseIfiActivity_ViewBinding(ChooseIfiActivity target, View root) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ifiListView = Utils.findRequiredViewAsType(root, R.id.ifi_list_container, "field 'ifiListView'", NestedListView.class);
        // These lookups need the views to exist; a missing id makes the lookup fail, with the
        // quoted text naming the field or method.
        View view = Utils.findRequiredView(root, R.id.ifi_request_access_btn, "method 'onRequestAccessClicked'");
        this.requestAccessButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRequestAccessClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseIfiActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ifiListView = null;

        this.requestAccessButton.setOnClickListener(null);
        this.requestAccessButton = null;
    }

}
