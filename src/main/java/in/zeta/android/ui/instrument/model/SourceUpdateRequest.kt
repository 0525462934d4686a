/*
 * Request body carrying only the id of the source to update.
 */
package `in`.zeta.android.ui.instrument.model

data class SourceUpdateRequest(
        var sourceId: String
)
