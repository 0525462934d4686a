/*
 * Mutable holder for a store's address, business name and location, all nullable.
 */
package `in`.zeta.android.tapandpay

data class Store(
        var storeAddress: String? = null,
        var businessName: String? = null,
        var businessLocation: String? = null)
