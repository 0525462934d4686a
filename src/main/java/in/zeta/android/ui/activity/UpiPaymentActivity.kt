/*
 * Runs a single UPI payment from a scanned payment URI. The companion's createIntent parses the
 * URI's payee address, name and merchant code into intent extras, and readIntentExtras loads them
 * back in onCreate. The view model's viewState LiveData drives the screen through
 * PaymentStatusObserver. Views are bound only when an Idle state arrives. Tapping pay pushes a
 * swipe-to-pay fragment, and a completed slide sends the amount, address, raw code and merchant
 * code to the view model. Receipt and reversal callbacks set isPaymentReceiptShown so a later
 * Cancelled state does not show the pending dialog.
 */
package `in`.zeta.android.ui.activity

import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import `in`.zeta.android.PaymentService
import `in`.zeta.android.R
import `in`.zeta.android.ZetaApplication
import `in`.zeta.android.payments.RecentTxnService
import `in`.zeta.android.commons.time.ServerTimeStore
import `in`.zeta.android.commons.util.CurrencyFormatter
import `in`.zeta.android.commons.util.DialogUtils
import `in`.zeta.android.commons.util.StringHelper
import `in`.zeta.android.commons.util.UiUtils
import `in`.zeta.android.commons.util.uainfo.UAInfoProvider
import `in`.zeta.android.user.UserProfileManager
import `in`.zeta.android.payment.PaymentReceipt
import `in`.zeta.android.wallet.IfiConfigManager
import `in`.zeta.apollo.swipetopay.SwipeToPayFragment
import `in`.zeta.apollo.upi.UpiAnalyticsTracker
import `in`.zeta.apollo.upi.databinding.UpiPaymentBinding
import `in`.zeta.apollo.upi.upipayment.AmountInputFilter
import `in`.zeta.apollo.upi.upipayment.PaymentState
import `in`.zeta.apollo.upi.upipayment.UpiPaymentViewModel
import `in`.zeta.apollo.upi.upipayment.UpiPaymentViewModelFactory
import `in`.zeta.apollo.upi.upipayment.model.UpiPayload
import `in`.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog
import `in`.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils as DisplayChecker
import `in`.apollo.android.currency.CurrencyManager
import `in`.apollo.android.location.LocationServiceManager
import `in`.apollo.android.ui.permissions.PermissionDialogs

import javax.inject.Inject
import javax.inject.Named

class UpiPaymentActivity : PaymentReceiptPushActivity<UpiPaymentBinding>(), SwipeToPayFragment.ActivityListener {

    /**
     * Payee name from the URI's "pn" parameter; it may be null, and bindViews then shows default
     * texts.
     */
    private var targetName: String? = null

    /**
     * Payee address read from the intent; parseTarget throws when it is missing, so intents built
     * by createIntent always carry it.
     */
    private lateinit var targetVpa: String

    private var merchantCode: String? = null

    /**
     * Replaced in readIntentExtras, where -1f marks that no preset amount was passed and the user
     * must type one.
     */
    private var amountToBePaid: Float = 1f

    /**
     * Formats the typed amount for display and converts it to minor units for the swipe fragment;
     * it is assigned in onCreate right after injection.
     */
    lateinit var currencyUtils: CurrencyFormatter

    private lateinit var amountToBePaidView: EditText

    private lateinit var targetNameView: TextView

    private lateinit var targetUpiView: TextView

    private lateinit var merchantLogoView: TextView

    private lateinit var payButton: TextView

    private lateinit var amountTextView: TextView

    private var progressDialog: ProgressDialog? = null

    private var paymentStatusDialog: ConfigurableDialog? = null

    private var currencyCode: String? = null

    private var cardPan: String? = null

    private var currencyUtil: CurrencyFormatter? = null

    /**
     * Currency name shown alone in the amount label while the field is blank; bindViews
     * dereferences it with !!, so readIntentExtras must run first.
     */
    private var currencySymbol: String? = null

