/*
 * Full-screen variant of BaseBindingDialog: it uses a borderless style, a transparent window
 * background and no title bar, with the window stretched to fill the screen and anchored to the
 * bottom.
 */
package in.apollo.android.ui.dialogs;

import android.app.Dialog;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import in.apollo.android.binding.R2;

public abstract class FullScreenBindingDialog<T extends ViewDataBinding>
    extends BaseBindingDialog<T> {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run before onCreateDialog builds the dialog, which is why it sits in
    // onCreate.
    setStyle(STYLE_NORMAL, R2.Style.borderless_dialog);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // Runs before the superclass call and before DialogFragment sets the view as the dialog's
    // content in onActivityCreated, because requestFeature must precede that content.
    configureWindow();
    super.onViewCreated(view, savedInstanceState);
  }

  private void configureWindow() {
    final Window window = getDialog().getWindow();
    final WindowManager.LayoutParams params = window.getAttributes();
    window.requestFeature(Window.FEATURE_NO_TITLE);
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(params);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    return dialog;
  }
}
