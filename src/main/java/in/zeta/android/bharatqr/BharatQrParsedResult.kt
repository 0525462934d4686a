/*
 * Immutable holder pairing an optional Money value with Gson JsonObject attributes and user input;
 * all properties default to null, and its four text properties are private.
 */
package `in`.zeta.android.bharatqr

import com.google.gson.JsonObject
import `in`.zeta.android.commons.util.money.Money

internal data class BharatQrParsedResult(
    val value: Money? = null,
    val attributes: JsonObject? = null,
    val userInput: JsonObject? = null,
    private val title: String? = null,
    private val subTitle: String? = null,
    private val positiveButtonText: String? = null,
    private val negativeButtonText: String? = null,
    val code: String? = null,
    val message: String? = null
)