    /**
     * Created on first access, which happens in observeState after injection; touching it before
     * inject would read uninitialised lateinit services.
     */
    private val viewModel: UpiPaymentViewModel by lazy {
        ViewModelProviders.of(
            this@UpiPaymentActivity, UpiPaymentViewModelFactory(
                application,
                userProfileService,
                ifiService,
                locationService,
                paymentService,
                serverStateManager,
                uaInfoGenerator,
                currencyService,
                permissionManager,
                upiAnalyticsConnector
            )
        ).get(UpiPaymentViewModel::class.java)
    }

    /**
     * The whole scanned code string, passed to the payment as QR data and recorded with the recent
     * transaction.
     */
    private var bharatQr: String? = null
    private var s2pFragment: Fragment? = null

    /**
     * Counts swipe fragments pushed by startSwipeToPay; onBackPressed decrements it but never
     * below zero.
     */
    private var stackSize: Int = 0

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var upiAnalyticsConnector: UpiAnalyticsTracker

    @Inject
    lateinit var ifiService: IfiConfigManager

    @Inject
    lateinit var currencyService: CurrencyManager

    @Named("uaInfoGenerator")
    @Inject
    lateinit var uaInfoGenerator: UAInfoProvider

    @Named("serverStateManager")
    @Inject
    lateinit var serverStateManager: ServerTimeStore

    @Inject
    lateinit var userProfileService: UserProfileManager

    @Inject
    lateinit var locationService: LocationServiceManager

    @Inject
    lateinit var recentTxnService: RecentTxnService
    /**
     * Set once a receipt or reversal dialog is shown, so a later Cancelled state skips the pending
     * dialog.
     */
    private var isPaymentReceiptShown: Boolean = false
    private lateinit var flSwipe2PayHolder: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout(R.layout.activity_upi_payment)

