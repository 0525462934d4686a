/*
 * Builds the PaymentAttributes for a payment by choosing a tagged card id and bin from a wallet
 * instrument, then packing them with device, app, user and session data. buildPaymentAttributes
 * reads the current instrument from PaymentInstrumentService, while buildPaymentAttributesFor
 * takes one from the caller. Both branch on normalizedType in the same way and pass the id and bin
 * to buildRequestParams. That map becomes the resource info of a MOBILE PaymentResource, keyed by
 * the client session id and wrapped in a Payer.
 */
package `in`.zeta.android.paymentattributes

import android.content.Context
import timber.log.Timber
import `in`.zeta.android.commons.util.StringSupplier
import `in`.zeta.android.payment.Payer
import `in`.zeta.android.payment.PaymentAttributes
import `in`.zeta.android.payment.PaymentResource
import `in`.zeta.android.supercard.SuperCardService
import `in`.zeta.android.ui.model.WalletInstrument
import `in`.zeta.android.ui.services.PaymentInstrumentService
import `in`.zeta.android.user.UserProfileManager
import `in`.zeta.apollo.i.UserAuthManager

import java.util.LinkedHashMap

import javax.inject.Inject
import javax.inject.Named

/**
 * All collaborators are injected, and the named appVersion and deviceID strings go unchanged into
 * every request map.
 */
