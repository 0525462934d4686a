/*
 * Builds and shows single-button and two-button alert dialogs from inflated layouts, plus a timed
 * dialog that closes itself. Each public method inflates a layout, fills the title and message
 * through bindText, which hides blank text, then styles the button. Except for the timed variant,
 * each hands the dialog built by createDialog to FragmentUtils.showDialog. createDialog wires the
 * buttons so the dialog is dismissed before the optional action runs. The timed variant hides its
 * button and instead dismisses after DIALOG_FADING_TIME milliseconds, then runs its callback on
 * the UI thread.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.widgets.WidgetResources;

public class DialogUtil {

  /**
   * Delay in milliseconds before showTimedDialog dismisses its dialog: 2000 ms, which is two
   * seconds.
   */
  public static final long DIALOG_FADING_TIME = 2000;


  /**
   * Passes -1 as the icon id, so no icon is set, and null as the action, so the button only
   * dismisses; the dialog stays cancelable.
   */
  public static void showMessageDialog(Activity activity, String title, String message, String buttonText, int buttonColor) {
    DialogUtil.showCancelableDialog(activity, title, -1, message, buttonText, null, buttonColor, true);
  }

  /**
   * Passes false for isCancelable, so back presses and outside touches do not close the dialog;
   * only the button does, after which the action runs.
   */
  public static void showActionDialog(Activity activity, String title, String message, String buttonText, Runnable action, int buttonColor) {
    DialogUtil.showCancelableDialog(activity, title, -1, message, buttonText, action, buttonColor, false);
  }

  /**
   * Same as showActionDialog, but with an icon and a cancelable dialog.
   */
  public static void showIconDialog(Activity activity, String title, int iconResId, String message, String buttonText, Runnable action, int buttonColor) {
    DialogUtil.showCancelableDialog(activity, title, iconResId, message, buttonText, action, buttonColor, true);
  }

  /**
   * An iconResId of -1 means no icon, and the icon view keeps its layout-defined visibility. The
   * action may be null. isCancelable goes to setCancelable, which governs both the back key and
   * outside touches.
   */
  public static void showCancelableDialog(Activity activity, String title, int iconResId, String message, String buttonText, Runnable action, int buttonColor,
      boolean isCancelable) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
    LayoutInflater inflater = LayoutInflater.from(activity);
    View mView = inflater.inflate(WidgetResources.layout.dialog_util, null);

    TextView tvTitle = mView.findViewById(WidgetResources.id.tv_title);
    bindText(title, tvTitle);

    // Any value other than -1 must be a valid drawable id, or getDrawable throws
    // Resources.NotFoundException.
    if (iconResId != -1) {
      ImageView icon = mView.findViewById(WidgetResources.id.iv_dialog_icon);
      icon.setImageDrawable(activity.getResources().getDrawable(iconResId));
      icon.setVisibility(View.VISIBLE);
    }

    TextView tvMessage = mView.findViewById(WidgetResources.id.tv_message);
    bindText(message, tvMessage);

    Button btnPositive = mView.findViewById(WidgetResources.id.btn_positive);
    // buttonColor is a color int, not a color resource id.
    btnPositive.setBackgroundColor(buttonColor);
    btnPositive.setText(buttonText);

    dialogBuilder.setView(mView);

    // No negative button is passed, so createDialog attaches only the positive click listener.
    AlertDialog alertDialog = createDialog(dialogBuilder, btnPositive, action, null, null);
    alertDialog.setCancelable(isCancelable);
    FragmentUtils.showDialog(activity, alertDialog);
  }

  /**
   * Unlike showCancelableDialog, this always shows the icon, and isCancelable goes to
   * setCanceledOnTouchOutside, which controls only outside touches; the back key still cancels by
   * default.
   */
  public static void showCancelableIconDialog(Activity activity, String title, int iconResId, String message, String buttonText, Runnable action,
      boolean isCancelable, int buttonColor) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
    LayoutInflater inflater = LayoutInflater.from(activity);
    View mView = inflater.inflate(WidgetResources.layout.dialog_util, null);

    TextView tvTitle = mView.findViewById(WidgetResources.id.tv_title);
    bindText(title, tvTitle);

    // There is no -1 check here, so iconResId must be a valid drawable id.
    ImageView icon = mView.findViewById(WidgetResources.id.iv_dialog_icon);
    icon.setImageDrawable(activity.getResources().getDrawable(iconResId));
    icon.setVisibility(View.VISIBLE);

    TextView tvMessage = mView.findViewById(WidgetResources.id.tv_message);
    bindText(message, tvMessage);

    Button btnPositive = mView.findViewById(WidgetResources.id.btn_positive);
    btnPositive.setBackgroundColor(buttonColor);
    btnPositive.setText(buttonText);

    dialogBuilder.setView(mView);

    AlertDialog alertDialog = createDialog(dialogBuilder, btnPositive, action, null, null);
    alertDialog.setCanceledOnTouchOutside(isCancelable);
    FragmentUtils.showDialog(activity, alertDialog);
  }

  /**
   * Blank text hides the view with GONE, so it takes no layout space; otherwise the text is set
   * and the view is made visible. For example, an empty title leaves only the message and button
   * showing.
   */
  private static void bindText(String text, TextView textView) {
    if (StringHelper.isBlank(text)) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setText(text);
      textView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * iconId is boxed so that null can mean no icon. Only the positive button gets a background
   * color; the negative keeps its layout style. setCancelable is never called, so the dialog stays
   * cancelable.
   */
  public static void showTwoButtonDialog(Activity activity, String title, String message,
                                         String positiveButtonMsg, String negativeButtonMsg,
                                         Integer iconId,
                                         Runnable positiveAction, Runnable negativeAction,
                                         int positiveButtonColor) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
    LayoutInflater inflater = LayoutInflater.from(activity);
    View mView = inflater.inflate(WidgetResources.layout.double_button_dialog_with_icon_layout, null);

    ImageView icon = mView.findViewById(WidgetResources.id.iv_icon);
    // A null id hides the icon with GONE; a non-null id is unboxed and set as the image resource.
    if (iconId == null) {
      icon.setVisibility(View.GONE);
    } else {
      icon.setImageResource(iconId);
    }
    TextView tvTitle = mView.findViewById(WidgetResources.id.tv_title);
    bindText(title, tvTitle);

    TextView tvMessage = mView.findViewById(WidgetResources.id.tv_message);
    bindText(message, tvMessage);

    Button btnPositive = mView.findViewById(WidgetResources.id.btn_positive);
    btnPositive.setBackgroundColor(positiveButtonColor);
    btnPositive.setText(positiveButtonMsg);

    Button btnNegative = mView.findViewById(WidgetResources.id.btn_negative);
    btnNegative.setText(negativeButtonMsg);

    dialogBuilder.setView(mView);
    AlertDialog alertDialog = createDialog(dialogBuilder, btnPositive, positiveAction, btnNegative, negativeAction);

    FragmentUtils.showDialog(activity, alertDialog);
  }

  /**
   * The dialog is created first so that the click lambdas can capture it and dismiss it. Each
   * button dismisses before running its action, so the action runs after this dialog is gone. A
   * null action only dismisses. A null btnNegative skips the second listener.
   */
  private static AlertDialog createDialog(AlertDialog.Builder dialogBuilder, Button btnPositive, Runnable positiveAction,
                                          Button btnNegative, Runnable negativeAction) {
    AlertDialog alertDialog = dialogBuilder.create();

    btnPositive.setOnClickListener(view -> {
      alertDialog.dismiss();
      if (positiveAction != null) {
        positiveAction.run();
      }
    });

    if (btnNegative != null) {
      btnNegative.setOnClickListener(view -> {
        alertDialog.dismiss();
        if (negativeAction != null) {
          negativeAction.run();
        }
      });
    }
    return alertDialog;
  }


  /**
   * The timed dialog has no usable button; it closes on the timer, or earlier if the user cancels
   * it, since it stays cancelable. runnable may be null.
   */
  public static void showTimedDialog(Activity activity, int iconResId, String title, String message, Runnable runnable, int butttonColor) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
    LayoutInflater inflater = LayoutInflater.from(activity);
    View mView = inflater.inflate(WidgetResources.layout.dialog_util, null);

    TextView tvTitle = (TextView) mView.findViewById(WidgetResources.id.tv_title);
    bindText(title, tvTitle);

    ImageView icon = (ImageView) mView.findViewById(WidgetResources.id.iv_dialog_icon);
    icon.setImageDrawable(activity.getResources().getDrawable(iconResId));
    icon.setVisibility(View.VISIBLE);

    TextView tvMessage = (TextView) mView.findViewById(WidgetResources.id.tv_message);
    bindText(message, tvMessage);

    Button btnPositive = (Button) mView.findViewById(WidgetResources.id.btn_positive);
    btnPositive.setBackgroundColor(butttonColor);
    // Hiding the button leaves the timer as the only built-in way to close the dialog.
    btnPositive.setVisibility(View.GONE);


    dialogBuilder.setView(mView);

    // Built directly rather than through createDialog, because there is no visible button to wire.
    final AlertDialog alertDialog = dialogBuilder.create();
    FragmentUtils.showDialog(activity, alertDialog);

    // new Handler() binds to the calling thread's Looper, so this method must be called on a
    // thread that has one, such as the UI thread. runOnUiThread runs the callback at once when
    // already on the UI thread.
    new Handler().postDelayed(() -> {
      alertDialog.dismiss();
      if (runnable != null) {
        activity.runOnUiThread(runnable);
      }
    }, DIALOG_FADING_TIME);
  }
}
