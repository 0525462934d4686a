/*
 * Runs the payment screen for a Bharat QR string passed in the launching intent. onCreate
 * evaluates a remotely configured template over app data plus the QR, parses the JSON result into
 * merchant metadata, and shows static details and editable dynamic fields. Pay evaluates the
 * template again with the typed values and checks mandatory fields. It then looks up a store
 * address and picks an eligible card, either the current one when its BIN matches or a partner
 * secondary CRN. SwipeToPayActivity runs next, and its result in onActivityResult starts the
 * payment from fields that launchSwipeToPay stored, ending in a status dialog that a pushed
 * receipt can dismiss.
 */
package `in`.zeta.android.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.InputFilter
import android.text.InputType
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.google.gson.JsonObject
import logging.core.Logger
import `in`.apollo.android.currency.CurrencyManager
import `in`.apollo.android.templating_engine.AppDataStore
import `in`.apollo.android.zetlet.ZetletService
import `in`.zeta.android.CardValidationUtils
import `in`.zeta.android.PaymentService
import `in`.zeta.android.R
import `in`.zeta.android.ZetaApplication
import `in`.zeta.android.acs.AcsRequestOtp
import `in`.zeta.android.databinding.MerchantDetailsBinding
import `in`.zeta.android.bharatqr.BharatQrCodeMetaData
import `in`.zeta.android.bharatqr.BharatQrParsedResult
import `in`.zeta.android.bharatqr.DynamicField
import `in`.zeta.android.bharatqr.errorMessage
import `in`.zeta.android.bharatqr.hasError
import `in`.zeta.android.client.BharatQrCounterClient
import `in`.zeta.android.commons.time.ServerTimeStore
import `in`.zeta.android.commons.util.DialogUtils
import `in`.zeta.android.commons.util.DimensionUtils
import `in`.zeta.android.commons.util.FutureTimeouts
import `in`.zeta.android.commons.util.StringHelper
import `in`.zeta.android.commons.util.UiUtils
import `in`.zeta.android.optima_partner.OptimaPartnerCRNManager
import `in`.zeta.android.optima_partner.OptimaPartnerCRNModel
import `in`.zeta.android.paymentattributes.GeoOtpManager
import `in`.zeta.android.paymentattributes.PaymentAttributesFactory
import `in`.zeta.android.payment.MerchantLocation
import `in`.zeta.android.payment.PaymentReceipt
import `in`.zeta.android.payment.PaymentResource
import `in`.zeta.android.payment.QrPaymentRequest
import `in`.zeta.android.payment.StatusResponse
import `in`.zeta.android.ui.adapters.BindingItemAdapter
import `in`.zeta.android.ui.adapters.FieldItem
import `in`.zeta.android.ui.model.WalletInstrument
import `in`.zeta.android.ui.services.PaymentInstrumentService
import `in`.zeta.android.ui.widgets.DecimalPlacesKeyListener
import `in`.zeta.android.wallet.WalletManager
import `in`.zeta.android.wallet.WalletSuperCard
import `in`.zeta.apollo.i.UserAuthManager
import `in`.zeta.apollo.doorauth.AuthManager
import `in`.zeta.apollo.gatekeeper.RemoteConfigManager
import `in`.zeta.apollo.push.PushMessageHandler
import `in`.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog
import `in`.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils as MultiDisplayDialog
import `in`.zeta.android.ssc.model.SscProduct
import `in`.zeta.android.supercard.SuperCard2
import `in`.zeta.apollo.analytics.AnalyticsTracker
import com.google.common.util.concurrent.MoreExecutors
import javax.inject.Inject
import javax.inject.Named

/**
 * This class shows payment option for BharatQr
 */
class PayWithBharatQrActivity : PaymentReceiptPushActivity<MerchantDetailsBinding>() {

    /**
     * Compared in initiatePayment with the first six characters of the primary super card's PAN. A
     * match pays with the current instrument's own CRN. Any other BIN goes through the partner
     * secondary CRN lookup.
     */
    private val RUPAY_BIN="607577"


    /**
     * ButterKnife fills these view fields in onCreate after bindLayout, so no other method may
     * touch them before that.
     */
    @BindView(R.id.tv_merchantTitle) internal lateinit var merchantTitleTv: TextView
    @BindView(R.id.v_showHideDetailsToggleIcon) internal lateinit var showHideDetailsToggleIcon: ImageView
    @BindView(R.id.tv_showHideDetails) internal lateinit var tvShowHideDetails: TextView
    @BindView(R.id.lv_static_fields) internal lateinit var staticFieldsView: ListView
    @BindView(R.id.ll_qr_dynamic_fields_container) internal lateinit var qrDynamicFieldsContainer: ViewGroup
    @BindView(R.id.btn_buttonPay) internal lateinit var payBtn: Button
    @BindView(R.id.v_popupBackground) lateinit var viewPopupBackground: View

