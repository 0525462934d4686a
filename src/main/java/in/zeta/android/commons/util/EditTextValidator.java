/*
 * Checks whether an EditText is blank after trimming and can show an error message on the field
 * when it is.
 */
package in.zeta.android.commons.util;

import android.widget.EditText;

public class EditTextValidator {
  public static boolean validateNotEmpty(final EditText editText, final String error) {
    final String trimmedText = UiUtils.getTrimmedText(editText);
    // The return value is true when the field is blank, and isEmpty relies on that meaning.
    final boolean matches = StringHelper.isBlank(trimmedText);
    if (matches && !StringHelper.isBlank(error)) {
      editText.setError(error);
    }
    return matches;
  }

  public static boolean isEmpty(final EditText editText) {
    // Passing a null error skips setError, so this only reports blankness.
    return validateNotEmpty(editText, null);
  }
}
