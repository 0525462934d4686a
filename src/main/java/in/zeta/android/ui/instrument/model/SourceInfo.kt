/*
 * Card source details: type, card number, and expiry month and year as strings.
 */
package `in`.zeta.android.ui.instrument.model

data class SourceInfo(
        var sourceType: String,
        var cardNumber: String,
        var expiryMonth: String,
        var expiryYear: String
)