    /**
     * applicationComponent.inject in onCreate fills these lateinit services. Reading any of them
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject @Named("doorAuthenticator") internal lateinit var doorAuthenticator: AuthManager
    @Inject internal lateinit var remoteConfigService: RemoteConfigManager
    @Inject @Named("pushMessageHandler") internal lateinit var pushMessageHandler: PushMessageHandler
    @Inject internal lateinit var userAuthManager: UserAuthManager
    @Inject internal lateinit var context: Context
    @Inject internal lateinit var zetletService: ZetletService
    @Inject internal lateinit var gson: Gson
    @Inject internal lateinit var appDataProvider: AppDataStore
    @Inject internal lateinit var paymentService: PaymentService
    @Inject internal lateinit var serverStateManager: ServerTimeStore
    @Inject internal lateinit var businessClient: BharatQrCounterClient
    @Inject internal lateinit var walletService: WalletManager
    @Inject internal lateinit var codeProviderService: GeoOtpManager
    @Inject internal lateinit var currencyService: CurrencyManager
    @Inject internal lateinit var paymentInstrumentService: PaymentInstrumentService
    @Inject
    internal lateinit var paymentAttributesProvider: PaymentAttributesFactory
    @Inject internal lateinit var optimaPartnerCRNClient: OptimaPartnerCRNManager

    /**
     * Set on the UI thread once a pushed receipt or reversal is shown. startPayment's failure
     * callback checks it so it doesn't open a failure dialog over a receipt already on screen.
     */
    private var isPaymentReceiptShown = false

    /**
     * Read once in onCreate from remote config. Both the first evaluation, for metadata, and the
     * one on Pay use it.
     */
    private var dataTemplate: String? = null

    /**
     * Holds the latest status or failure dialog so launchReceiptActivity and showReversalDialog
     * can dismiss it when a receipt arrives.
     */
    private var paymentStatusDialog: ConfigurableDialog? = null

    /**
     * Each showProgressDialog call replaces it, so every dismissSafely call acts on the most
     * recently shown dialog.
     */
    var progressDialog: ProgressDialog? = null

    private var staticFieldsAdapter: BindingItemAdapter? = null

    /**
     * These four are assigned only in launchSwipeToPay and read in onActivityResult. They must be
     * set before a 1202 result from the swipe screen is handled.
     */
    private lateinit var parsedBharatQrResult: BharatQrParsedResult

    private var maskedPan: String? = null

    private lateinit var paymentInstrumentWrapper: WalletInstrument

    private lateinit var paymentTo: String

    private lateinit var paymentCrn: String

    /**
     * Request code for SwipeToPayActivity. onActivityResult ignores every other request code.
     */
    private  val SWIPE_RESULT = 1201

    override fun getLayoutId() = 1

    /**
     * The order matters. The layout is bound before ButterKnife, injection comes before the
     * template is read, and the template is read before fetchTemplatedBharatQr, which needs both
     * zetletService and dataTemplate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout(R.layout.activity_pay_with_bharat_qr)

        // Must follow bindLayout, or the @BindView lookups find no views.
        ButterKnife.bind(this)
        val applicationComponent = ZetaApplication.getComponent(this)
        applicationComponent.inject(this)
        // Must run before fetchTemplatedBharatQr, which passes dataTemplate to the template
        // service.
        dataTemplate = remoteConfigService.getConfigString(KEY_BHARAT_QR_VALIDATOR)

        // On success the steps run in a fixed order. If validateBharatQr fails it has already
        // finished the activity, so the early return skips all view setup.
        FutureTimeouts.observe(fetchTemplatedBharatQr(), object : FutureCallback<String> {
            override fun onSuccess(templatedQr: String?) {
                val metaData = parseBharatQr(templatedQr)
                if (!validateBharatQr(metaData)) return
                showMerchantTitle(metaData)
                // validateBharatQr returns true only for non-null metadata, so this !! cannot
                // throw here.
                populateStaticFields(metaData!!)
                populateQrFields(metaData)
                setupToolbar()
                // Set up last, with the raw templated JSON string. The click handler re-parses
                // that string as a JsonObject and merges user input into it.
                setupPayButton(templatedQr, metaData)
            }

            // Any failure of the first template evaluation ends the screen after a toast, since
            // nothing can be shown without metadata.
            override fun onFailure(throwable: Throwable) {
                zetaAnalyticsManager.trackEvent("BQRTemplatingFailed")
                Logger.info("Error while templating BharatQRCode", throwable)
                UiUtils.showShortToast(applicationContext, "Unable to process the BQR")
                this@PayWithBharatQrActivity.finish()
            }
        })
    }

    /**
     * A null merchantName shows the default merchant string. Null metadata leaves the title
     * untouched.
     */
    private fun showMerchantTitle(metaData: BharatQrCodeMetaData?) {
        if (metaData != null) {
            merchantTitleTv.text = metaData.merchantName ?: getString(R.string.default_bqr_merchant)
        }
    }