class PaymentAttributesFactory @Inject constructor(
        private val context: Context,
        @param:Named("userAuthManager") private val userAuthManager: UserAuthManager,
        private val paymentInstrumentService: PaymentInstrumentService,
        private val superCardService: SuperCardService,
        private val userprofileService: UserProfileManager,
        @param:Named("appVersion") private val appVersion: String,
        @param:Named("deviceID") private val deviceID: String,
        private val countryCodeProvider: StringSupplier) {

    /**
     * Uses the current instrument from paymentInstrumentService. The normalizedType value
     * selects where the card id and bin are read from.
     */
    /** The pay-by-Zeta-ID screen's name for [buildPaymentAttributes]. */
    fun create(paymentMode: PaymentResource.PaymentMode): PaymentAttributes = buildPaymentAttributes(paymentMode)

    /**
     * A missing card id or bin does not stop the build; they are sent as null values in the
     * request map.
     */
    fun buildPaymentAttributes(paymentMode: PaymentResource.PaymentMode): PaymentAttributes {
        var superCardId: String? = null
        var cardBin: String? = null

        val paymentInstrument = paymentInstrumentService.getCurrentInstrument()
        val normalizedType = paymentInstrument?.normalizedType
        if (paymentInstrument != null && normalizedType != null) {
            // Only the exact strings "SuperCard" and "SuperTag" get their own branches; any other
            // type goes to else, which reads the card id attribute and looks up its card.
            when (normalizedType) {
                "SuperCard" -> {
                    // For "SuperCard", uniquingId holds the card id and the bin is maskedPan
                    // of the attached superCard.
                    superCardId = paymentInstrument.uniquingId
                    val superCard = paymentInstrument.superCard
                    if (superCard != null) {
                        cardBin = superCard.maskedPan
                    }
                }
                "SuperTag" -> {
                    // A SuperTag first tries the "super-card.card-id" attribute; when present, the
                    // bin comes from the card found by superCardService, as in the else branch.
                    superCardId = paymentInstrument.paymentInstrumentItem?.attributes?.getAsJsonObject()?.get("super-card.card-id")?.asString
                    if (superCardId == null) {
                        // With no card id attribute the tag itself is used, taking the id from its
                        // item's uniquingId and the bin straight from the "super-tag.bin"
                        // attribute with no service lookup; for example, uniquingId "t1" and bin
                        // attribute "b" give id "t1" and bin "b".
                        superCardId = paymentInstrument.paymentInstrumentItem?.uniquingId
                        val superTagBin = paymentInstrument.paymentInstrumentItem?.attributes?.getAsJsonObject()?.get("super-tag.bin")
                        if (superTagBin != null) {
                            cardBin = superTagBin.asString
                        }
                    } else {
                        val superCard = superCardService.findSuperCard(superCardId)
                        if (superCard != null) {
                            cardBin = superCard.maskedPan
                        }
                    }
                }
                else -> {
                    superCardId = paymentInstrument.paymentInstrumentItem?.attributes?.getAsJsonObject()?.get("super-card.card-id")?.asString
                    // cardBin stays null unless findSuperCard returns a card.
                    val superCard = superCardService.findSuperCard(superCardId)
                    if (superCard != null) {
                        cardBin = superCard.maskedPan
                    }
                }
            }
        } else {
            // Reached with no instrument or no normalizedType; with no current instrument the id
            // stays null.
            superCardId = paymentInstrument?.paymentInstrumentItem?.attributes?.getAsJsonObject()?.get("super-card.card-id")?.asString
            val superCard = superCardService.findSuperCard(superCardId)
            if (superCard != null) {
                cardBin = superCard.maskedPan
            }
        }

        // A null id is only logged; the build goes on and taggedCard.id is sent as null.
        if (superCardId == null) {
            Timber.e("taggedCardId is null. This should not happen")
        }

        // The client session id serves both as the resource id here and as "jid" in the request
        // map.
        val paymentResource = PaymentResource.Builder()
                .setId(userAuthManager.clientSessionId)
                .setResourceInfo(buildRequestParams(superCardId, cardBin))
                .setType(PaymentResource.ResourceType.MOBILE)
                .setPaymentMode(paymentMode)
                .build()

        val attributes = PaymentAttributes(Payer(paymentResource))
        Timber.d("Payment Attributes", attributes.toString())
        return attributes
    }

    /**
     * Same branching as buildPaymentAttributes, but the caller supplies a non-null instrument, so
     * only a null normalizedType reaches the else branch; a change to the branching must be made
     * in both methods to keep their results the same.
     */
    fun buildPaymentAttributesFor(paymentMode: PaymentResource.PaymentMode, paymentInstrument: WalletInstrument): PaymentAttributes {
        var superCardId: String? = null
        var cardBin: String? = null

        val normalizedType = paymentInstrument.normalizedType
        if (normalizedType != null) {
            when (normalizedType) {
                "SuperCard" -> {
                    superCardId = paymentInstrument.uniquingId
                    val superCard = paymentInstrument.superCard
                    if (superCard != null) {
                        cardBin = superCard.maskedPan
                    }
                }
                "SuperTag" -> {
                    superCardId = paymentInstrument.paymentInstrumentItem?.attributes?.getAsJsonObject()?.get("super-card.card-id")?.asString
                    if (superCardId == null) {
                        // This is the fallback for a tag with no card id attribute, where both the
                        // id and the bin come from the tag's own item.
                        superCardId = paymentInstrument.paymentInstrumentItem?.uniquingId
                        val superTagBin = paymentInstrument.paymentInstrumentItem?.attributes?.getAsJsonObject()?.get("super-tag.bin")
                        if (superTagBin != null) {
                            cardBin = superTagBin.asString
                        }
                    } else {
                        val superCard = superCardService.findSuperCard(superCardId)
                        if (superCard != null) {
                            cardBin = superCard.maskedPan
                        }
                    }
                }
                else -> {
                    superCardId = paymentInstrument.paymentInstrumentItem?.attributes?.getAsJsonObject()?.get("super-card.card-id")?.asString
                    val superCard = superCardService.findSuperCard(superCardId)
                    if (superCard != null) {
                        cardBin = superCard.maskedPan
                    }
                }
            }
        } else {
            // With no normalizedType, only the card id attribute is used, and the bin is looked
            // up from it.
            superCardId = paymentInstrument.paymentInstrumentItem?.attributes?.getAsJsonObject()?.get("super-card.card-id")?.asString
            val superCard = superCardService.findSuperCard(superCardId)
            if (superCard != null) {
                cardBin = superCard.maskedPan
            }
        }

        if (superCardId == null) {
            Timber.e("taggedCardId is null. This should not happen")
        }

        val paymentResource = PaymentResource.Builder()
                .setId(userAuthManager.clientSessionId)
                .setResourceInfo(buildRequestParams(superCardId, cardBin))
                .setType(PaymentResource.ResourceType.MOBILE)
                .setPaymentMode(paymentMode)
                .build()

        val attributes = PaymentAttributes(Payer(paymentResource))
        Timber.d("Payment Attributes", attributes.toString())
        return attributes
    }

    /**
     * A LinkedHashMap keeps the entries in insertion order, from deviceId through taggedCard.8x4;
     * phoneNumber and the two taggedCard values may be null.
     */
    private fun buildRequestParams(taggedCardId: String?, taggedCardBin: String?): Map<String, String?> {
        val resourceInfo = LinkedHashMap<String, String?>()

        resourceInfo["deviceId"] = deviceID
        resourceInfo["appVersion"] = appVersion
        resourceInfo["os"] = OS
        val profile = userprofileService.storedProfile
        // phoneNumber is null when no profile is stored; otherwise it is whatever formatPhone
        // returns for the country code from countryCodeProvider.
        resourceInfo["phoneNumber"] = profile?.formatPhone(countryCodeProvider.get())
        // Requires a client session id, because if clientSessionId is null the !! throws
        // NullPointerException and no attributes are built.
        resourceInfo["jid"] = userAuthManager.clientSessionId!!
        resourceInfo["taggedCard.id"] = taggedCardId
        resourceInfo["taggedCard.8x4"] = taggedCardBin

        return resourceInfo
    }

    companion object {
        /**
         * Sent as the "os" value of every request map.
         */
        private val OS = "android"
    }
}
