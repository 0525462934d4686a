/*
 * Connects a SuperCardSettingsItemViewHolder to its row's views. The constructor finds the title,
 * message, switch and watch-demo views by id, stores them in the holder's fields and wires the
 * switch and the button to the holder's handlers. unbind clears the fields and both listeners, and
 * may run only once. A missing view, or one of the wrong type, fails with an error naming the
 * field.
 */
package in.zeta.android.ui.widgets.viewholders;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SuperCardSettingsItemViewHolder_ViewBinding implements Unbinder {
  private SuperCardSettingsItemViewHolder target;

  private View view2131362784;

  private View view2131363151;

  public SuperCardSettingsItemViewHolder_ViewBinding(final SuperCardSettingsItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.settingsTitleTv = Utils.findRequiredViewAsType(source, R.id.settings_title, "field 'settingsTitleTv'", TextView.class);
    target.settingsMsgTv = Utils.findRequiredViewAsType(source, R.id.settings_msg, "field 'settingsMsgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_switch, "field 'settingsSwitch' and method 'onSettingsChanged'");
    target.settingsSwitch = Utils.castView(view, R.id.settings_switch, "field 'settingsSwitch'", SwitchCompat.class);
    view2131362784 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSettingsChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_demo, "field 'watchDemoBtn' and method 'onWatchDemoClicked'");
    target.watchDemoBtn = Utils.castView(view, R.id.watch_demo, "field 'watchDemoBtn'", TextView.class);
    view2131363151 = view;
    // Watch-demo clicks are debounced, so repeated quick taps start the video once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchDemoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SuperCardSettingsItemViewHolder target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsTitleTv = null;
    target.settingsMsgTv = null;
    target.settingsSwitch = null;
    target.watchDemoBtn = null;

    ((CompoundButton) view2131362784).setOnCheckedChangeListener(null);
    view2131362784 = null;
    view2131363151.setOnClickListener(null);
    view2131363151 = null;
  }
}
