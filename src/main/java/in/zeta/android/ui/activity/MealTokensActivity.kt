/*
 * Lists the meal tokens (sources) of the current payment instrument and lets the user unsave them,
 * on top of the TokensActivity flow. fetchTokens first loads the instrument's secured SuperCard.
 * requestToken then sends its PAN and split expiry to MealTokenRepository.fetchSources, and
 * parseTokens wraps each returned Source for onTokensFetched. updateTokenStatus calls unsaveSource
 * and reports through onTokenStatusUpdated or onTokenStatusUpdateFailed. The companion object
 * decides whether a URI targets a meal card from the URI authority and the masked PAN prefix of
 * the current wallet card.
 */
package `in`.zeta.android.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import `in`.zeta.android.R
import `in`.zeta.android.ZetaApplication
import `in`.zeta.android.ssc.model.TokenDetails
import `in`.zeta.android.commons.util.UiUtils
import `in`.zeta.android.optima_partner.MealTokenRepository
import `in`.zeta.android.supercard.SuperCard
import `in`.zeta.android.ui.model.WalletInstrument
import `in`.zeta.android.ui.instrument.model.ResultCode
import `in`.zeta.android.ui.instrument.model.Source
import `in`.zeta.android.ui.instrument.model.SourceState
import `in`.zeta.android.ui.instrument.model.SourceUpdateResponse
import `in`.zeta.android.ui.instrument.model.Sources
import `in`.zeta.android.ui.instrument.model.TokenContainer
import `in`.zeta.android.ui.services.PaymentInstrumentService
import `in`.zeta.android.wallet.WalletManager
import `in`.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils
import javax.inject.Inject

class MealTokensActivity : TokensActivity() {

    /**
     * Set by injectDependencies; like any lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mealTokenClient: MealTokenRepository

    override fun injectDependencies() {
        ZetaApplication.getComponent(this).inject(this)
    }

    /**
     * Hides enableDisableLayout for whatever token is passed; tokenInfo is not read.
     */
    override fun updateActionButtons(tokenInfo: TokenContainer<TokenDetails>) {
        enableDisableLayout.visibility = View.GONE
    }

    /**
     * The token request starts only after the SuperCard fetch succeeds. A failed card fetch shows
     * the authentication toast before reporting failure. A null walletSuperCard passes a null
     * cardID to getSuperCard.
     */
    override fun fetchTokens() {
        val currentPaymentInstrument = paymentInstrumentService.currentPaymentInstrument!!
        val walletSuperCard = currentPaymentInstrument.walletSuperCard

        Futures.addCallback(superCardService.getSuperCard(walletSuperCard?.cardID),
                object : FutureCallback<SuperCard> {
                    override fun onSuccess(securedSuperCard: SuperCard?) {
                        requestToken(currentPaymentInstrument, securedSuperCard)
                    }

                    override fun onFailure(t: Throwable) {
                        UiUtils.showShortToast(this@MealTokensActivity, R.string.need_to_authenticate_mesage)
                        onTokensFetchFailed(t)
                    }

                })
    }

    /**
     * A null card is reported as a fetch failure before any progress is shown. The expiry is split
     * after its first two characters, e.g. "0927" gives month "09" and year "27". It must
     * therefore hold at least two characters or substring throws.
     */
    private fun requestToken(currentPaymentInstrument: WalletInstrument, securedSuperCard: SuperCard?) {
        if (securedSuperCard == null) {
            onTokensFetchFailed(RuntimeException("SecuredSuperCard cannot be null."))
            return
        }

        val fetchingToken = getString(R.string.fetching_token)
        showProgress(fetchingToken)

        val paymentInstrumentId = currentPaymentInstrument.paymentInstrumentId.toString()
        val pan = securedSuperCard.pan
        val expiry = securedSuperCard.expiry
        val expiryMonth = expiry.substring(0, 2)
        val expiryYear = expiry.substring(2)

        Futures.addCallback(mealTokenClient.fetchSources(paymentInstrumentId, pan, expiryMonth, expiryYear),
                object : FutureCallback<Sources> {
                    override fun onSuccess(sources: Sources?) {
                        handleSources(sources)
                    }

                    private fun handleSources(sources: Sources?) {
                        // Null sources or a null list give an empty list, so onTokensFetched still
                        // runs, with no tokens.
                        val tokens: List<TokenContainer<TokenDetails>> = parseTokens(sources)
                        onTokensFetched(tokens)
                    }

                    override fun onFailure(throwable: Throwable) {
                        onTokensFetchFailed(throwable)
                    }

                })
    }


