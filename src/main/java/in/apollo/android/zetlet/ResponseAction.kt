/*
 * Holds the actions to run after an operation succeeds or fails.
 */
package `in`.apollo.android.zetlet

data class ResponseAction(
    val success: List<ZetletAction>?,
    val failure: List<ZetletAction>?
)
