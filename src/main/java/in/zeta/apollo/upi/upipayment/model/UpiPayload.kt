/*
 * Holds a vpa with an optional name and merchant code, compared by value.
 */
package `in`.zeta.apollo.upi.upipayment.model

data class UpiPayload(
        val vpa: String,
        val name: String?,
        val mechantCode: String?
)
