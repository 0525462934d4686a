/*
 * Gson-mapped token that answers TokenDetails by reading the TokenInfoView nested under the
 * tokenInfoView key.
 */
package `in`.zeta.android.ssc.model

import com.google.gson.annotations.SerializedName
import `in`.zeta.android.ui.instrument.model.SourceState
import `in`.zeta.android.ui.instrument.model.TokenInfoView

data class TokenInfo(
        @SerializedName("tokenInfoView")
        private val tokenInfoView: TokenInfoView
) : TokenDetails() {
    override fun getMerchantName(): String {
        // Requires merchantInformation to be present; when it is null, this throws a
        // NullPointerException instead of returning a name.
        return tokenInfoView.merchantInformation!!.merchantName
    }

    override fun isEnabled(): Boolean {
        // Status checks compare ignoring case, so a status that differs from the SourceState
        // constant's string only in letter case still matches.
        return tokenInfoView.tokenStatus.equals(SourceState.ENABLED.toString(), true)
    }

    override fun isDisabled(): Boolean {
        return tokenInfoView.tokenStatus.equals(SourceState.DISABLED.toString(), true)
    }

    override fun isDeleted(): Boolean {
        return tokenInfoView.tokenStatus.equals(SourceState.DELETED.toString(), true)
    }

    override fun getTokenId(): String {
        // Requires tokenId to be non-null; otherwise this throws.
        return tokenInfoView.tokenId!!
    }

    override fun getCardId(): String {
        return tokenInfoView.modifiedAt!!
    }
}
