/*
 * ProgressDialog whose dismiss is skipped when it has no context or when the owning activity is
 * finishing or destroyed.
 */
package in.apollo.android.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

public class SafeProgressDialog extends ProgressDialog {

  public SafeProgressDialog(Context context) {
    super(context);
  }

  @Override
  public void dismiss() {
    Context context = getContext();
    if (context == null) {
      timber.log.Timber.i("dismiss called with null context, ignoring");
      return;
    }

    // Unwraps ContextWrappers until the FragmentActivity beneath is reached. isDestroyed exists
    // only from API 17, so on older devices isFinishing alone decides whether to dismiss.
    while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
      context = ((ContextWrapper) context).getBaseContext();
    }

    FragmentActivity activity = (FragmentActivity) context;
    boolean activityFinishingOrDestroyed = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      activityFinishingOrDestroyed = ((FragmentActivity) context).isDestroyed();
    }

    if (!activity.isFinishing() && !activityFinishingOrDestroyed) {
      super.dismiss();
    }

  }


}
