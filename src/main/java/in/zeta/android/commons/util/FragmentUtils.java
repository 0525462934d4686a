package in.zeta.android.commons.util;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Shows and dismisses dialog fragments on an activity, doing nothing once the activity is
 * finishing, and without losing the call when the activity's state is already saved.
 */
public final class FragmentUtils {
  private FragmentUtils() {
  }

  public static void showDialog(Activity activity, DialogFragment dialog) {
    if (activity == null || activity.isFinishing() || dialog == null || dialog.isAdded()) {
      return;
    }
    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
        .add(dialog, dialog.getClass().getName())
        .commitAllowingStateLoss();
  }

  public static void showFragment(Activity activity, DialogFragment dialog) {
    showDialog(activity, dialog);
  }

  public static void dismissDialog(Activity activity, DialogFragment dialog) {
    if (activity == null || dialog == null || !dialog.isAdded()) {
      return;
    }
    dialog.dismissAllowingStateLoss();
  }

  public static void dismissFragment(Activity activity, DialogFragment dialog) {
    dismissDialog(activity, dialog);
  }

  public static void hideFragment(Activity activity, DialogFragment dialog) {
    dismissDialog(activity, dialog);
  }

  public static void dismissDialogFragment(Activity activity, DialogFragment dialog) {
    dismissDialog(activity, dialog);
  }
}
