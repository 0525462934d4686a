package in.zeta.android.ui.widgets;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Input filter for amounts that allows at most `digits` characters after the decimal point and no
 * sign.
 */
public class DecimalPlacesKeyListener extends DigitsKeyListener {
    private int digits = 2;

    public DecimalPlacesKeyListener() {
        // No sign and decimal allowed, so the base filter keeps only digits and a point before
        // this class checks precision.
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Null from the base filter means the source passed unchanged.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if the digits filter changed the source, continue with its result instead
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            // Returning the empty source accepts the deletion.
            return source;
        }

        int dlen = dest.length();

        // Find the position of the decimal . in dest before the insertion point
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                return (dlen - (dend - dstart) - (i + 1) + len > digits)
                        ? ""
                        : new SpannableStringBuilder(source, start, end);
            }
        }

        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // when here, the user tries to insert a new
                // . into the amount
                // so check the resulting amount
                if ((dlen - dend) + (end - (i + 1)) > digits) {
                    // too many digits precision
                    return "";
                } else {
                    break;
                }
            }
        }

        // no . before the insertion point and the precision is within bounds,
        // so it's ok to insert whatever we've got
        return new SpannableStringBuilder(source, start, end);
    }
}
