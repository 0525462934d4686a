/*
 * Pairs a SourceInfo with an ifi string as one request body.
 */
package `in`.zeta.android.ui.instrument.model

data class SourceInfoRequest(
        var sourceInfo: SourceInfo,
        var ifi: String
)
