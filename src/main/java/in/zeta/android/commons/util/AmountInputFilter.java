package in.zeta.android.commons.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts or rejects edits by matching a pattern against the field's current text.
 */
public class AmountInputFilter implements InputFilter {

  private Pattern pattern;

  public AmountInputFilter(String symbol, int digitsBeforeSeparator, int digitsAfterSeparator){
    // Each digit limit is reduced by one inside its quantifier.
    this.pattern = Pattern.compile("[" + symbol + "]{" + symbol.length() + "}[0-9]{0,"
            + (digitsBeforeSeparator - 1) + "}+((\\.[0-9]{0," + (digitsAfterSeparator - 1) + "})?)||(\\.)?");
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Checks dest, the text before this edit. Returning "" rejects the edit and null keeps it.
    Matcher match=pattern.matcher(dest);
    if(!match.matches()){
      return "";
    }
    return null;
  }
}
