package in.zeta.android.commons.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and dismisses dialogs and fragments only while their activity is alive, so a late callback
 * (a finished request, a timer) cannot crash a screen that is gone or saving its state.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    private static boolean isAlive(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void showDialog(Context context, DialogFragment dialog) {
        if (isAlive(context) && context instanceof FragmentActivity && dialog != null && !dialog.isAdded()) {
            FragmentTransactions.addFragmentWithTagAllowingStateLoss(
                    ((FragmentActivity) context).getSupportFragmentManager(), dialog, dialog.getClass().getSimpleName());
        }
    }

    public static void showDialog(Context context, Dialog dialog) {
        if (isAlive(context) && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showDialogFragment(Context context, DialogFragment dialog) {
        showDialog(context, dialog);
    }

    public static void showFragment(Context context, DialogFragment dialog) {
        showDialog(context, dialog);
    }

    public static void showProgressDialog(Context context, Dialog dialog) {
        showDialog(context, dialog);
    }

    public static void dismissDialog(Context context, DialogFragment dialog) {
        if (isAlive(context) && dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public static void dismissDialog(Context context, Dialog dialog) {
        if (isAlive(context) && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissDialogFragment(Context context, DialogFragment dialog) {
        dismissDialog(context, dialog);
    }

    /** A dialog fragment is dismissed; any other fragment is removed from its manager. */
    public static void dismissFragment(Context context, Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            dismissDialog(context, (DialogFragment) fragment);
        } else if (isAlive(context) && fragment != null && fragment.isAdded()) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void removeFragment(Context context, Fragment fragment) {
        dismissFragment(context, fragment);
    }

    public static void closeFragment(Context context, Fragment fragment) {
        dismissFragment(context, fragment);
    }

    public static void hideFragment(Context context, Fragment fragment) {
        dismissFragment(context, fragment);
    }

    public static void hideKeyboard(Activity activity, Fragment fragment) {
        View view = fragment != null && fragment.getView() != null ? fragment.getView()
                : activity == null ? null : activity.getCurrentFocus();
        if (activity != null && view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
