/*
 * Immutable holder whose every property defaults to null, so a caller may supply any subset of
 * them.
 */
package `in`.zeta.android.bharatqr

internal data class BharatQrCodeMetaData(
    val staticFields: Map<String, String>? = null,
    val dynamicFields: List<DynamicField>? = null,
    val merchantName: String? = null,
    val code: String? = null,
    val message: String? = null,
    private val errorActionText: String? = null
)