    /**
     * Builds one input row per dynamic field. removeAllViews runs first, so a repeat call doesn't
     * duplicate rows, and an empty or null list leaves the container empty.
     */
    private fun populateQrFields(metaData: BharatQrCodeMetaData) {
        qrDynamicFieldsContainer.removeAllViews()
        val dynamicFieldsList = metaData.dynamicFields

        if (dynamicFieldsList != null && dynamicFieldsList.isNotEmpty()) {
            for (field in dynamicFieldsList!!) {
                // Inflated with attachToRoot false. The row is added explicitly by addView at the
                // end of the loop, after its setup.
                val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                        layoutInflater, R.layout.bharat_qr_dynamic_field,
                        qrDynamicFieldsContainer, false)
                // Binds the same layoutId variable and view model that the static fields adapter
                // uses, so rows share the screen's binding data.
                viewDataBinding.setVariable(layoutId, bindingViewModel)
                viewDataBinding.lifecycleOwner = this
                viewDataBinding.executePendingBindings()
                val wrapperView = viewDataBinding.root
                val qrFieldEv = wrapperView.findViewById<EditText>(R.id.et_field)

                // The input type is chosen from field.inputType. Null or any value other than
                // "numberDecimal" gives plain text. "numberDecimal" gives a number keyboard with
                // the decimal flag and swaps the filters array for a DecimalPlacesKeyListener,
                // dropping any filters from the layout.
                if (field.inputType == null) {
                    qrFieldEv.inputType = InputType.TYPE_CLASS_TEXT
                } else if (field.inputType == "numberDecimal") {
                    qrFieldEv.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    qrFieldEv.filters = arrayOf<InputFilter>(DecimalPlacesKeyListener())
                } else
                    qrFieldEv.inputType = InputType.TYPE_CLASS_TEXT

                // The tag carries the injectionKey that collectTemplateFields and
                // validateInputFields read back with tag.toString(). A null key becomes a null
                // tag, and Kotlin's Any?.toString() turns that into the string "null".
                qrFieldEv.tag = field.injectionKey

                // Read-only fields are disabled and lose their underline background.
                // collectTemplateFields still sends their values, and validateInputFields skips
                // them in the mandatory check.
                if (isFieldReadOnly(field)) {
                    qrFieldEv.isEnabled = false
                    qrFieldEv.background = null
                }
                val qrDynamicFieldDescriptionView = wrapperView.findViewById<TextView>(R.id.tv_description)

                qrDynamicFieldDescriptionView.text = field.name
                // Set before the text watcher is attached below, so filling in the default value
                // does not fire BharatQrFieldWatcher.
                qrFieldEv.setText(field.defaultValue)

                val prefixTv = wrapperView.findViewById<TextView>(R.id.tv_prefix)

                // A blank prefix shows the rupee sign with the layout's padding. A custom prefix
                // also gets a 36dp left padding so typed text starts after the prefix view.
                if (StringHelper.isBlank(field.prefix)) {
                    prefixTv.text = "\u20b9"
                } else {
                    prefixTv.text = field.prefix
                    qrFieldEv.setPadding(DimensionUtils.dipToPixels(this, 36).toInt(), qrFieldEv.paddingTop, qrFieldEv.paddingRight, qrFieldEv.paddingBottom)
                }

                qrFieldEv.addTextChangedListener(BharatQrFieldWatcher(qrFieldEv))

                qrDynamicFieldsContainer.addView(wrapperView)
            }
        }
    }

    private fun populateStaticFields(metaData: BharatQrCodeMetaData) {
        val items = ArrayList<FieldItem>()

        // orEmpty turns a null map into no rows. Rows follow the map's iteration order, and a
        // "Masked Pan" entry is also kept in maskedPan.
        for ((key, value) in metaData.staticFields.orEmpty()) {
            items.add(FieldItem(key, value))
            if (key == "Masked Pan") {
                maskedPan = value
            }
        }

        // Gets its own ArrayList copy of the rows, so later changes to items do not reach the
        // adapter.
        staticFieldsAdapter = BindingItemAdapter(this, ArrayList(items), layoutId,
                bindingViewModel, this)
        staticFieldsView.adapter = staticFieldsAdapter
    }

    private fun validateBharatQr(metaData: BharatQrCodeMetaData?): Boolean {
        // Metadata counts as valid only when it is non-null and carries neither an error code nor
        // an error message. Anything else shows the message, or the code, or a generic text,
        // closes the screen and returns false.
        if (metaData != null && metaData.code == null && metaData.message == null) {
            zetaAnalyticsManager.trackEvent("BQRValid")
            return true
        } else {
            UiUtils.showShortToast(applicationContext, metaData?.message ?: metaData?.code
                    ?: "Something went wrong")
            val analyticsParams = Bundle()
            analyticsParams.putString("code", metaData?.code)
            analyticsParams.putString("message", metaData?.message)
            zetaAnalyticsManager.trackEvent("BQRInvalid", analyticsParams)
            Logger.info("Invalid Bharat QR: ${metaData?.code} ${metaData?.message}")
            // finish is called here, but onCreate's callback still relies on the false return to
            // stop setting up views.
            finish()
            return false
        }
    }

    /**
     * Resolves to the templated JSON string that parseBharatQr turns into metadata.
     * FutureTimeouts.observe in onCreate watches it.
     */
    private fun fetchTemplatedBharatQr(): ListenableFuture<String> {
        return zetletService.evaluateTemplate(dataTemplate, buildTemplatingData())
    }

    /**
     * Gson returns null for a null or empty string. validateBharatQr then treats that null
     * metadata as invalid and closes the screen.
     */
    private fun parseBharatQr(qrResult: String?): BharatQrCodeMetaData? {
        return gson.fromJson(qrResult, BharatQrCodeMetaData::class.java)
    }

    private fun buildTemplatingData(): JsonObject {
        // deepCopy gives a separate object, so adding bharatQrCode does not change the object that
        // getAllData returned.
        val dataForTemplating = appDataProvider.appData.deepCopy()
        // If the extra is absent, getStringExtra gives null, and Gson's addProperty stores it as
        // JsonNull under bharatQrCode.
        dataForTemplating.addProperty("bharatQrCode", intent.getStringExtra(KEY_BHARAT_QR))
        return dataForTemplating
    }

    /**
     * The list's GONE visibility is the only state for this toggle. Showing the list rotates the
     * arrow to 180 degrees and switches the label, and hiding it restores both.
     */
    @OnClick(R.id.rl_merchant_details)
    fun onMerchantDetailsClicked() {
        if (staticFieldsView.visibility == View.GONE) {
            zetaAnalyticsManager.trackEvent("BQRShowDetailsClicked")
            staticFieldsView.visibility = View.VISIBLE
            tvShowHideDetails.setText(R.string.hide_details)
            showHideDetailsToggleIcon.rotation = 180f
        } else {
            zetaAnalyticsManager.trackEvent("BQRHideDetailsClicked")
            staticFieldsView.visibility = View.GONE
            tvShowHideDetails.setText(R.string.view_details)
            showHideDetailsToggleIcon.rotation = 0f
        }
    }

    /**
     * Each click re-parses the templated JSON, merges in app data and the current inputs, and
     * evaluates the template again. A parse error leaves the user on the screen with a toast. Only
     * a clean parse moves on to the mandatory field check and then the address lookup.
     */
    private fun setupPayButton(qrCodeUsed: String?, metaData: BharatQrCodeMetaData) {
        payBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                zetaAnalyticsManager.trackEvent("BQRPaymentOptionClicked")
                // Declared outside the callback as a nullable var so the anonymous FutureCallback
                // can assign and read it.
                var parsedResult: BharatQrParsedResult? = null
                val parsedBharatQr = gson.fromJson(qrCodeUsed, JsonObject::class.java)
                // Later sources overwrite earlier ones for the same key: templated QR first, then
                // app data, then the typed field values.
                val templatingData = collectTemplateFields(qrDynamicFieldsContainer, parsedBharatQr)

                FutureTimeouts.observe(zetletService.evaluateTemplate(dataTemplate, templatingData), object : FutureCallback<String> {
                    override fun onSuccess(templatedResult: String?) {
                        parsedResult = `in`.zeta.android.bharatqr.parse(templatedResult, currencyService)
                        // hasError and errorMessage come from the bharatqr parse result. Either
                        // way the screen stays open, unlike a templating failure, which closes it.
                        if (parsedResult!!.hasError) {
                            UiUtils.showShortToast(applicationContext, parsedResult!!.errorMessage)
                            val analyticsParams = Bundle()
                            analyticsParams.putString("message", parsedResult!!.errorMessage)
                            zetaAnalyticsManager.trackEvent("BQRParseError", analyticsParams)
                            Logger.info("Bharat QR code parse error: ${parsedResult!!.errorMessage}")
                        } else {
                            if (validateInputFields(qrDynamicFieldsContainer, metaData)) {
                                fetchStoreAddressAndPay(parsedResult!!, metaData)
                            }
                        }
                    }

                    // A failed re-evaluation closes the screen, as the first evaluation in
                    // onCreate does.
                    override fun onFailure(throwable: Throwable) {
                        zetaAnalyticsManager.trackEvent("BQRTemplatingFailed")
                        Logger.info("Error while templating BharatQRCode", throwable)
                        UiUtils.showShortToast(applicationContext, "Unable to process the BQR")
                        this@PayWithBharatQrActivity.finish()
                    }
                })
            }
        })
    }

    private fun fetchStoreAddressAndPay(parsedResult: BharatQrParsedResult, metaData: BharatQrCodeMetaData) {
        // Needs a current payment instrument with a non-null id. Either being null throws before
        // any request is sent.
        val ifiCode = this.paymentInstrumentService.currentPaymentInstrument!!.paymentInstrumentId!!
        val counterRequest = QrPaymentRequest.QrPaymentRequestBuilder()
                .setIfi(ifiCode.toString())
                .setQr(intent.getStringExtra(KEY_BHARAT_QR))
                .build()
        val storeAddressFuture = businessClient.getCounter(counterRequest)

        showProgressDialog()

        // Success and failure both continue to initiatePayment. A failed lookup only changes
        // paymentTo to an empty string, so the address lookup never blocks payment.
        FutureTimeouts.observe(storeAddressFuture, object : FutureCallback<MerchantLocation> {
            override fun onSuccess(counter: MerchantLocation?) {
                DialogUtils.dismissSafely(this@PayWithBharatQrActivity, progressDialog)
                Logger.info("Store address fetched: " + counter)
                // The MerchantLocation's toString() output is what gets sent onward as paymentTo.
                initiatePayment(metaData, parsedResult, counter.toString())
            }

            override fun onFailure(throwable: Throwable) {
                DialogUtils.dismissSafely(this@PayWithBharatQrActivity, progressDialog)
                Logger.error("No store address returned from business get Counter api", throwable)
                initiatePayment(metaData, parsedResult, "")
            }
        })
    }

    /**
     * Every row is checked and the loop never stops at the first miss, so each blank mandatory
     * field gets its own error. A row matches a dynamic field by injectionKey. It fails only when
     * the field is editable, isMandatory is exactly true and the trimmed-blank check holds, so a
     * null isMandatory counts as optional.
     */
    private fun validateInputFields(fieldsContainer: ViewGroup, metaData: BharatQrCodeMetaData): Boolean {
        var validationPassed = true
        val invalidFields = ArrayList<String>()

        for (i in 0 until fieldsContainer.childCount) {
            val view = fieldsContainer.getChildAt(i)
            val field = view.findViewById<View>(R.id.et_field) as EditText
            val injectionKey = field.tag.toString()
            val value = field.text.toString()
            val dynamicFields = metaData.dynamicFields

            if (dynamicFields != null) {
                // If several dynamic fields share the row's injectionKey, each of them is checked
                // against the same typed value.
                for (dynamicField in dynamicFields!!) {
                    if (dynamicField.injectionKey == injectionKey) {
                        if (!isFieldReadOnly(dynamicField) && dynamicField.isMandatory == true && StringHelper.isBlank(value)) {
                            val fieldName = dynamicField.name
                            field.error = fieldName + ' ' + getString(R.string.is_required)
                            // A field with a null name is recorded as "null" in the analytics
                            // list.
                            invalidFields.add(fieldName ?: "null")
                            validationPassed = false
                        }
                    }
                }
            }
        }

        if (!validationPassed) {
            val analyticsParams = Bundle()
            analyticsParams.putString("failedFields", joinFailedFields(invalidFields))
            zetaAnalyticsManager.trackEvent("BQRInputValidationFailure", analyticsParams)
        } else {
            zetaAnalyticsManager.trackEvent("BQRInputValidationSuccess")
        }

        return validationPassed
    }

    /**
     * Joins the names with commas and no trailing separator. For example, ["Amount", "Bill No"]
     * gives "Amount,Bill No", one name gives just that name, and an empty list gives an empty
     * string.
     */
    private fun joinFailedFields(invalidFields: ArrayList<String>): String {
        val stringifiedList = StringBuilder()

        for (i in invalidFields.indices) {
            if (i != invalidFields.size - 1) {
                stringifiedList.append(invalidFields[i]).append(",")
            } else {
                stringifiedList.append(invalidFields[i])
            }
        }

        return stringifiedList.toString()
    }

    /**
     * Only an explicit true counts as read-only. Null isDisabled leaves the field editable.
     */
    private fun isFieldReadOnly(dynamicField: DynamicField): Boolean {
        return dynamicField.isDisabled == true
    }

    /**
     * Builds a fresh non-cancelable indeterminate dialog on each call and stores it in
     * progressDialog. Callers close it with DialogUtils.dismissSafely when their future completes.
     */
    private fun showProgressDialog() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.processing_payment))
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    /**
     * The payment is built on the geo code future. Its first element is sent as "superPIN", and
     * initiateJsonChannelPayment is called with an expiry two minutes after server time, for
     * example server time 1,000,000 ms gives 1,120,000 ms.
     */
    private fun startPayment(bharatQr: String, parsedResult: BharatQrParsedResult,
                             paymentInstrument: WalletInstrument, paymentTo: String, paymentCrn: String) {
        val expiryTimeMillis = serverStateManager.serverTime + 2 * 60 * 1000
        val startTxnFuture = Futures.transformAsync(codeProviderService.geoLocationCodeFuture, object :
                AsyncFunction<Pair<String, String>, StatusResponse> {
            @Throws(Exception::class)
            override fun apply(pair: Pair<String, String>?): ListenableFuture<StatusResponse> {
                // When the parsed result already has attributes, "superPIN" is added to that same
                // object. Otherwise it goes into a new empty JsonObject.
                val attributes = parsedResult.attributes ?: JsonObject()
                val consumerProvidedAttributes = parsedResult.userInput ?: JsonObject()
                val paymentAttributes = paymentAttributesProvider.buildPaymentAttributesFor(PaymentResource.PaymentMode.QR_CODE, paymentInstrument)
                attributes.addProperty("superPIN", pair!!.first)
                // The instrument id sent comes from getCurrentInstrumentId(). The
                // paymentInstrument argument only feeds buildPaymentAttributesFor, while paymentTo
                // and paymentCrn pass through unchanged.
                return paymentService.initiateJsonChannelPayment(bharatQr, parsedResult.value, paymentInstrumentService.getCurrentInstrumentId(), attributes,
                        consumerProvidedAttributes, paymentAttributes, expiryTimeMillis, paymentTo, paymentCrn)
            }
        })
        val activity = this
        showProgressDialog()
        // Passes 30 as the timeout argument. A timeout reaches onFailure like any other error from
        // the chained futures.
        FutureTimeouts.observeWithTimeout(startTxnFuture, object : FutureCallback<StatusResponse> {
            override fun onSuccess(bharatQrPaymentResponse: StatusResponse?) {
                DialogUtils.dismissSafely(activity, progressDialog)
                if (bharatQrPaymentResponse == null) {
                    UiUtils.showShortToast(activity, "Unable to get payment status")
                    Logger.warn(NullPointerException("Bharat QR response is null"))
                    zetaAnalyticsManager.trackEvent("BQRPaymentNullResponse")
                } else {
                    val paymentStatus = bharatQrPaymentResponse.status
                    val title: String
                    val message: String
                    val icon: Int
                    var pendingPayment = "PENDING".equals(paymentStatus!!, ignoreCase = true)
                    val analyticsParams = Bundle()
                    // Status strings are compared ignoring case, so "success" and "Success" both
                    // match SUCCESS. PENDING uses the green tick like SUCCESS, FAILURE and FAILED
                    // map to the same failed dialog, and any other value is reported as UNKNOWN.
                    when {
                        "SUCCESS".equals(paymentStatus!!, ignoreCase = true) -> {
                            title = getString(R.string.payment_successful)
                            message = getString(R.string.please_check_inbox_for_payment_status)
                            icon = R.drawable.dialog_green_tick
                            analyticsParams.putString("paymentStatus", "SUCCESS")
                        }
                        "PENDING".equals(paymentStatus!!, ignoreCase = true) -> {
                            title = getString(R.string.payment_pending)
                            message = getString(R.string.please_check_inbox_for_payment_status)
                            icon = R.drawable.dialog_green_tick
                            analyticsParams.putString("paymentStatus", "PENDING")
                        }
                        "FAILURE".equals(paymentStatus!!, ignoreCase = true) -> {
                            title = getString(R.string.payment_failed)
                            message = getString(R.string.please_try_again)
                            icon = R.drawable.dialog_red_failure
                            analyticsParams.putString("paymentStatus", "FAILURE")
                        }
                        "FAILED".equals(paymentStatus!!, ignoreCase = true) -> {
                            title = getString(R.string.payment_failed)
                            message = getString(R.string.please_try_again)
                            icon = R.drawable.dialog_red_failure
                            analyticsParams.putString("paymentStatus", "FAILED")
                        }
                        else -> {
                            title = getString(R.string.unknown_payment_status)
                            message = getString(R.string.please_try_again)
                            icon = R.drawable.dialog_red_failure
                            analyticsParams.putString("paymentStatus", "UNKNOWN")
                        }
                    }
                    // A missing amount is logged as 0. The event name is the same for every
                    // status, and the paymentStatus parameter tells the outcomes apart.
                    analyticsParams.putLong("value", parsedResult.value?.amount ?: 0L)
                    analyticsParams.putString("currency", parsedResult.value?.currency)
                    zetaAnalyticsManager.trackEvent("BQRPaymentSuccess", analyticsParams)
                    Logger.info("Bharat QR payment success")
                    showPaymentStatus(title, message, icon, pendingPayment)
                }
            }

            override fun onFailure(throwable: Throwable) {
                val analyticsParams = Bundle()
                analyticsParams.putString("reason", throwable.message)
                analyticsParams.putLong("value", parsedResult.value?.amount ?: 0L)
                analyticsParams.putString("currency", parsedResult.value?.currency)
                zetaAnalyticsManager.trackEvent("BQRPaymentFailure", analyticsParams)

                DialogUtils.dismissSafely(activity, progressDialog)
                // The failure dialog is skipped once a receipt has already been shown by push. Its
                // title is the throwable's message.
                if (!isPaymentReceiptShown) {
                    val title = throwable.message
                    val message = getString(R.string.please_try_again)
                    val positiveCta = getString(R.string.okay_camelCase)
                    val icon = R.drawable.dialog_red_failure
                    val primaryColor = bindingViewModel.colorModel.primaryTop
                    paymentStatusDialog = ConfigurableDialog.newBlockingInstance(title, message, positiveCta, icon, null, false,
                            primaryColor)
                    // The fragment tag is the simple class name of progressDialog, which
                    // showProgressDialog set earlier in this method.
                    paymentStatusDialog!!.show(activity.supportFragmentManager, progressDialog!!.javaClass.simpleName)
                    viewPopupBackground.visibility = View.VISIBLE
                }
                Logger.info("Bharat QR payment failed: $throwable")
            }
        }, 30)
    }

    /**
     * Builds an intent for HomeActivity with FLAG_ACTIVITY_CLEAR_TOP and hands it to the dialog
     * with the pending flag. A dialog appears only for a non-blank title, but the popup background
     * is shown in every case.
     */
    private fun showPaymentStatus(title: String?, message: String, icon: Int, pendingPayment: Boolean) {
        val newIntent = Intent(this@PayWithBharatQrActivity, HomeActivity::class.java)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (!StringHelper.isBlank(title)) {
            val positiveCta = getString(R.string.okay_camelCase)
            val primaryColor = bindingViewModel.colorModel.primaryTop

            paymentStatusDialog = ConfigurableDialog.newBlockingInstance(title, message, positiveCta, icon, newIntent, pendingPayment, primaryColor)
            // progressDialog is non-null here because every path to this point ran
            // showProgressDialog first, either in startPayment or in fetchStoreAddressAndPay
            // before initiatePayment.
            paymentStatusDialog!!.show(supportFragmentManager, progressDialog!!.javaClass.simpleName)
        }

        viewPopupBackground.visibility = View.VISIBLE
    }

    /**
     * A card is eligible only if the current instrument has a wallet super card in the ENABLED
     * state. The BIN is the first six characters of the primary super card's PAN, so substring(0,
     * 6) needs a PAN of at least six characters. A null card or PAN gives a null BIN and the
     * no-eligible-card dialog.
     */
    private fun initiatePayment(metaData: BharatQrCodeMetaData, parsedResult: BharatQrParsedResult,
                                paymentTo: String) {
        val optimaSecondaryCardfuture: ListenableFuture<OptimaPartnerCRNModel>

        val currentPaymentInstrument=paymentInstrumentService.currentPaymentInstrument

        if(currentPaymentInstrument!=null && currentPaymentInstrument.walletSuperCard!=null && currentPaymentInstrument.walletSuperCard!!.state==WalletSuperCard.CardState.ENABLED){

            val card = paymentInstrumentService.primarySuperCard

            val bin=card?.pan?.substring(0,6)

            if(bin!=null){

                // A BIN equal to RUPAY_BIN pays straight away with the current instrument and its
                // own CRN. Any other BIN first asks the partner CRN client for a secondary CRN.
                if(bin==RUPAY_BIN){
                    Logger.info("Initiating BQR transaction with RUPAY CRN: $RUPAY_BIN")

                    val paymentInstrument = paymentInstrumentService.currentPaymentInstrument!!

                    val currentPaymentInstrumentCRN=paymentInstrumentService.currentPaymentInstrument?.crn!!
                    launchSwipeToPay(metaData, parsedResult, paymentTo, paymentInstrument, currentPaymentInstrumentCRN)

                }else{

                    optimaSecondaryCardfuture = optimaPartnerCRNClient.fetchOptimaPartnerCRN(paymentInstrumentService.currentPaymentInstrument?.crn!!)

                    showProgressDialog()

                    Futures.addCallback(optimaSecondaryCardfuture, object : FutureCallback<OptimaPartnerCRNModel?> {
                        override fun onSuccess(optimaPartnerCRNModel: OptimaPartnerCRNModel?) {
                            Logger.info("OptimaPartnerCRNMode fetched: $optimaPartnerCRNModel")
                            DialogUtils.dismissSafely(this@PayWithBharatQrActivity, progressDialog)

                            // A null model, a null secondaryCRN and a CRN that matches no
                            // instrument all end in the same no-eligible-card dialog. The progress
                            // dialog is dismissed first on both success and failure.
                            if (optimaPartnerCRNModel != null) {

                                val secondaryCardCRN=optimaPartnerCRNModel.secondaryCRN
                                if (secondaryCardCRN != null){
                                    val paymentInstrument = findPaymentInstrument(secondaryCardCRN)
                                    if (paymentInstrument != null) {
                                        launchSwipeToPay(metaData, parsedResult, paymentTo, paymentInstrument, secondaryCardCRN)
                                    } else {
                                        showNoEligibleCardError()
                                        Logger.info("unable to find the paymentInstrument for the given secondaryCRN")
                                    }
                                }else{
                                    Logger.error("Not able to fetch the secondaryCRN ")
                                    showNoEligibleCardError()
                                }

                            } else {
                                showNoEligibleCardError()
                            }
                        }

                        override fun onFailure(throwable: Throwable) {
                            DialogUtils.dismissSafely(this@PayWithBharatQrActivity, progressDialog)
                            Logger.error("Optima Partner CRN API failed to get secondaryCRN", throwable)
                            showNoEligibleCardError()
                        }
                    })
                }
            }else{
                showNoEligibleCardError()
                Logger.info("Bin is null for the current payment instrument")
            }

        }else{
            showNoEligibleCardError()
            Logger.info("currentPaymentInstrument state is Disabled.")
        }

    }

    /**
     * The message is passed as the title because showPaymentStatus only shows a dialog for a
     * non-blank title. The body is left empty.
     */
    private fun showNoEligibleCardError() {
        val message = getString(R.string.you_dont_have_eligible_card)
        showPaymentStatus(message, "", R.drawable.dialog_red_failure, true)
    }

    /**
     * Saves the chosen values in fields because onActivityResult only receives codes and an
     * Intent. It then opens SwipeToPayActivity with the amount, the merchant name, "RUPAY" and the
     * masked PAN of the chosen instrument's super card, which must be non-null.
     */
    private fun launchSwipeToPay(
            metaData: BharatQrCodeMetaData,
            parsedResult: BharatQrParsedResult,
            paymentTo: String,
            paymentInstrument: WalletInstrument,
            paymentCrn: String
    ) {

        parsedBharatQrResult=parsedResult
        paymentInstrumentWrapper=paymentInstrument
        this@PayWithBharatQrActivity.paymentTo=paymentTo
        this@PayWithBharatQrActivity.paymentCrn=paymentCrn

        startActivityForResult(SwipeToPayActivity.createIntent(this
                , AcsRequestOtp(""
                , parsedResult.value
                , metaData.merchantName, "RUPAY"
                , CardValidationUtils.maskCardNumber(paymentInstrument.superCard!!.pan)))
                , SWIPE_RESULT)
    }

    /**
     * Returns the first product whose crn contains requiredCrn, resolved to an instrument through
     * its uniquingId. It returns null when no product matches.
     */
    private fun findPaymentInstrument(requiredCrn: String): WalletInstrument? {
        for (paymentInstrument in paymentInstrumentService.products) {
            if (paymentInstrument.crn.contains(requiredCrn)) {
                return paymentInstrumentService.getPaymentInstrumentById(paymentInstrument.uniquingId)
            }
        }

        return null
    }

    /**
     * Only SWIPE_RESULT is handled. Result 1202 starts the payment from the raw QR extra and the
     * fields stored by launchSwipeToPay, and 1203 shows a cancelled toast. Any other result code,
     * such as Activity.RESULT_CANCELED, does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            SWIPE_RESULT -> {
                when(resultCode){

                    1202 -> {
                        zetaAnalyticsManager.trackEvent("BQRPaymentInitiated")
                        startPayment(intent.getStringExtra(KEY_BHARAT_QR)!!
                                , parsedBharatQrResult
                                , paymentInstrumentWrapper
                                , paymentTo
                                , paymentCrn)
                    }
                    1203 ->{
                        zetaAnalyticsManager.trackEvent("BQRPaymentCancelled")
                        UiUtils.showShortToast(context, R.string.transaction_cancelled)
                    }
                }
            }
       }
    }

    /**
     * JsonObject.add replaces an existing member, so later entries win. For example, templated
     * {"amount":"10"}, app data {"amount":"5","user":"u"} and a field tagged amount holding "12"
     * give {"amount":"12","user":"u"}. Field values are always added as strings.
     */
    private fun collectTemplateFields(payQrFieldsContainer: ViewGroup, parsedBharatQr: JsonObject): JsonObject {
        val collectedFieldsObject = JsonObject()

        val bharatQrFieldEntries = parsedBharatQr.entrySet()

        for ((key, value) in bharatQrFieldEntries) {
            collectedFieldsObject.add(key, value)
        }

        val appDataEntries = appDataProvider.appData.entrySet()
        for ((key, value) in appDataEntries) {
            collectedFieldsObject.add(key, value)
        }

        // Each child is expected to hold an et_field EditText whose tag is its injectionKey, as
        // set by populateQrFields.
        for (i in 0 until payQrFieldsContainer.childCount) {
            val view = payQrFieldsContainer.getChildAt(i)
            val field = view.findViewById<View>(R.id.et_field) as EditText
            val injectionKey = field.tag.toString()
            val value = field.text.toString()
            collectedFieldsObject.addProperty(injectionKey, value)
        }

        return collectedFieldsObject
    }

    /**
     * Shows the up arrow and hides the default title, since merchantTitleTv already shows the
     * merchant name.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
    }

    /**
     * The up arrow goes through onBackPressed, so it behaves exactly like the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun launchReceiptActivity(receipt: PaymentReceipt) {
        super.launchReceiptActivity(receipt)
        // Clear the old geoCode
        codeProviderService.clearGeoCode()
        // Schedule a fresh geoCode fetch
        codeProviderService.scheduleGeoOtpFetch(0)

        // Dismissing a dialog must happen on the main thread, so the flag and the dismissal are
        // posted there together.
        runOnUiThread {
            isPaymentReceiptShown = true
            if (paymentStatusDialog != null) {
                paymentStatusDialog!!.dismiss()
            }
        }

    }

    /**
     * Marks the receipt as shown and dismisses the status dialog just as launchReceiptActivity
     * does, but leaves the geo code untouched.
     */
    override fun showReversalDialog(receipt: PaymentReceipt) {
        super.showReversalDialog(receipt)

        runOnUiThread {
            isPaymentReceiptShown = true
            if (paymentStatusDialog != null) {
                paymentStatusDialog!!.dismiss()
            }
        }
    }

    /**
     * Checked on every resume, so the alert also appears when a second display is attached while
     * the screen is in the background.
     */
    override fun onResume() {
        super.onResume()
        if (MultiDisplayDialog.getDisplays(this).size > 1) {
            MultiDisplayDialog.showCarefulAlert(this)
        }
    }

    /**
     * createIntent stores the QR under KEY_BHARAT_QR. onCreate's template data, the counter
     * request and startPayment all read it from there, and buildIntent is only an alias.
     */
    companion object IntentFactory {

        /**
         * The remote config key whose value becomes dataTemplate in onCreate.
         */
        const val KEY_BHARAT_QR_VALIDATOR = "app_bharat_qr_validator"

        const val KEY_BHARAT_QR = "KEY_BHARAT_QR"

        const val RECEIPT_PUSH_SRC_TYPE = "receiptPush"

        fun createIntent(context: Context, bharatQr: String): Intent {
            val intent = Intent(context, PayWithBharatQrActivity::class.java)
            intent.putExtra(KEY_BHARAT_QR, bharatQr)

            return intent
        }

        fun buildIntent(context: Context, bharatQr: String): Intent = createIntent(context, bharatQr)
    }
}

/** Names this screen uses for members the SDK, template and payment classes declare under others. */
private fun AnalyticsTracker.trackEvent(eventName: String, params: Bundle? = null) = logEvent(eventName, params)

/**
 * Calls getAllData on every access, so each use reads the store afresh.
 */
private val AppDataStore.appData: JsonObject
    get() = getAllData()

/**
 * The list findPaymentInstrument scans for a matching CRN.
 */
private val PaymentInstrumentService.products: List<SscProduct>
    get() = paymentInstruments2

/**
 * The card whose PAN initiatePayment uses to take the BIN.
 */
private val PaymentInstrumentService.primarySuperCard: SuperCard2?
    get() = currentSuperCard

/** The super card PIN and its validity, the "superPIN" a Bharat QR payment carries. */
private val GeoOtpManager.geoLocationCodeFuture: ListenableFuture<Pair<String, String>>
    get() = Futures.transform(superCardPin, { pin -> Pair(pin!!.first, pin.second.toString()) }, MoreExecutors.directExecutor())
