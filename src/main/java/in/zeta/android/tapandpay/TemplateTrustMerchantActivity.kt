/*
 * Shows a dialog-style prompt after a payment that asks whether to trust the merchant. The prompt
 * is drawn from a server-side template, filled with the payee's name. Tap actions in the template
 * either add the store to the trusted list, add the merchant key to the user's never-trust
 * attribute, or just close. Every way of leaving goes through finish(), which first starts any
 * intent passed in by the caller. A five-minute timer also closes the prompt unless the activity
 * is destroyed first.
 */
package `in`.zeta.android.tapandpay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.gson.JsonObject
import `in`.apollo.android.ui.activity.BaseBindingActivity
import `in`.apollo.android.zetlet.ExceptionHandler
import `in`.apollo.android.zetlet.TemplateService
import `in`.apollo.android.zetlet.ZetletAction
import `in`.apollo.android.zetlet.ZetletService
import `in`.apollo.android.zetlet.TextStyleUtils
import `in`.apollo.android.zetlet.ZetletView
import `in`.zeta.android.R
import `in`.zeta.android.ZetaApplication
import `in`.zeta.android.databinding.TrustMerchantBinding
import `in`.zeta.android.templates.TemplateErrorReporter
import `in`.zeta.android.payment.PaymentReceipt
import `in`.zeta.android.user.UserProfileManager
import `in`.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils
import javax.inject.Inject

class TemplateTrustMerchantActivity : BaseBindingActivity<TrustMerchantBinding>(), ZetletView.ActionHandler {

    /**
     * Layout params for the template view: full width, and as tall as its content.
     */
    private val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

    @Inject lateinit var zetletService: ZetletService
    @Inject lateinit var userProfileService: UserProfileManager
    @Inject lateinit var templateService: TemplateService
    @Inject lateinit var templateErrorLogger: TemplateErrorReporter
    @Inject lateinit var tapAndPayClient: TrustedMerchantRepository

    @BindView(R.id.trust_merchant_root_view) lateinit var rootTemplateView: RelativeLayout
    @BindView(R.id.bg_view) lateinit var blurBackground: ImageView
    @BindView(R.id.progress_bar) lateinit var progressBar: ProgressBar

    /**
     * Set only when the template service both finds the template and builds a view from it.
     */
    private var rootView: ZetletView? = null
    /**
     * The ID used to look up the template, and the key under which template errors are reported.
     */
    private val templateId = "trustMerchantPromptView"
    private var paymentReceipt: PaymentReceipt? = null
    private var intentToFireOnDismiss: Intent? = null
    private val dismissHandler = Handler()

    companion object {
        const val INTENT_TO_FIRE_ON_CLOSE = "intent_to_fire_on_close"
        const val PAYMENT_RECEIPT = "payment_receipt"
        private const val AUTO_DISMISS_TIME: Long = 1000 * 60 * 5

        // Only sets FLAG_ACTIVITY_CLEAR_TOP. Callers must add the PAYMENT_RECEIPT and
        // INTENT_TO_FIRE_ON_CLOSE extras themselves, or the actions will have no merchant data to
        // work with.
        fun createIntent(context: Context) =
                Intent(context, TemplateTrustMerchantActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
    }

    override fun getLayoutId() = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set during
        // base-class setup.
        ZetaApplication.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)

        bindLayout(R.layout.activity_template_trust_merchant)
        ButterKnife.bind(this)

