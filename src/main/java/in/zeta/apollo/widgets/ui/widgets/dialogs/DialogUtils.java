/*
 * Static helpers: one returns the device's displays from the DisplayManager system service. The
 * other builds a warning ConfigurableDialog from string resources and shows it on the given
 * activity.
 */
package in.zeta.apollo.widgets.ui.widgets.dialogs;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;

import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.apollo.widgets.WidgetResources;

public class DialogUtils {

    public static Display[] getDisplays(Context context) {
        DisplayManager displayManager = (DisplayManager) context
            .getSystemService(Context.DISPLAY_SERVICE);
        // Java asserts run only when enabled; when they are off, a null manager fails with a
        // NullPointerException on the next line instead.
        assert displayManager != null;
        return displayManager.getDisplays();
    }

    public static void showCarefulAlert(AppCompatActivity activity) {
        String title = activity.getString(WidgetResources.string.be_Careful);
        String msg = activity.getString(WidgetResources.string.sharing_alert_content);
        String btn = activity.getString(WidgetResources.string.okay_camelCase);
        ConfigurableDialog alert;
        // activity::finishAffinity becomes ConfigurableDialog's shared alternate action. No
        // completion intent is given, and the host is neither finished on dismiss nor marked as
        // blocking.
        alert = ConfigurableDialog.newInstance(title, msg, false, true, null,
            btn, WidgetResources.drawable.alert_triangle, null, activity::finishAffinity, false, false,
            activity.getResources().getColor(WidgetResources.color.white));
        FragmentUtils.showFragment(activity, alert);
    }
}
