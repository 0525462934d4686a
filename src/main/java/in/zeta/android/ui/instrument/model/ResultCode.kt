/*
 * Two outcomes; MealTokensActivity compares response status strings with SUCCESS's name.
 */
package `in`.zeta.android.ui.instrument.model

enum class ResultCode {
    SUCCESS, FAILURE
}