        window.attributes.windowAnimations = R.style.FadeInDialogAnimation
        // 1000 * 60 * 5 = 300000 ms, so the prompt closes itself after five minutes.
        dismissHandler.postDelayed(autoDismissRunnable, AUTO_DISMISS_TIME)
        setFinishOnTouchOutside(true)
        // Extras must be read before renderTemplate, because buildTemplateData reads the payee
        // name from paymentReceipt.
        readIntentExtras()
        renderTemplate()
    }

    private fun readIntentExtras() {
        intentToFireOnDismiss = intent.getParcelableExtra(INTENT_TO_FIRE_ON_CLOSE)
        paymentReceipt = intent.getParcelableExtra(PAYMENT_RECEIPT)
    }

    private fun renderTemplate() {
        try {
            // If no template is found, nothing is drawn and nothing is logged. The prompt stays
            // empty until it is touched outside or times out.
            val templateWrapper = templateService.findTemplate(templateId)
            if (templateWrapper != null) {
                val mainTemplateStr = templateWrapper.template
                val rootView = zetletService.createZetletView(this, mainTemplateStr)
                this.rootView = rootView
                if (rootView != null) {
                    // Errors raised later inside the template are reported under templateId.
                    rootView.exceptionHandler = object : ExceptionHandler {
                        override fun onError(e: Throwable) {
                            templateErrorLogger.reportError(templateId, e)
                        }
                    }
                    val templateData = buildTemplateData()
                    zetletService.renderTemplate(rootView, templateWrapper.dataTemplate, templateData)
                    rootTemplateView.addView(rootView as View, lp)
                    rootView.setElementActionHandler(this)
                } else {
                    // Reached when the template exists but no view could be built from it.
                    timber.log.Timber.e("Template not found - $templateId")
                }
            }
        } catch (e: Exception) {
            // Any failure while building or rendering leaves the prompt open with no content.
            timber.log.Timber.w(e, "Could not draw template $templateId")
        }
    }

    private fun buildTemplateData(): JsonObject {
        // When the receipt or payee is missing, Gson stores the name as JSON null, giving
        // {"merchantInfo":{"name":null}}.
        val merchantName: String? = paymentReceipt?.payeeInfo?.name
        val merchantInfo = JsonObject().apply {
            addProperty("name", merchantName)
        }

        val templateData = JsonObject().apply {
            add("merchantInfo", merchantInfo)
        }

        return templateData
    }

    override fun finish() {
        // Every path that closes the prompt passes through here, whether the action succeeded,
        // failed, was declined or timed out, so the caller's follow-up intent is always started
        // unless the auto-dismiss cleared it.
        if (intentToFireOnDismiss != null) {
            startActivity(intentToFireOnDismiss)
        }
        super.finish()
    }

    override fun handleActions(actions: List<ZetletAction>): Boolean {
        // Only "tap" actions are considered, and those with a null or empty url are skipped.
        val tapActions = TextStyleUtils.filterActions("tap", actions)
        tapActions.forEach { action ->

            val url = action?.url

            if (url.isNullOrEmpty()) {
                return@forEach
            }

            // The action is picked by the url's id query parameter. For example,
            // "...?id=dontAskAgain" adds the merchant to the never-trust list. If the id is
            // missing, false is returned at once.
            val actionId = Uri.parse(action?.url).getQueryParameter("id") ?: return false

            when (actionId) {
                "trustMerchant" -> {
                    addToTrustedMerchants()
                }
                "dontAskAgain" -> {
                    addToNeverTrustList()
                }
                "dontTrustMerchant" -> {
                    finish()
                }
                else -> return false
            }
            // These returns leave handleActions itself, not just the lambda, so only the first tap
            // action with a url is ever handled.
            return true
        }
        return false
    }

    private fun addToTrustedMerchants() {
        val merchantId = buildMerchantKey()
        val ifi = getIfi()
        val storeAddress = getMerchantAuthority()

        // If the merchant key, ifi or store authority is missing, the prompt closes without
        // sending a request.
        if (merchantId.isNullOrEmpty() || ifi.isNullOrEmpty() || storeAddress.isNullOrEmpty()) {
            finish()
            return
        }

        // The spinner stays up until the callback closes the prompt. Success and failure both
        // finish; only success shows a toast.
        showProgress()
        Futures.addCallback(tapAndPayClient.addTrustedMerchant(ifi!!, storeAddress!!, merchantId!!),
                object : FutureCallback<TrustedMerchant> {
                    override fun onSuccess(result: TrustedMerchant?) {
                        timber.log.Timber.d("Added to Trusted merchant : $result")
                        Toast.makeText(this@TemplateTrustMerchantActivity, "Store trusted successfully.", Toast.LENGTH_SHORT).show()
                        finish()
                    }

                    override fun onFailure(t: Throwable) {
                        timber.log.Timber.e("Error while adding to trusted List", t)
                        finish()
                    }
                })
    }

    /**
     * Joins the payee's businessId and storeId with a colon, so businessId 42 and storeId 7 give
     * "42:7". Returns null when there is no receipt or payee.
     */
    private fun buildMerchantKey(): String? {
        return paymentReceipt?.payeeInfo?.run {
            "$businessId:$storeId"
        }
    }

    private fun getMerchantAuthority(): String? {
        return paymentReceipt?.payerInfo?.formFactorURI?.let {
            Uri.parse(it).authority
        }
    }

    private fun getIfi(): String? {
        // Reads the "ifi" field of the first debit entry as a string.
        return paymentReceipt?.debits?.get(0)?.get("ifi")?.asString
    }

    private fun addToNeverTrustList() {
        val userProfile = userProfileService.storedProfile
        val userId = userProfile?.userId
        val prevTrustList = userProfile?.attrs?.get("neverTrustMerchant")
        val merchantKey = buildMerchantKey()
        // Appends the new key to the stored comma-joined list. With a stored "1:2" and a key
        // "3:4", the result is "1:2,3:4". With no stored list it is just "3:4".
        val tempList = if (merchantKey.isNullOrEmpty()) null else if (prevTrustList.isNullOrEmpty()) merchantKey else "$prevTrustList,$merchantKey"

        // This is empty when there is no merchant key. In that case
        // nothing is sent.
        if(tempList.isNullOrEmpty()) {
            finish()
        }
        else if (!userId.isNullOrEmpty()) {
                // The whole list, not just the new key, is sent for the user. Success and failure
                // both close the prompt.
                showProgress()
                Futures.addCallback(tapAndPayClient.addMerchantToNeverTrust(userId!!, tempList!!),
                        object : FutureCallback<Boolean?> {
                            override fun onSuccess(result: Boolean?) {
                                timber.log.Timber.d("Added merchant to never trust List : ${buildMerchantKey()}")
                                finish()
                            }

                            override fun onFailure(t: Throwable) {
                                timber.log.Timber.e("Unable to add to Never trust List : ${buildMerchantKey()}")
                                finish()
                            }
                        })
        } else {
            // Without a stored user ID nothing is sent, and the prompt simply closes.
            finish()
        }

    }

    private fun showProgress() {
        // The blur is raised first and the progress bar after it, so the spinner sits above the
        // blur and both cover the template.
        blurBackground.bringToFront()
        with(progressBar) {
            visibility = View.VISIBLE
            bringToFront()
        }
    }

    override fun onResume() {
        super.onResume()

        val displays = DialogUtils.getDisplays(this)
        // Whenever the activity resumes while more than one display is attached, a warning is
        // shown.
        if (displays.size > 1) {
            DialogUtils.showCarefulAlert(this)
        }
    }

    override fun onDestroy() {
        // Removing the pending runnable stops it from calling finish() on an activity that is
        // already destroyed.
        dismissHandler.removeCallbacks(autoDismissRunnable)
        super.onDestroy()
    }


    // Closes the prompt after AUTO_DISMISS_TIME, opening the pending intent first while the app is active
    private val autoDismissRunnable: Runnable = Runnable {
        // When the app has no activities, the follow-up intent is dropped, so finish() closes the
        // prompt without launching anything.
        if (!ZetaApplication.getApolloApplication().hasActivities()) {
            intentToFireOnDismiss = null
        }
        finish()
    }
}
