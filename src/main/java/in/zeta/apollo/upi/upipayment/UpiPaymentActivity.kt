/*
 * Shows a payee and an amount field, then takes the payer through a swipe-to-pay step before
 * asking the view model to start a UPI payment. onCreate injects the services, subscribes to the
 * view model's state, reads the intent extras and calls onPaymentStarted. The views are found and
 * wired only when an Idle state arrives. The pay button or the keyboard's Done action pushes the
 * swipe fragment, whose callbacks either start the payment or post a cancellation. Each later
 * state dismisses any open progress dialog and then updates inputs, shows a toast, a dialog or a
 * permission screen, or finishes the activity.
 */
package `in`.zeta.apollo.upi.upipayment

import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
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

import `in`.apollo.android.currency.CurrencyManager
import `in`.apollo.android.location.LocationServiceManager
import `in`.apollo.android.ui.activity.BaseBindingActivity
import `in`.apollo.android.ui.permissions.PermissionDialogs
import `in`.zeta.android.PaymentService
import `in`.zeta.android.commons.time.ServerTimeStore
import `in`.zeta.android.commons.util.CurrencyFormatter
import `in`.zeta.android.commons.util.DialogUtils
import `in`.zeta.android.commons.util.StringHelper
import `in`.zeta.android.commons.util.UiUtils
import `in`.zeta.android.commons.util.uainfo.UAInfoProvider
import `in`.zeta.android.user.UserProfileManager
import `in`.zeta.android.wallet.IfiConfigManager
import `in`.zeta.apollo.swipetopay.SwipeToPayFragment
import `in`.apollo.android.binding.BR
import `in`.zeta.apollo.upi.R
import `in`.zeta.apollo.upi.UpiAnalyticsTracker
import `in`.zeta.apollo.upi.databinding.UpiPaymentBinding
import `in`.zeta.apollo.upi.di.UpiComponent as UpiComponentRootApp
import `in`.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils as DisplayChecker

import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named

/**
 * Implements the swipe fragment's listener so that the fragment hosted in flSwipe2PayHolder can
 * report a completed slide or a cancel back here.
 */
