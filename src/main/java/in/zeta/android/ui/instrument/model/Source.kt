package `in`.zeta.android.ui.instrument.model

import `in`.zeta.android.ssc.model.TokenDetails

/**
 * A card source saved at a partner merchant (a meal card token): its id, state and the merchant
 * that owns it.
 */
data class Source(
        var sourceId: String? = null,
        var state: String? = null,
        var owner: Owner? = null
) : TokenDetails() {

    override fun getMerchantName(): String = owner?.developerName ?: ""

    override fun isEnabled(): Boolean = state.equals(SourceState.ENABLED.toString(), true)

    override fun isDisabled(): Boolean = state.equals(SourceState.DISABLED.toString(), true)

    override fun isDeleted(): Boolean = state.equals(SourceState.DELETED.toString(), true)

    override fun getTokenId(): String = sourceId ?: ""

    override fun getCardId(): String = sourceId ?: ""
}
