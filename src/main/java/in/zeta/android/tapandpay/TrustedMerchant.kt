/*
 * Holds one trusted-merchant record as Gson reads it from JSON, with each field bound to the key
 * named in its SerializedName annotation.
 */
package `in`.zeta.android.tapandpay

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only store and status are readable from outside, but the generated toString still prints every
 * field, and the repository logs that text.
 */
data class TrustedMerchant(
    @field:SerializedName("attributes")
    private val attributes: JsonObject?,

    @field:SerializedName("store")
    val store: Store?,

    @field:SerializedName("storeTrustID")
    private val storeTrustID: String?,

    @field:SerializedName("tagID")
    private val tagID: String?,

    @field:SerializedName("tenantID")
    private val tenantID: Long,

    @field:SerializedName("transactionLimit")
    private val transactionLimit: Long,
    @field:SerializedName("trustExpiration")
    private val trustExpiration: Long,

    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("headers")
    private val headers: JsonObject?
)
