/*
 * Holds a nullable status string; MealTokensActivity treats null as failure.
 */
package `in`.zeta.android.ui.instrument.model

data class SourceUpdateResponse(
        var status:String? = null
)
