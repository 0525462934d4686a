package `in`.zeta.android.bharatqr

import com.google.gson.Gson
import com.google.gson.JsonParseException
import `in`.apollo.android.currency.CurrencyManager
import `in`.zeta.android.commons.util.money.Money

private val gson = Gson()

/**
 * Reads the result of the Bharat QR template run with the user's inputs. The template gives the
 * amount either as {currency, amount} in minor units or as a plain major-unit number, which is
 * converted with the current currency. Unreadable output comes back as an error result.
 */
internal fun parse(templatedResult: String?, currencyService: CurrencyManager): BharatQrParsedResult {
    val json = try {
        gson.fromJson(templatedResult, com.google.gson.JsonObject::class.java)
    } catch (e: JsonParseException) {
        null
    } ?: return BharatQrParsedResult(message = "Unable to read the Bharat QR code")
    val amount = json.get("value")
    if (amount != null && amount.isJsonPrimitive) {
        json.remove("value")
        val parsed = gson.fromJson(json, BharatQrParsedResult::class.java)
        val minorUnits = currencyService.currentCurrencyUtil.parseMinorUnits(amount.asString)
        return parsed.copy(value = Money(currencyService.currentCurrencyCode, minorUnits))
    }
    return gson.fromJson(json, BharatQrParsedResult::class.java)
}

/** A result carrying an error code or message, or no amount to pay, can not be paid. */
internal val BharatQrParsedResult.hasError: Boolean
    get() = code != null || message != null || value == null

internal val BharatQrParsedResult.errorMessage: String
    get() = message ?: code ?: "Unable to read the amount of the Bharat QR code"