        // Injection must come before the next line, which reads the injected currencyService.
        ZetaApplication.getComponent(applicationContext).inject(this)
        currencyUtils = currencyService.defaultCurrencyUtil
        // LiveData dispatches only once the activity is started, so the Idle state that calls
        // bindViews arrives after readIntentExtras below has filled the fields.
        observeState()
        readIntentExtras()
        viewModel.onPaymentStarted()
    }

    override fun onBackPressed() {
        // The default handling pops the swipe fragment's back-stack entry; inputs are then
        // re-enabled, which needs bindViews to have run.
        super.onBackPressed()
        if (stackSize > 0) {
            stackSize--
        }
        enableInputs()
    }

    private fun observeState() {
        viewModel.viewState.observe(this, PaymentStatusObserver(this))
    }

    private fun readIntentExtras() {
        targetName = intent.getStringExtra(ARG_TARGET_NAME)
        // getStringExtra gives null when the extra is absent, and assigning that to this non-null
        // property fails at once, so launching without the payee address crashes here.
        targetVpa = intent.getStringExtra(ARG_TARGET_VPA)
        merchantCode = intent.getStringExtra(ARG_TARGET_MCC)
        // The -1f default is the no-preset marker that bindViews checks; createIntent never adds
        // this extra.
        amountToBePaid = intent.getFloatExtra(ARG_AMOUNT_TO_BE_PAYED, -1f)
        bharatQr = intent.getStringExtra(ARG_BHARAT_QR_CODE)
        cardPan = intent.getStringExtra(ARG_CARD_PAN)
        currencySymbol = currencyService.currentCurrencyName
        currencyUtil = currencyService.defaultCurrencyUtil
        currencyCode = currencyService.currentCurrencyCode
    }

    private fun enableInputs() {
        payButton.isEnabled = true
        amountToBePaidView.isEnabled = true
    }

    /**
     * Stops the amount from changing while a swipe is pending; it touches views set in bindViews.
     */
    private fun disableInputs() {
        payButton.isEnabled = false
        amountToBePaidView.isEnabled = false
    }

    override fun getLayoutId(): Int = 1

    private fun bindViews() {
        setupToolbar()
        targetNameView = findViewById(R.id.tvMerchantName)
        targetUpiView = findViewById(R.id.tvMerchantUpi)
        amountToBePaidView = findViewById(R.id.etEnteredAMount)
        payButton = findViewById(R.id.pay_btn)
        merchantLogoView = findViewById(R.id.tvMerchantLogo)
        flSwipe2PayHolder = findViewById(R.id.flSwipe2PayHolder)
        amountTextView = findViewById(R.id.tvEnteredAmount)
        amountTextView.text = currencySymbol!!
        setupAmountInput()
        // Logo text is the payee's first letter capitalised, for example "coffee shop" gives "C";
        // a null or empty name uses the default logo text.
        val txt = if (targetName != null) {
            if (targetName!!.isEmpty())
                getString(R.string.upi_pay_merchant_default_logo_text)
            else targetName!!.substring(0, 1).capitalize()
        } else getString(R.string.upi_pay_merchant_default_logo_text)
        merchantLogoView.text = txt

        targetUpiView.text = targetVpa
        targetNameView.text = targetName ?: getString(R.string.upi_pay_default_merchant_name)

        // With a preset amount, for example 250.0, the field shows "250.0", is locked against
        // editing and pay is enabled; otherwise pay stays disabled until text is typed.
        if (amountToBePaid != -1f) {
            amountToBePaidView.setText(amountToBePaid.toString())
            amountToBePaidView.isEnabled = false
            amountToBePaidView.inputType = InputType.TYPE_NULL
            payButton.isEnabled = true
        } else
            payButton.isEnabled = false
        payButton.setOnClickListener {
            startSwipeToPay()
        }
    }

    private fun setupAmountInput() {
        amountToBePaidView.filters = arrayOf(AmountInputFilter())
        // The Enter key or the Done action starts the swipe just as the pay button does; returning
        // true consumes the event.
        amountToBePaidView.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                startSwipeToPay()
                return@setOnEditorActionListener true
            }
            false
        }
        amountToBePaidView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Mirrors each edit into the amount label, formatted with the currency symbol, and
            // enables pay only while the text is not blank.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    val str = s.toString()
                    if (StringHelper.isBlank(str)) {
                        amountTextView.text = currencySymbol
                    } else {
                        amountTextView.text = currencyUtils.formatGroupedWithSymbol(str)
                    }
                    payButton.isEnabled = !StringHelper.isBlank(s.toString())
                }
            }
        })

        // Tapping the displayed amount moves focus to the edit field so the keyboard targets it.
        amountTextView.setOnClickListener {
            amountToBePaidView.requestFocus()
        }

        amountToBePaidView.requestFocus()
    }

    /**
     * Disables inputs first so the amount handed to the fragment cannot change afterwards; the
     * typed text is converted to minor units by currencyUtils.
     */
    private fun startSwipeToPay() {
        disableInputs()
        hideKeyboard()
        s2pFragment = SwipeToPayFragment.newInstance(
            currencyUtils.parseMinorUnits(amountToBePaidView.text.toString()),
            targetName,
            "",
            cardPan
        )
        // Replacing into the holder and adding to the back stack lets the back key remove the
        // fragment; stackSize tracks this.
        supportFragmentManager.beginTransaction().replace(R.id.flSwipe2PayHolder, s2pFragment!!).addToBackStack(null)
            .commit()
        stackSize++
    }

    private fun hideKeyboard() {
        currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Called by the swipe fragment; a non-decimal amount only shows a toast, otherwise the payment
     * starts with fixed remarks. The QR value is dereferenced with !!, so the intent must carry
     * the scanned code.
     */
    override fun onSlideCompleted() {
        if (!StringHelper.isDecimal(amountToBePaidView.text.toString())) {
            UiUtils.showShortToast(this, getString(R.string.upi_pay_enter_valid_amount))
        } else
            viewModel.initiatePayment(
                amountData = amountToBePaidView.text.toString().toDouble(),
                remarksData = "No remarks", targetVpaValue = targetVpa, qrCodeData = bharatQr!!, mccCodeData = merchantCode
            )

    }

    /**
     * Re-enables inputs and posts an Error state so the observer removes the swipe fragment and
     * shows the failure dialog with the cancelled text; postValue delivers it later on the main
     * thread.
     */
    override fun onCancel() {
        enableInputs()
        viewModel.viewState.postValue(PaymentState.Error(getString(R.string.upi_pay_status_cancelled)))
    }

    /**
     * Removes the fragment directly instead of popping the back stack; clearing the reference
     * makes repeat calls do nothing.
     */
    private fun hideSwipeFragment() {
        if (s2pFragment != null) {
            supportFragmentManager.beginTransaction().remove(s2pFragment!!).commit()
            s2pFragment = null
        }
    }

    private fun setupToolbar() {
        val actionBar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(actionBar)
        val supportActionBar = supportActionBar!!
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves exactly like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Reacts to payment state changes published by the view model.
    private class PaymentStatusObserver(val activity: UpiPaymentActivity) : Observer<PaymentState> {

        /**
         * Every state first dismisses any open progress dialog, so the dialog shown for Rejected
         * lasts only until the next state arrives.
         */
        override fun onChanged(paymentState: PaymentState?) {

            if (activity.progressDialog != null) {
                DialogUtils.dismissSafely(activity, activity.progressDialog)
                activity.progressDialog = null
            }
            paymentState?.run {
                when (paymentState) {
                    is PaymentState.Idle -> activity.bindViews()
                    is PaymentState.Rejected -> {
                        // The Rejected message is shown as the title of a progress dialog, which
                        // the next state dismisses.
                        activity.progressDialog = ProgressDialog(activity)
                        activity.progressDialog?.let {
                            it.setTitle(paymentState.msg)
                            it.show()
                        }
                    }
                    is PaymentState.Failed -> {
                        // Failed only re-enables inputs and shows a toast; the swipe fragment
                        // stays in place.
                        activity.enableInputs()
                        UiUtils.showShortToast(activity, paymentState.msg)
                    }
                    is PaymentState.ScenarioRequired -> PermissionDialogs.showRationale(
                        activity,
                        permissionScenario = paymentState.scenario,
                        doOnGrant = RetryRunnable(),
                        doOnDeny = PaymentStatusObserver.NoOpRunnable
                    )
                    is PaymentState.ScenarioBlocked -> PermissionDialogs.launchPermissionShadow(
                        activity,
                        paymentState.scenario
                    )
                    is PaymentState.Cancelled -> {
                        // The blocking pending dialog shows only if no receipt has appeared; its
                        // button intent goes to the home screen with FLAG_ACTIVITY_CLEAR_TOP.
                        if (!activity.isPaymentReceiptShown) {
                            val homeIntent = Intent(activity, HomeActivity::class.java)
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            activity.paymentStatusDialog = ConfigurableDialog.newBlockingInstance(
                                activity.getString(R.string.upi_pay_pending_title),
                                activity.getString(R.string.upi_pay_status_pending),
                                activity.getString(R.string.okay),
                                R.drawable.green_tick,
                                homeIntent,
                                true,
                                activity.bindingViewModel.colorModel.primaryTop
                            )
                            activity.paymentStatusDialog!!.show(
                                activity.supportFragmentManager,
                                UpiPaymentActivity::class.java.simpleName
                            )

                        }
                    }
                    is PaymentState.Error -> {
                        // Error removes the swipe fragment, re-enables inputs and shows a blocking
                        // failure dialog whose button carries no intent.
                        activity.hideSwipeFragment()
                        activity.enableInputs()
                        activity.paymentStatusDialog = ConfigurableDialog.newBlockingInstance(
                            activity.getString(R.string.upi_pay_failed_title),
                            paymentState.msg,
                            activity.getString(R.string.okay),
                            R.drawable.error_icon,
                            null,
                            false,
                            activity.bindingViewModel.colorModel.primaryTop
                        )
                        activity.paymentStatusDialog!!.show(
                            activity.supportFragmentManager,
                            UpiPaymentActivity::class.java.simpleName
                        )
                    }
                }
            }
        }

        /**
         * Used when the permission rationale is denied; nothing further happens.
         */
        private object NoOpRunnable : Runnable {
            override fun run() {
            }
        }

        /**
         * Inner so that it can reach the observer's activity; granting the permission retries the
         * payment through the view model.
         */
        private inner class RetryRunnable : Runnable {
            override fun run() {
                activity.viewModel.retryPayment()
            }
        }

    }

    override fun launchReceiptActivity(receipt: PaymentReceipt) {
        super.launchReceiptActivity(receipt)
        recentTxnService.addBankTxn(targetName, bharatQr, "vpa://$targetVpa", false)
        runOnUiThread {
            isPaymentReceiptShown = true
            if (paymentStatusDialog != null)
                paymentStatusDialog?.dismiss()
        }

    }

    /**
     * A reversal counts as a shown receipt, so it also suppresses a later pending dialog and
     * dismisses any status dialog.
     */
    override fun showReversalDialog(receipt: PaymentReceipt) {
        super.showReversalDialog(receipt)
        runOnUiThread {
            isPaymentReceiptShown = true
            if (paymentStatusDialog != null)
                paymentStatusDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // When more than one display is reported, the alert is shown again on every resume.
        if (DisplayChecker.getDisplays(this).size > 1) {
            DisplayChecker.showCarefulAlert(this)
        }
    }

    companion object {
        /**
         * Query keys of the UPI URI: "pn" holds the payee name, "mc" the merchant code and "pa"
         * the payee address.
         */
        private const val KEY_PN = "pn"
        private const val KEY_MC = "mc"
        private const val KEY_VPA = "pa"
        private const val ARG_BHARAT_QR_CODE = "ARG_BHARAT_QR_CODE"
        private const val ARG_TARGET_NAME = "ARG_TARGET_NAME"
        private const val ARG_TARGET_VPA = "ARG_TARGET_VPA"
        private const val ARG_TARGET_MCC = "ARG_TARGET_MCC"
        private const val ARG_CARD_PAN = "ARG_CARD_PAN"
        private const val ARG_AMOUNT_TO_BE_PAYED = "ARG_AMOUNT_TO_BE_PAID"

        @JvmStatic
        fun launch(context: Context, codeStr: String, cardPan: String?) {
            context.startActivity(createIntent(context, codeStr, cardPan))
        }

        @JvmStatic
        fun isUpiUri(codeStr: String): Boolean {
            val uri = Uri.parse(codeStr)
            return "upi" == uri.scheme && "pay" == uri.authority
        }

        /**
         * Parses first, so an invalid code throws before any activity starts. The full code string
         * is stored as the QR extra, and no amount extra is set.
         */
        fun createIntent(context: Context, codeStr: String, cardPan: String?): Intent {
            val payload = parseTarget(codeStr)
            return Intent(context, UpiPaymentActivity::class.java).also {
                it.putExtra(ARG_BHARAT_QR_CODE, codeStr)
                it.putExtra(ARG_TARGET_NAME, payload.name)
                it.putExtra(ARG_TARGET_VPA, payload.vpa)
                it.putExtra(ARG_TARGET_MCC, payload.merchantCode)
                it.putExtra(ARG_CARD_PAN, cardPan)
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

        fun parseTarget(codeStr: String): UpiPayload {
            val uri = Uri.parse(codeStr)
            val vpa = uri.getQueryParameter(KEY_VPA)
            val name = uri.getQueryParameter(KEY_PN)
            val mcc = uri.getQueryParameter(KEY_MC)
            return if (vpa == null)
                throw IllegalArgumentException("Target VPA is null")
            else
                UpiPayload(vpa, name, mcc)

        }
    }
}

/** Names this screen uses for members the SDK and UPI classes declare under other names. */
private val CurrencyManager.defaultCurrencyUtil: CurrencyFormatter
    get() = currentCurrencyUtil

private val UpiPayload.merchantCode: String?
    get() = mechantCode
