/*
 * Nullable developer and acquirer identity fields, all defaulting to null.
 */
package `in`.zeta.android.ui.instrument.model

data class Owner(
        var developerId: String? = null,
        var developerName: String? = null,
        var acquirerId: String? = null
)
