/*
 * Lists the payment tokens of the current wallet card, and lets the user enable, disable or delete
 * one through a bottom sheet. On create, fetchTokens asks the token manager for the card's tokens
 * and shows a progress dialog; the future's callbacks then fill tokenList and switch between the
 * list and the empty or error view. Tapping a row opens the bottom sheet in one of three modes.
 * Choosing an action sends a status update, and success or failure both close the sheet and fetch
 * the list again. tokenList, tokenAdapter and progressDialog are shared across these steps.
 */
package `in`.zeta.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures

import `in`.apollo.android.ui.activity.BaseBindingActivity
import `in`.zeta.android.R
import `in`.zeta.android.ZetaApplication
import `in`.zeta.android.databinding.CardTokenBinding
import `in`.zeta.android.commons.util.DialogUtils
import `in`.zeta.android.optima_partner.TokenManager
import `in`.zeta.android.ssc.SscRepository
import `in`.zeta.android.ssc.model.TokenDetails
import `in`.zeta.android.ssc.model.TokenInfo
import `in`.zeta.android.ssc.model.TokenListResponse
import `in`.zeta.android.ssc.model.TokenStatusUpdate
import `in`.zeta.android.supercard.SuperCardService
import `in`.zeta.android.ui.adapters.TokenAdapter
import `in`.zeta.android.ui.model.WalletInstrument
import `in`.zeta.android.ui.instrument.model.SourceState
import `in`.zeta.android.ui.instrument.model.TokenContainer
import `in`.zeta.android.ui.format.TimeFormatter
import `in`.zeta.android.ui.services.PaymentInstrumentService
import `in`.zeta.android.wallet.WalletManager

import java.util.Locale

import javax.inject.Inject

