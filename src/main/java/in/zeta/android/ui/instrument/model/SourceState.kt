/*
 * Three token states; MealTokensActivity passes the chosen one on to onTokenStatusUpdated.
 */
package `in`.zeta.android.ui.instrument.model

enum class SourceState {
    ENABLED,
    DISABLED,
    DELETED
}
