package in.zeta.android.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.DrawableUtils;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class SessionExpiredActivity extends BaseBindingActivity {
  @Inject
  @Named("userAuthManager")
  UserAuthManager userAuthManager;
  private AlertDialog alertDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before setupDialog, because the dialog's handlers call userAuthManager.
    ZetaApplication.getComponent(this).inject(this);
    setupDialog();
    alertDialog.show();
  }

  private void setupDialog() {
    int[] colors = new int[] { ContextCompat.getColor(this, R.color.zeta_v3_gradient_begin), ContextCompat.getColor(this,
        R.color.zeta_v3_gradient_begin) };
    getWindow().setBackgroundDrawable(DrawableUtils.createGradientDrawable(colors));
    DrawableUtils.setStatusAndNavigationBarColors(getWindow(), colors);

    // Every exit from the dialog reaches logoutAndFinish. The positive button dismisses it, and back
    // cancels it, which also dismisses, so the button path reaches logoutAndFinish once, through the dismiss listener.
    alertDialog = new AlertDialog.Builder(this).setTitle(R.string.session_expired)
        .setMessage(R.string.log_out_session_expiry_desc)
        .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            logoutAndFinish();
          }
        })
        .create();
  }

  private void logoutAndFinish() {
    userAuthManager.logout();
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if onCreate stopped before setupDialog. Cancelling a still-showing dialog fires the
    // dismiss listener, so destroying the activity also runs logoutAndFinish.
    if (alertDialog != null) {
      alertDialog.cancel();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This is checked on every resume, so the alert can appear again each time.
    if (DialogUtils.getDisplays((Context) this).length > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }
}
