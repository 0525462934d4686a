package `in`.zeta.android.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Clears the "is required" error of an input row as soon as the user types into it.
 */
class BharatQrFieldWatcher(private val field: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (field.error != null && !s.isNullOrBlank()) {
            field.error = null
        }
    }
}
