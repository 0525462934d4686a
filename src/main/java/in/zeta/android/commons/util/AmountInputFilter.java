package in.zeta.android.commons.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts or rejects edits by matching a pattern against the field's text as the edit would leave it.
 */
public class AmountInputFilter implements InputFilter {

  private Pattern pattern;

  public AmountInputFilter(String symbol, int digitsBeforeSeparator, int digitsAfterSeparator){
    // Each digit limit is used as given inside its quantifier.
    this.pattern = Pattern.compile("[" + symbol + "]{" + symbol.length() + "}[0-9]{0,"
            + digitsBeforeSeparator + "}+((\\.[0-9]{0," + digitsAfterSeparator + "})?)||(\\.)?");
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Checks the text as it would be after this edit. Returning "" rejects the edit and null keeps it.
    String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
            + dest.subSequence(dend, dest.length());
    Matcher match=pattern.matcher(result);
    if(!match.matches()){
      return "";
    }
    return null;
  }
}