open class TokensActivity : BaseBindingActivity<CardTokenBinding>(), TokenAdapter.OnTokenSelectListener {
    /**
     * Set once in onCreate from the payment instrument service; updateTokenStatus reads this copy,
     * while fetchTokens reads the service again on each call.
     */
    protected lateinit var currentPaymentInstrument: WalletInstrument
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.bottom_sheet_layout)
    lateinit var bottomSheetLayout: ViewGroup
    @BindView(R.id.bottom_sheet_back)
    lateinit var bottomSheetBack: View
    @BindView(R.id.empty_view)
    lateinit var emptyView: ViewGroup
    @BindView(R.id.heading_blank)
    lateinit var headingBlank: TextView
    @BindView(R.id.text_blank)
    lateinit var textBlank: TextView
    @BindView(R.id.retry_button)
    lateinit var retryButton: Button
    @BindView(R.id.close_btn)
    lateinit var closeBtn: ImageView
    @BindView(R.id.card_pan)
    lateinit var cardPan: TextView
    @BindView(R.id.merchant_name)
    lateinit var merchantName: TextView
    @BindView(R.id.delete_action_layout)
    lateinit var deleteActionLayout: ViewGroup
    @BindView(R.id.delete_positive_btn)
    lateinit var deletePositiveBtn: TextView
    @BindView(R.id.delete_negative_btn)
    lateinit var deleteNegativeBtn: TextView
    @BindView(R.id.token_action_layout)
    lateinit var tokenActionLayout: ViewGroup
    @BindView(R.id.enable_disable_layout)
    lateinit var enableDisableLayout: ViewGroup
    @BindView(R.id.enable_disable_btn)
    lateinit var enableDisableBtn: TextView
    @BindView(R.id.delete_btn)
    lateinit var deleteBtn: TextView
    @BindView(R.id.timer_alert_layout)
    lateinit var timerAlertLayout: ViewGroup
    @BindView(R.id.timer_alert_text)
    lateinit var timerAlertText: TextView
    @BindView(R.id.timer_alert_btn)
    lateinit var timerAlertBtn: TextView
    /**
     * Replaced by a new list on every fetch, so the adapter only sees the new contents once
     * updateEmptyState passes this list to it.
     */
    protected lateinit var tokenList: MutableList<TokenContainer<TokenDetails>>
    /**
     * Created in setupRecyclerView; it stays null only if that method has not run yet.
     */
    private var tokenAdapter: TokenAdapter? = null
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @Inject
    lateinit var walletService: WalletManager
    @Inject
    lateinit var paymentInstrumentService: PaymentInstrumentService
    @Inject
    lateinit var tokenClient: TokenManager
    @Inject
    lateinit var superCardService: SuperCardService
    @Inject
    lateinit var sscService: SscRepository
    /**
     * Holds only the dialog shown most recently; each showProgress call replaces it, and the
     * dismiss calls act on that latest one.
     */
    private var progressDialog: ProgressDialog? = null

    open fun injectDependencies() {
        ZetaApplication.getComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything touches the injected services. Subclasses override injectDependencies to
        // change how injection happens.
        injectDependencies()
        // The layout has to be bound before ButterKnife.bind, otherwise the @BindView lookups find
        // no views.
        bindLayout(R.layout.tokens_activity)
        ButterKnife.bind(this)
        // Throws if no payment instrument is current. Injection in injectDependencies must already have run
        // for this service to be set.
        currentPaymentInstrument = paymentInstrumentService.currentPaymentInstrument!!
        setupToolbar()
        // Shows only the last four characters of the masked PAN, so "XXXXXXXX1234" becomes "1234".
        // Nothing is set when there is no super card or no masked PAN.
        currentPaymentInstrument.getWalletSuperCard()?.maskedPan
            ?.also { pan ->
                cardPan.text = getString(R.string.token_card_pan, pan.substring((pan.length - 4)))
            }
        setupRecyclerView()
        // Retry runs the same fetch again, including a new progress dialog.
        retryButton.setOnClickListener { fetchTokens() }
        closeBtn.setOnClickListener { hideBottomSheet() }
        bottomSheetBack.setOnClickListener { hideBottomSheet() }
        // Swallows taps on the sheet itself so they don't reach the back area behind it
        bottomSheetLayout.setOnClickListener(NoOpClickListener)
        fetchTokens()
    }

    private fun setupRecyclerView() {
        // Builds a vertical list with dividers and gives the adapter an empty list, so the screen
        // can show before any tokens arrive. Nested scrolling is turned off for the recycler view.
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        )
        tokenList = ArrayList()
        tokenAdapter = TokenAdapter(this, tokenList, this)
        recyclerView.adapter = tokenAdapter
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Keeps only tokens that are not deleted, in their original order. It fills a new list instead
     * of clearing the old one, so the adapter keeps its earlier list until updateEmptyState hands
     * it this one.
     */
    protected fun filterAndSetTokens(
        tempTokenList: List<TokenContainer<TokenDetails>>
    ) {
        tokenList = ArrayList()
        val filteredTokenList = tempTokenList
            .filter { tokenInfo ->
                !tokenInfo.mainobject.isDeleted()
            }
        tokenList.addAll(filteredTokenList)
    }

    /**
     * A null list gives an empty result, and null entries are skipped. For example, [a, null, b]
     * becomes two containers.
     */
    private fun toTokenInfos(
        list: List<TokenInfo?>?
    ): List<TokenContainer<TokenDetails>> {
        val temp = ArrayList<TokenContainer<TokenDetails>>()
        if (list != null) {
            for (tokenInfo in list) {
                if (tokenInfo != null) {
                    temp.add(TokenContainer(tokenInfo))
                }
            }
        }
        return temp
    }

    /**
     * Reads the current instrument from the service again, not from the field, and passes an empty
     * cguid when the card has no super card. The progress dialog is shown after the request
     * starts; each callback dismisses it.
     */
    open fun fetchTokens() {
        val currentPaymentInstrument = paymentInstrumentService.currentPaymentInstrument!!
        val tokenListRequest = tokenClient.fetchTokens(
            currentPaymentInstrument.paymentInstrumentId.toString(),
            currentPaymentInstrument.getWalletSuperCard()?.cguid.orEmpty()
        )
        showProgress(getString(R.string.fetching_token))
        Futures.addCallback(tokenListRequest, object : FutureCallback<TokenListResponse?> {
            override fun onSuccess(response: TokenListResponse?) {
                val tokensList = toTokenInfos(response?.tokens)
                onTokensFetched(tokensList)
            }

            override fun onFailure(exception: Throwable) {
                onTokensFetchFailed(exception)
            }
        })
    }

    /**
     * Dismisses the progress, filters the fetched tokens, then refreshes the view with isError
     * false. An empty result therefore shows the blank-list text, not the retry button.
     */
    protected fun onTokensFetched(
        tempTokenList: List<TokenContainer<TokenDetails>>
    ) {
        timber.log.Timber.d("Token fetched: $tempTokenList")
        DialogUtils.dismissSafely(this, progressDialog)
        filterAndSetTokens(tempTokenList)
        updateEmptyState(false)
    }

    /**
     * Clears the list so that updateEmptyState always takes its empty branch, which shows the
     * error heading and the retry button.
     */
    protected fun onTokensFetchFailed(exception: Throwable?) {
        DialogUtils.dismissSafely(this, progressDialog)
        timber.log.Timber.e("Failed to get list of tokens", exception)
        tokenList = ArrayList()
        updateEmptyState(true)
    }

    /**
     * Non-cancelable, so the user cannot dismiss it while a request is pending; it is closed only
     * by the callbacks.
     */
    protected fun showProgress(message: String) {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(message)
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * When the list is empty the adapter is not updated, and the recycler view is hidden instead,
     * so its old rows are never shown. When the list has items, the new list is passed to the
     * adapter and redrawn.
     */
    protected fun updateEmptyState(isError: Boolean) {
        if (tokenList.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            if (isError) {
                headingBlank.text = getString(R.string.token_error_text)
                textBlank.visibility = View.GONE
                retryButton.visibility = View.VISIBLE
            } else {
                headingBlank.text = getString(R.string.blank_list_header)
                textBlank.text = getString(R.string.blank_list_text)
                textBlank.visibility = View.VISIBLE
                retryButton.visibility = View.GONE
            }
        } else {
            if (tokenAdapter != null) {
                tokenAdapter!!.setTokenInfoList(tokenList)
                tokenAdapter!!.notifyDataSetChanged()
            }
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Treats the toolbar's up arrow like the back button; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTokenSelected(tokenInfo: TokenContainer<TokenDetails>) {
        // Reads the token's card id as a time in milliseconds and adds 15 * 60 * 1000 = 900000 ms.
        // If the current time is still at or before that point, the sheet shows the timer alert
        // with the end time of day; after that, it shows the token actions.
        val timerExpiry = TimeFormatter.parseToMillis(tokenInfo.mainobject.getCardId()) + 15 * 60 * 1000
        if (TimeFormatter.currentTimeMillis() <= timerExpiry) {
            val timeToDisplay = TimeFormatter.formatTimeOfDay(timerExpiry + 1)
            showBottomSheet(tokenInfo, false, true, timeToDisplay)
        } else {
            showBottomSheet(tokenInfo, false, false)
        }
    }

    /**
     * Picks one of three panels. The isTimerExpired flag shows the timer alert, isDelete shows the
     * delete confirmation, and with neither set it shows the token actions. The flag names are
     * kept as they stand; see onTokenSelected for when each is passed. Listeners are set again on
     * each call, so they always point at the token passed in now. updatedTime is used only by the
     * timer panel.
     */
    fun showBottomSheet(tokenInfo: TokenContainer<TokenDetails>, isDelete: Boolean, isTimerExpired: Boolean, updatedTime: String = "") {
        if (isTimerExpired) {
            tokenActionLayout.visibility = View.GONE
            deleteActionLayout.visibility = View.GONE
            timerAlertLayout.visibility = View.VISIBLE
            timerAlertText.text = getString(R.string.timer_alert_text, updatedTime)
            timerAlertBtn.setOnClickListener { hideBottomSheet() }
        } else {
            if (isDelete) {
                tokenActionLayout.visibility = View.GONE
                timerAlertLayout.visibility = View.GONE
                deleteActionLayout.visibility = View.VISIBLE
                deletePositiveBtn.setOnClickListener { requestDelete(tokenInfo) }
                deleteNegativeBtn.setOnClickListener { hideBottomSheet() }
            } else {
                merchantName.text = tokenInfo.mainobject.getMerchantName()
                deleteActionLayout.visibility = View.GONE
                timerAlertLayout.visibility = View.GONE
                tokenActionLayout.visibility = View.VISIBLE
                updateActionButtons(tokenInfo)
                deleteBtn.setOnClickListener { showDeleteSheet(tokenInfo) }
            }
        }
        bottomSheetLayout.visibility = View.VISIBLE
    }

    /**
     * An enabled token gets a disable button and a disabled token gets an enable button. In any
     * other state the enable/disable row is hidden, leaving only delete.
     */
    open fun updateActionButtons(tokenInfo: TokenContainer<TokenDetails>) {
        enableDisableLayout.visibility = View.VISIBLE
        if (tokenInfo.mainobject.isEnabled()) {
            enableDisableBtn.text = getString(R.string.disable_token)
            enableDisableBtn.setOnClickListener { requestDisable(tokenInfo) }
        } else if (tokenInfo.mainobject.isDisabled()) {
            enableDisableBtn.text = getString(R.string.enable_token)
            enableDisableBtn.setOnClickListener { requestEnable(tokenInfo) }
        } else {
            enableDisableLayout.visibility = View.GONE
        }
    }

    /**
     * Opens the same sheet again in confirmation mode; the delete itself is sent only from the
     * positive button there.
     */
    private fun showDeleteSheet(tokenInfo: TokenContainer<TokenDetails>) {
        showBottomSheet(tokenInfo, true, false)
    }

    private fun requestDelete(tokenInfo: TokenContainer<TokenDetails>) {
        updateTokenStatus(tokenInfo, SourceState.DELETED)
    }

    private fun requestEnable(tokenInfo: TokenContainer<TokenDetails>) {
        updateTokenStatus(tokenInfo, SourceState.ENABLED)
    }

    private fun requestDisable(tokenInfo: TokenContainer<TokenDetails>) {
        updateTokenStatus(tokenInfo, SourceState.DISABLED)
    }

    /**
     * Maps the status to an action string: ENABLED becomes "TOKEN_RESUME", DISABLED becomes
     * "TOKEN_SUSPEND", and any other value, such as DELETED, becomes "TOKEN_DEACTIVATED". The
     * instrument id and cguid come from the field set in onCreate, and the cguid is empty when
     * there is no super card.
     */
    open fun updateTokenStatus(tokenInfo: TokenContainer<TokenDetails>, tokenStatus: SourceState) {
        val statusUpdate: TokenStatusUpdate
        statusUpdate = TokenStatusUpdate(
            "TOKEN DESCRIPTION",
            if (tokenStatus == SourceState.ENABLED) "TOKEN_RESUME" else if (tokenStatus == SourceState.DISABLED) "TOKEN_SUSPEND" else "TOKEN_DEACTIVATED",
            tokenStatus.toString(),
            currentPaymentInstrument.paymentInstrumentId.toString(),
            currentPaymentInstrument.getWalletSuperCard()?.cguid.orEmpty(),
            tokenInfo.mainobject.getTokenId(),
            "1001"
        )
        val tokenStatusChangeRequest = tokenClient.updateTokenStatus(statusUpdate)
        showProgress(getString(R.string.updating_token_status))
        Futures.addCallback(tokenStatusChangeRequest, object : FutureCallback<Boolean?> {
            // The Boolean result is not read; any future that completes without an exception is
            // handled as an update.
            override fun onSuccess(success: Boolean?) {
                onTokenStatusUpdated(tokenStatus)
            }

            override fun onFailure(exception: Throwable) {
                timber.log.Timber.e("Failed to update token status", exception)
                onTokenStatusUpdateFailed(exception)
            }
        })
    }

    /**
     * The toast shows the status text in lowercase for the default locale, so DISABLED appears as
     * "disabled" if the enum's toString gives its name. A fresh fetch follows, so the list shows
     * the server's state.
     */
    protected fun onTokenStatusUpdated(tokenStatus: SourceState) {
        timber.log.Timber.d("Token Updated")
        Toast.makeText(
            this,
            getString(R.string.token_text, tokenStatus.toString().lowercase(Locale.getDefault())),
            Toast.LENGTH_SHORT
        ).show()
        DialogUtils.dismissSafely(this, progressDialog)
        hideBottomSheet()
        fetchTokens()
    }

    /**
     * Also closes the sheet and fetches again, so the list does not keep showing a state that may
     * be out of date.
     */
    protected fun onTokenStatusUpdateFailed(exception: Throwable?) {
        Toast.makeText(this, getString(R.string.unable_to_update_toke_state), Toast.LENGTH_SHORT)
            .show()
        DialogUtils.dismissSafely(this, progressDialog)
        timber.log.Timber.e("Failed to update token status", exception)
        hideBottomSheet()
        fetchTokens()
    }

    /**
     * Only hides the sheet; the panel visibilities and listeners stay until the next
     * showBottomSheet call.
     */
    fun hideBottomSheet() {
        bottomSheetLayout.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return 1
    }

    /**
     * Checks the displays on every resume, not only on the first, and shows the alert whenever
     * more than one is attached.
     */
    override fun onResume() {
        super.onResume()
        if (`in`.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).size > 1) {
            `in`.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this)
        }
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    companion object {
        private var TOKENS_DEEPLINK_AUTHORITY = "tokens"

        fun getAuthority(): String {
            return TOKENS_DEEPLINK_AUTHORITY
        }

        @JvmStatic
        fun matchesUri(uri: Uri): Boolean {
            // The match ignores case, so "TOKENS" and "tokens" both match. A URI with no authority
            // gives null, which never equals the name, so it returns false.
            return uri.authority.equals(getAuthority(), ignoreCase = true)
        }

        @JvmStatic
        fun matchesDeeplink(uri: Uri): Boolean = matchesUri(uri)

        /**
         * Meal card URIs are sent to MealTokensActivity, which also gets the URI. Any other URI
         * opens this activity with an intent that carries neither the URI nor any extras.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            uri: Uri,
            walletManager: WalletManager?,
            paymentInstrumentService: PaymentInstrumentService
        ): Intent {
            return if (MealTokensActivity.isMealCardUri(uri, walletManager, paymentInstrumentService)) MealTokensActivity.createIntent(
                context,
                uri
            ) else Intent(context, TokensActivity::class.java)
        }
    }
}
