/*
 * Restricts an amount field by rejecting any edit whose resulting text would not match the
 * pattern.
 */
package `in`.zeta.apollo.upi.upipayment

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

internal class AmountInputFilter : InputFilter {

    private val pattern: Pattern = Pattern.compile("[0-9]{0,20}+((\\.[0-9]{0,2})?)||(\\.)?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Builds the text as it would look after the edit. Returning "" drops the edit and null
        // keeps it, so typing a third decimal digit into 12.34 is refused.
        val matcher = pattern.matcher(StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()))
        return if (!matcher.matches()) "" else null
    }
}
