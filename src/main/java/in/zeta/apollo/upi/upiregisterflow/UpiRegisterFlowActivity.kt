/*
 * Runs the UPI registration flow by rendering each event from a view model. Depending on the
 * event, it swaps in a stage fragment, toggles a progress view, shows a toast, opens an SMS app or
 * launches a permission dialog. The flow starts in onResume, and fragment callbacks, the SMS app
 * result and back presses all feed back into the view model. Injection in onCreate must come
 * before the lazy viewModel is first read, because its factory uses the injected fields.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import timber.log.Timber
import `in`.apollo.android.ui.activity.BaseBindingActivity
import `in`.apollo.android.ui.permissions.PermissionDialogs
import `in`.zeta.android.commons.util.UiUtils
import `in`.zeta.apollo.push.PushMessageHandler
import `in`.zeta.apollo.upi.DataBindingIds
import `in`.zeta.apollo.upi.R
import `in`.zeta.apollo.upi.UpiAnalyticsTracker
import `in`.zeta.apollo.upi.data.DataConnector
import `in`.zeta.apollo.upi.databinding.ProgressFragmentBinding
import `in`.zeta.apollo.upi.di.UpiComponent as UpiComponentRootApp
import `in`.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowEvent.*
import `in`.zeta.apollo.upi.upiservice.UpiRemoteService
import `in`.zeta.apollo.upi.upiservice.model.RegisterUserResponse
import `in`.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils
import javax.inject.Inject
import javax.inject.Named

class UpiRegisterFlowActivity : BaseBindingActivity<ProgressFragmentBinding>(), UpiRegisterFlowFragment.OnFlowInteractionListener {

    @Inject
    lateinit var dataConnector: DataConnector

    @Inject
    @Named("pushMessageHandler")
    lateinit var pushMessageHandler: PushMessageHandler

    @Inject
    lateinit var upiAnalyticsConnector: UpiAnalyticsTracker

    @Inject
    lateinit var upiRemoteService: UpiRemoteService

    private var boardcastReceiver: BroadcastReceiver? = null

    private lateinit var progressView: View

    private var smsNotifReceived = false

    private val gson = Gson()

    /**
     * A flag to identify if the registration flow has already been started.
     */
    private var isFlowTriggered = false

    override fun getLayoutId(): Int
        = DataBindingIds.config

    /**
     * Built on first access from the injected fields, so that access must follow inject() in
     * onCreate. ViewModelProviders hands this activity the same instance across configuration
     * changes.
     */
    private val viewModel: UpiRegisterFlowViewModel by lazy {
        ViewModelProviders.of(this, UpiRegisterFlowViewModelFactory(dataConnector, permissionManager,
                applicationContext, upiRemoteService, pushMessageHandler, upiAnalyticsConnector))
                .get(UpiRegisterFlowViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upi_register_flow)

        progressView = findViewById(R.id.progressBar)

        (applicationContext as UpiComponentRootApp).upiSubcomponent().inject(this)

        observeStages()
    }

    override fun onResume() {
        super.onResume()

        // Starts the flow only on this instance's first resume. Later resumes, such as returning
        // from the SMS app or a permission dialog, do not restart it.
        if (!isFlowTriggered) {
            isFlowTriggered = true
            viewModel.startFlow()
        }

        // The warning is shown on every resume while getDisplays reports more than one display.
        if (DialogUtils.getDisplays(this).size > 1) {
            DialogUtils.showCarefulAlert(this)
        }
    }

    /**
     * Method to start observing the upi registration stages
     */
    private fun observeStages() {
        viewModel.viewState.observe(this, StageObserver())
    }

    /**
     * An UI handler for every stage in the flow
     */
    private inner class StageObserver : Observer<UpiRegisterFlowEvent> {

        /**
         * Null events are ignored. Each branch either acts directly or sets a fragment, and only a
         * non-null fragment replaces the current stage afterwards.
         */
        override fun onChanged(event: UpiRegisterFlowEvent?) {

            event?.let {
                var fragment: UpiRegisterFlowFragment? = null
                when (it) {
                    is VerifiedNumbersLoaded -> {
                        // Lists reach the fragment as Gson JSON strings next to a stage key
                        // string.
                        fragment = UpiRegisterFlowFragment.newInstance("STAGE_SELECT_PHONENUMBER", gson.toJson(it.verifiedNumberList), null, null)
                    }

                    is OperatorsLoaded -> {
                        // This stage takes two JSON arguments, operators and then verified
                        // numbers, plus ifiName.
                        fragment = UpiRegisterFlowFragment.newInstance("STAGE_SEND_SMS", gson.toJson(it.operatorList), gson.toJson(it.verifiedNumberList), it.ifiName)
                    }

                    is ResponseReceived -> {
                        // No fragment change here: the stage stays as is while the SMS app is
                        // opened.
                        sendSmsIntent(it.subscriptionId, it.response)
                    }

                    is VerifiedNumbersUpdated -> {
                        progressView.visibility = View.INVISIBLE
                        fragment = UpiRegisterFlowFragment.newInstance("STAGE_COUNTDOWN", gson.toJson(it.verifiedNumberList), null, null)
                    }

                    is TimeChanged -> {

                    }

                    is UpiIdSet -> {
                        progressView.visibility = View.INVISIBLE
                        fragment = UpiRegisterFlowFragment.newInstance("STAGE_SUCCESS", it.upiId, null, null)
                    }

                    is ErrorMessage -> {
                        progressView.visibility = View.INVISIBLE
                        UiUtils.showShortToast(applicationContext, it.msg)
                    }

                    is InfoMessage -> {
                        UiUtils.showShortToast(applicationContext, it.msg)
                        // An info message ends the flow once its toast is shown.
                        viewModel.quitFlow()
                    }

                    is Reset -> {
                        progressView.visibility = View.INVISIBLE
                        fragment = UpiRegisterFlowFragment.newInstance("STAGE_ERROR", null, null, null)
                    }

                    is Cancelled -> {
                        finish()
                    }

                    is VerifiedNumbersWithIfi -> {
                        progressView.visibility = View.INVISIBLE
                        fragment = UpiRegisterFlowFragment.newInstance("STAGE_SEND_SMS_FAILED", gson.toJson(it.verifiedNumberList), it.ifiName, null)
                    }

                    is ToastMessage -> {
                        // Only shows the progress view; no toast is displayed for this event.
                        progressView.visibility = View.VISIBLE
                    }

                    is PermissionRequired -> {
                        // Inside the Runnable, it still refers to the PermissionRequired event, so
                        // its permission is passed back once the rationale is accepted.
                        PermissionDialogs.showRationale(this@UpiRegisterFlowActivity, it.scenario, Runnable { viewModel.onPermissionResult(it.permission) })
                    }

                    is PermissionCheck -> {
                        PermissionDialogs.launchPermissionShadow(this@UpiRegisterFlowActivity, it.scenario)
                    }

                    else -> {
                    }
                }

                // Replaces whatever currently sits in fragmentHolder, so only one stage fragment
                // is shown at a time.
                fragment?.let { flagment ->
                    supportFragmentManager.beginTransaction().replace(R.id.fragmentHolder, flagment).commit()
                }
            }
        }
    }

    /**
     * Opens an sms app with the registration message prefilled for the recipient.
     * The flow is quit when no app can handle the sms intent.
     */
    private fun sendSmsIntent(subscriptionId: Int, registerUserResponse: RegisterUserResponse) {

        // Cleared before each SMS launch, so a value from an earlier attempt does not carry over.
        smsNotifReceived = false

        // The smsto: URI addresses the recipient, and the sms_body extra prefills the text for the
        // SMS app.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${registerUserResponse.recipient}"))
        intent.putExtra("sms_body", registerUserResponse.message)

        // resolveActivity returns null when no installed app accepts ACTION_SENDTO for this URI.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, SMS_REQUEST_CODE)
        } else {
            viewModel.quitFlow()
            Toast.makeText(applicationContext, R.string.upi_reg_1_sms_error_cannot_find_an_app, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // resultCode is only logged. Silent verification starts whether the user sent the message
        // or backed out.
        if (requestCode == SMS_REQUEST_CODE) {
            Timber.d("Received result of the sms trigger: $resultCode")
            viewModel.startSilentSmsVerification()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSimSlotSelected(simSlotIndex: Int) {
        // The slot is recorded before proceedWithRegistration is asked to continue.
        viewModel.selectSimSlot(simSlotIndex)
        viewModel.proceedWithRegistration()
    }

    override fun onSuccessDone() {
        // Success and error completion both go through completeFlow.
        viewModel.completeFlow()
    }

    override fun onErrorDone() {
        viewModel.completeFlow()
    }

    override fun onPhoneNumberSelected(phoneNumber: String) {
        viewModel.selectNumber(phoneNumber)
    }

    override fun onBackPressed() {
        // super is not called, so back does not close the activity here. In this class, finish()
        // runs only on a Cancelled event.
        viewModel.quitFlow()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the return from the SMS app.
         */
        private const val SMS_REQUEST_CODE = 11
        private const val DEEPLINK_AUTHORITY = "launchUPIRegister"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Explicit intent with no extras; the flow is started later, in onResume.
            return Intent(context, UpiRegisterFlowActivity::class.java)
        }

        @JvmStatic
        fun isDeepLink(uri: Uri): Boolean {
            // True only when the URI authority equals launchUPIRegister exactly, case included.
            // The scheme and path are ignored, and a URI with no authority gives false.
            return DEEPLINK_AUTHORITY == uri.authority
        }
    }
}