    /**
     * The request is always an unsave, whatever tokenStatus is; tokenStatus is only handed on to
     * onTokenStatusUpdated after success.
     */
    override fun updateTokenStatus(tokenInfo: TokenContainer<TokenDetails>, tokenStatus: SourceState) {
        val unsaveFuture = mealTokenClient.unsaveSource(tokenInfo.mainobject.getTokenId())
        showProgress(getString(R.string.updating_token_status))

        Futures.addCallback(unsaveFuture,
                object : FutureCallback<SourceUpdateResponse> {
                    override fun onSuccess(response: SourceUpdateResponse?) {
                        handleUpdateResponse(response)
                    }

                    private fun handleUpdateResponse(response: SourceUpdateResponse?) {
                        // Only a status exactly equal to "SUCCESS" counts; null or any other
                        // value, e.g. "FAILURE", fails with no throwable.
                        if (response!!.status == ResultCode.SUCCESS.toString()) {
                            onTokenStatusUpdated(tokenStatus)
                        } else {
                            onTokenStatusUpdateFailed(null)
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        onTokenStatusUpdateFailed(throwable)
                    }

                })
    }

    private fun parseTokens(sources: Sources?): MutableList<TokenContainer<TokenDetails>> {
        val tokens = mutableListOf<TokenContainer<TokenDetails>>()
        if (sources != null) {
            val sourceList = sources.sources
            if (sourceList != null) {
                for (source: Source in sourceList) {
                    tokens.add(TokenContainer(source))
                }
            }
        }
        return tokens
    }

    override fun onTokenSelected(tokenInfo: TokenContainer<TokenDetails>) {
        showBottomSheet(tokenInfo, false, false)
    }

    /**
     * Checked on every resume, so the alert reappears each time the screen returns while more than
     * one display is reported.
     */
    override fun onResume() {
        super.onResume()

        val displays = DialogUtils.getDisplays(this)
        if (displays.size > 1) {
            DialogUtils.showCarefulAlert(this)
        }
    }

    companion object {
        /**
         * Leading digits of a meal card PAN; mealCardPanBeg holds their length, 6.
         */
        private val MEAL_CARD_PAN_BEG = "637513"
        private val mealCardPanBeg = MEAL_CARD_PAN_BEG.length

        fun getCardPanPrefix(): String {
            return MEAL_CARD_PAN_BEG
        }

        fun getCardPanPrefixLength(): Int {
            return mealCardPanBeg
        }

        /**
         * Several conditions must all hold for true: a non-null walletManager, a card with a
         * masked PAN, a URI authority equal to getAuthority() ignoring case, and the prefix at the
         * PAN start. A masked PAN of exactly six characters fails the strict length check. A null
         * paymentInstrumentService passes a null uniquingId.
         */
        fun isMealCardUri(uri: Uri, walletManager: WalletManager?,
                          paymentInstrumentService: PaymentInstrumentService?): Boolean {
            if (walletManager != null) {
                val uniquingId = paymentInstrumentService?.currentPaymentInstrument?.uniquingId
                val walletSuperCard = walletManager.getSuperCard(uniquingId)
                if (walletSuperCard != null) {
                    val maskedPan = walletSuperCard.maskedPan
                    if (maskedPan != null) {
                        // A meal card is recognised by the leading digits of its masked PAN.
                        if (uri.authority.equals(getAuthority(), ignoreCase = true) &&
                                maskedPan.length > getCardPanPrefixLength()) {
                            val cardPanBeg = maskedPan.substring(0, getCardPanPrefixLength())
                            if (cardPanBeg == getCardPanPrefix()) return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * uri is not added to the intent.
         */
        fun createIntent(context: Context, uri: Uri): Intent {
            return Intent(context, MealTokensActivity::class.java)
        }
    }
}
