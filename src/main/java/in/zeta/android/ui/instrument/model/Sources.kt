/*
 * Nullable list of sources; MealTokensActivity turns null into an empty token list.
 */
package `in`.zeta.android.ui.instrument.model

data class Sources(
        var sources: List<Source>? = null
)
