/*
 * Hides or shows the soft keyboard for an EditText through the system InputMethodManager; hiding
 * ignores a null field, while showing needs a non-null one.
 */
package in.zeta.android.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
  public static void hideKeyboard(EditText editText) {
    if (editText != null) {
      InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
          Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(
          editText.getWindowToken(), 0);
    }
  }

  public static void showKeyboard(EditText editText) {
    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Focus is requested first because the input method shows for the view that holds focus.
    editText.requestFocus();
    imm.showSoftInput(editText, 0);
  }
}