class UpiPaymentActivity : BaseBindingActivity<UpiPaymentBinding>(),
        SwipeToPayFragment.ActivityListener {

    /**
     * Set from the intent in readIntentArgs and read by initViews and onSlideCompleted.
     */
    private lateinit var targetVpa: String

    private var targetName: String? = null
    /**
     * Overwritten in readIntentArgs with the intent extra, which is -1 when absent; -1 means the
     * payer types the amount.
     */
    private var amountToBePaid: Float = 1.0f
    /**
     * onSlideCompleted asserts this non-null, so the intent must carry the QR extra before a slide
     * can complete.
     */
    private var bharatQr: String? = null
    private var merchantCode: String? = null
    private var cardPan: String? = null

    /**
     * These views are assigned only in initViews, on the first Idle state; enableInputs and
     * disableInputs would throw UninitializedPropertyAccessException if they ran before that.
     */
    private lateinit var amountToBePaidView: EditText
    private lateinit var merchantLogoView: TextView
    private lateinit var targetNameView: TextView
    private lateinit var targetUpiView: TextView
    private lateinit var payButton: TextView
    private lateinit var amountTextView: TextView
    private var flSwipe2PayHolder: ViewGroup? = null

    /**
     * The swipe fragment currently shown; removeS2pFragment clears it.
     */
    private var s2pFragment: Fragment? = null
    /**
     * Created for a Rejected state and dismissed at the start of every state update.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Counts fragments pushed by startS2pPayment; onBackPressed decrements it but never below
     * zero.
     */
    private var stackSize = 0

    /**
     * Not injected: onCreate fills it from currencyService after injection, and it is used to
     * format the typed amount and to parse it into minor units.
     */
    lateinit var currencyUtils: CurrencyFormatter

    @Inject
    lateinit var userProfileService: UserProfileManager

    @Inject
    lateinit var ifiService: IfiConfigManager

    @Inject
    lateinit var locationService: LocationServiceManager

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    @Named("serverStateManager")
    lateinit var serverStateManager: ServerTimeStore

    @Inject
    @Named("uaInfoGenerator")
    lateinit var uaInfoGenerator: UAInfoProvider

    @Inject
    lateinit var currencyService: CurrencyManager

    @Inject
    lateinit var upiAnalyticsConnector: UpiAnalyticsTracker

    /**
     * Filled from the currency name; initViews asserts it non-null and shows it alone while the
     * amount field is blank.
     */
    private var currencySymbol: String? = null

    private var currencyUtil: CurrencyFormatter? = null

    private var currencyCode: String? = null

    /**
     * Lazy initialization of the UpiPaymentViewModel by using Dagger dependencies
     * @see UpiPaymentViewModel
     */
    private val viewModel: UpiPaymentViewModel by lazy {
        // The factory takes injected fields, so the first access must come after inject in
        // onCreate; ViewModelProviders returns the same instance for this activity across
        // configuration changes.
        ViewModelProviders.of(this, UpiPaymentViewModelFactory(application,
                userProfileService, ifiService, locationService, paymentService,
                serverStateManager, uaInfoGenerator, currencyService, permissionManager,
                upiAnalyticsConnector)).get(UpiPaymentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout(R.layout.activity_upi_payment)

        (applicationContext as UpiComponentRootApp)
                .upiSubcomponent().inject(this)

        // Must follow injection because currencyService is a lateinit injected field.
        currencyUtils = currencyService.currentCurrencyUtil

        // LiveData delivers only once the activity is started, so the intent fields read next are
        // set before any Idle state reaches initViews.
        observeViewModel()
        readIntentArgs()
        viewModel.onPaymentStarted()
    }

    /**
     * super pops the swipe fragment off the back stack, if one is there; inputs are then
     * re-enabled for another attempt.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (stackSize > 0) {
            stackSize--
        }
        enableInputs()
    }

    override fun getLayoutId(): Int {
        return BR.config
    }

    /**
     * Observe the PaymentState from the ViewModel.
     * According to the state change the ui will be changed.
     */
    private fun observeViewModel() {
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.viewState.observe(this, StatusObserver())
    }

    /**
     * Called on activity creation.
     * Extracts all the intent parameters from the activity.
     */
    private fun readIntentArgs() {
        targetName = intent.getStringExtra(ARG_TARGET_NAME)
        targetVpa = intent.getStringExtra(ARG_TARGET_VPA)
        merchantCode = intent.getStringExtra(ARG_TARGET_MCC)
        // -1f is the sentinel for no fixed amount, and initViews tests for it.
        amountToBePaid = intent.getFloatExtra(ARG_AMOUNT_TO_BE_PAYED, -1f)
        bharatQr = intent.getStringExtra(ARG_BHARAT_QR_CODE)
        cardPan = intent.getStringExtra(ARG_CARD_PAN)

        currencySymbol = currencyService.currentCurrencyName
        currencyUtil = currencyService.currentCurrencyUtil
        currencyCode = currencyService.currentCurrencyCode
    }

    /**
     * Enable all the inputs
     */
    private fun enableInputs() {
        payButton.isEnabled = true
        amountToBePaidView.isEnabled = true
    }

    /**
     * Disable all the inputs
     */
    private fun disableInputs() {
        payButton.isEnabled = false
        amountToBePaidView.isEnabled = false
    }

    /**
     * Sets up the views once the View Model reports the idle state.
     */
    private fun initViews() {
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

        merchantLogoView.text = targetName?.let {
            // Takes the first character of the name in upper case, so "acme" gives "A"; a null or
            // empty name gives the default logo text.
            if (it.isEmpty()) getString(R.string.upi_pay_merchant_default_logo_text) else it.substring(0, 1).capitalize()
        } ?: getString(R.string.upi_pay_merchant_default_logo_text)

        targetUpiView.text = targetVpa
        targetNameView.text = targetName ?: getString(R.string.upi_pay_default_merchant_name)

        // A fixed amount is shown as plain text; going through toString keeps 0.1f as "0.1"
        // instead of the float's long binary expansion.
        if (amountToBePaid != -1f) {
            //amount is fixed, so the field is filled and disabled
            amountToBePaidView.setText(BigDecimal(amountToBePaid.toString()).toPlainString())
            amountToBePaidView.isEnabled = false
            // TYPE_NULL stops the soft keyboard from opening for the locked field.
            amountToBePaidView.inputType = InputType.TYPE_NULL
            payButton.isEnabled = true
        } else {
            // The text watcher enables the button once the payer types something.
            payButton.isEnabled = false
        }

        payButton.setOnClickListener {
            startS2pPayment()
        }
    }

    /**
     * Sets up the amount edit text view.
     * Includes the input filter and bindings for editor actions and text changed.
     */
    private fun setupAmountInput() {
        amountToBePaidView.filters = arrayOf(AmountInputFilter())
        // The Enter key or the Done action starts the swipe step just like the pay button;
        // returning true consumes the event.
        amountToBePaidView.setOnEditorActionListener { _: TextView, i: Int, keyEvent: KeyEvent? ->
            if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || i == EditorInfo.IME_ACTION_DONE) {
                startS2pPayment()
                true
            } else {
                false
            }
        }
        amountToBePaidView.addTextChangedListener(object : TextWatcher {
            // Mirrors the typed text into amountTextView: a blank field shows only the currency
            // symbol, any other text is grouped and prefixed with it, and the pay button is
            // enabled only when the text is not blank.
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                sequence?.let {
                    val grouped = it.toString()
                    val formatted: CharSequence?
                    if (StringHelper.isBlank(grouped)) {
                        formatted = currencySymbol
                    } else {
                        formatted = currencyUtils.formatGroupedWithSymbol(grouped)

                    }
                    amountTextView.text = formatted
                    payButton.isEnabled = !StringHelper.isBlank(it.toString())
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        /*
         * A click on the entered amount text view shifts focus to the edit text view.
         */
        amountTextView.setOnClickListener { amountToBePaidView.requestFocus() }
        // Focuses the field straight away so the payer can type without tapping it.
        amountToBePaidView.requestFocus()
    }

    /**
     * Locks the inputs and hides the keyboard, then hands the amount in minor units, the payee
     * name and the card PAN to a new swipe fragment. The back stack entry lets Back remove that
     * fragment, and stackSize records the push.
     */
    private fun startS2pPayment() {
        disableInputs()
        hideKeyboard()
        s2pFragment = SwipeToPayFragment.newInstance(currencyUtils.parseMinorUnits(amountToBePaidView.text.toString()),
                targetName, "", cardPan)

        supportFragmentManager.beginTransaction().replace(R.id.flSwipe2PayHolder, s2pFragment!!).addToBackStack(null).commit()
        stackSize++
    }

    /**
     * Used to hide the virtual keyboard.
     */
    private fun hideKeyboard() {
        // Does nothing when no view has focus.
        currentFocus?.run {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    /**
     * A callback passed on to the swipe to pay fragment.
     * Called when the slide is completed.
     */
    override fun onSlideCompleted() {
        // Rejects text that is not a decimal with a toast; valid text is sent as a Double with a
        // fixed remark and the merchant code.
        if (!StringHelper.isDecimal(amountToBePaidView.text.toString())) {
            UiUtils.showShortToast(this, getString(R.string.upi_pay_enter_valid_amount))
            return
        }
        viewModel.initiatePayment(bharatQr!!, targetVpa, amountToBePaidView.text.toString().toDouble(),
                "No remarks", merchantCode)
    }

    /**
     * A callback passed on to swipe to pay fragment.
     * On cancelling the swipe from there to pay action this will be called.
     */
    override fun onCancel() {
        // Posting an Error makes the observer remove the swipe fragment and show the cancelled
        // message as a toast.
        enableInputs()
        viewModel.viewState.postValue(PaymentState.Error(getString(R.string.upi_pay_status_cancelled)))
    }

    /**
     * Removes the fragment directly instead of popping the back stack, and leaves stackSize
     * unchanged.
     */
    private fun removeS2pFragment() {
        s2pFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
            s2pFragment = null
        }
    }

    /**
     * Sets up the toolbar as the action bar.
     */
    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, so the action bar is not null here.
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's Up arrow behaves like Back, so it also removes the swipe fragment and
            // re-enables the inputs.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // When more than one display is attached, such as during screen mirroring, a warning is
        // shown on each resume.
        if (DisplayChecker.getDisplays(this).size > 1) {
            DisplayChecker.showCarefulAlert(this)
        }
    }

    /**
     * Observer for the viewState of the data bound ViewModel.
     * Receives all the updates on this class.
     * @see UpiPaymentViewModel.viewState
     */
    private inner class StatusObserver : Observer<PaymentState> {

        override fun onChanged(payState: PaymentState?) {
            // Any dialog from an earlier Rejected state is closed first, so at most one progress
            // dialog is ever open.
            if (progressDialog != null) {
                progressDialog?.run {
                    DialogUtils.dismissSafely(this@UpiPaymentActivity, this)
                    progressDialog = null
                }
            }
            payState?.run {
                when (this) {
                    is PaymentState.Idle -> initViews()
                    is PaymentState.Rejected -> {
                        // The dialog stays up until the next state arrives and closes it.
                        progressDialog = ProgressDialog(this@UpiPaymentActivity).apply {
                            setTitle(msg)
                            show()
                        }
                    }
                    is PaymentState.Error -> {
                        removeS2pFragment()
                        enableInputs()
                        UiUtils.showShortToast(this@UpiPaymentActivity, msg)
                    }
                    is PaymentState.Cancelled -> {
                        // Shows the pending message, not a cancelled one, and then closes the
                        // activity.
                        UiUtils.showShortToast(this@UpiPaymentActivity, getString(R.string.upi_pay_status_pending))
                        finish()
                    }
                    is PaymentState.Failed -> {
                        enableInputs()
                        UiUtils.showShortToast(this@UpiPaymentActivity, msg)
                    }
                    is PaymentState.ScenarioRequired -> PermissionDialogs.showRationale(
                            this@UpiPaymentActivity,
                            scenario, RetryRunnable())
                    is PaymentState.ScenarioBlocked -> PermissionDialogs.launchPermissionShadow(
                            this@UpiPaymentActivity, scenario)
                }
            }

        }


        /**
         * Passed to the permission rationale dialog so that the payment is retried through the
         * view model once the payer accepts.
         */
        private inner class RetryRunnable : Runnable {

            override fun run() {
                viewModel.retryPayment()
            }
        }
    }

    /**
     * Keys for the intent extras; callers must use the string values, and the amount key's value
     * is spelled "PAID" unlike the constant's name.
     */
    companion object {

        private const val KEY_VPA = "pa"
        private const val KEY_MC = "mc"
        private const val KEY_PN = "pn"

        private const val ARG_TARGET_NAME = "ARG_TARGET_NAME"
        private const val ARG_TARGET_VPA = "ARG_TARGET_VPA"
        private const val ARG_TARGET_MCC = "ARG_TARGET_MCC"
        private const val ARG_AMOUNT_TO_BE_PAYED = "ARG_AMOUNT_TO_BE_PAID"
        private const val ARG_BHARAT_QR_CODE = "ARG_BHARAT_QR_CODE"
        private const val ARG_CARD_PAN = "ARG_CARD_PAN"
    }
}
