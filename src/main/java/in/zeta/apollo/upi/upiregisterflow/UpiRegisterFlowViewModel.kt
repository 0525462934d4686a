/*
 * Drives UPI registration. An optional readiness check leads to loading the profile's verified
 * numbers. The user picks one, phone-state permission is resolved, and the active SIM
 * subscriptions are read. After a SIM slot is chosen, a register request goes to the server, and a
 * silent SMS verification follows whose result arrives as a push message within a 30-second
 * countdown. The UI calls selectNumber, selectSimSlot, proceedWithRegistration and
 * startSilentSmsVerification in that order, because each step reads state set by the one before.
 * Every result goes back as a UpiRegisterFlowEvent posted on viewState.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.gson.JsonElement
import timber.log.Timber
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.permissions.scenario.c.PermissionStatus
import `in`.zeta.apollo.push.PushMessageHandler
import `in`.zeta.apollo.push.PushMessageListener
import `in`.zeta.apollo.upi.R
import `in`.zeta.apollo.upi.UpiAnalyticsTracker
import `in`.zeta.apollo.upi.data.DataConnector
import `in`.zeta.apollo.upi.upiregisterflow.model.RegisterFlowResponse
import `in`.zeta.apollo.upi.upiservice.UpiRemoteService
import `in`.zeta.apollo.upi.upiservice.model.RegisterUserRequest
import `in`.zeta.apollo.upi.upiservice.model.RegisterUserResponse
import `in`.zeta.apollo.upi.upiservice.model.SilentSMSRequest as SilentSmsRequest
import `in`.zeta.apollo.upi.upiservice.model.SilentSMSResponse as SilentSmsResponse
import `in`.zeta.android.useragent.UserAgentHelper
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/**
 * Context is held weakly, and most string lookups check context.get() and skip the event when the
 * context has been cleared.
 */
class UpiRegisterFlowViewModel (
    private val dataConnector: DataConnector,
    private val permissionManager: PermissionScenarioManager,
    private val context: WeakReference<Context>,
    private val upiRemoteService: UpiRemoteService,
    private val pushMessageHandler: PushMessageHandler,
    private val upiAnalyticsConnector: UpiAnalyticsTracker
) : ViewModel() {

    /**
     * The flow's only output: each step reports to the UI by posting an event here instead of
     * returning a value.
     */
    val viewState: SingleEventLiveData<UpiRegisterFlowEvent> = SingleEventLiveData()
    /**
     * Numbers from the profile, refilled on every loadVerifiedNumbers call and sent back to the UI
     * when the push reports error "002".
     */
    private val verifiedNumberList: MutableList<String> = ArrayList()
    /**
     * Holds at most one entry, the chosen number; sendRegistrationRequest and
     * startSilentSmsVerification read index 0, so selectNumber must run first.
     */
    private val selectedNumberList: MutableList<String> = ArrayList()
    /**
     * Filled only after phone-state permission is granted; selectSimSlot indexes into it.
     */
    private lateinit var simSlotsList: List<SubscriptionInfo>
    /**
     * Set by selectSimSlot; sendRegistrationRequest and showSmsSentState read it, and a lateinit
     * read before any slot is chosen throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedNumberInfo: SubscriptionInfo
    /**
     * Non-null only while a countdown runs.
     */
    private var timer : CountDownTimer? = null

    companion object {
        /**
         * Request code for the phone-state step: onPermissionResult reruns the SIM read for it and
         * treats any other code as registration.
         */
        private const val PERMISSION_PHONE_STATE = 1
        private const val UPI_REGISTRATION = 2
    }

    fun startFlow() {
        Timber.d ("-> initFlow")
        if (dataConnector.needsReadinessCheck()) {
            // The !! assumes getReadinessChecker is non-null whenever needsReadinessCheck is true;
            // otherwise this throws NullPointerException.
            val readinessChecker: DataConnector.UpiReadinessChecker = dataConnector.getReadinessChecker()!!

            readinessChecker.checkReadiness (object : DataConnector.UpiReadinessChecker.UpiReadinessListener {
                // A not-ready result is always tracked, but it reaches the UI only when it carries
                // a message.
                override fun onReadinessResult(upiReady: Boolean, message: String?) {
                    if (upiReady) {
                        Timber.d("The user is ready for registering for UPI.")
                        loadVerifiedNumbers()
                    } else {
                        Timber.d ("User is not ready for registering for UPI with msg: $message")
                        val eventParams = Bundle()
                        eventParams.putString("msg", message)
                        upiAnalyticsConnector.trackEventWithParams ("UpiRegisterPreqFail", eventParams)
                        if (message != null) {
                            viewState.postEvent(UpiRegisterFlowEvent.InfoMessage(message))
                        }
                    }
                }
            })
        } else {
            loadVerifiedNumbers()
        }
    }

    /**
     * Branches on the count: zero posts an info message, more than one asks the UI to choose, and
     * exactly one is selected automatically, so a profile with a single number goes straight to
     * the SIM permission step.
     */
    private fun loadVerifiedNumbers() {
        upiAnalyticsConnector.trackEvent ("UpiRegisterInit")
        Timber.d("tryReadingSimPhoneNumbers: profile.phoneNumbers=${dataConnector.getPhoneNumbers()}")
        verifiedNumberList.clear()
        verifiedNumberList.addAll(dataConnector.getPhoneNumbers())
        if (verifiedNumberList.size == 0) {
            upiAnalyticsConnector.trackEvent ("UpiNoVerifiedPhone")
            if (context.get() != null) {
                val errorMsg = context.get()!!.getString(R.string.upi_reg_1_no_verified_number)
                viewState.postEvent(UpiRegisterFlowEvent.InfoMessage(errorMsg))
            }
        } else if (verifiedNumberList.size > 1) {
            viewState.postEvent(UpiRegisterFlowEvent.VerifiedNumbersLoaded(verifiedNumberList))
        } else {
            selectNumber(verifiedNumberList[0])
        }
    }

    /**
     * Replaces any earlier choice so that index 0 always holds the latest number.
     */
    fun selectNumber (selectedNumber: String){
        selectedNumberList.clear()
        selectedNumberList.add(selectedNumber)
        upiAnalyticsConnector.trackEvent("UpiPhoneNumberSelected")

        requestSimPhoneNumbers()
    }

    private fun requestSimPhoneNumbers() {
        Timber.d("-> tryReadingSimPhoneNumbers")

        // The first value of the scenario pair is passed to the UI, and the second is the status
        // that picks the branch.
        permissionManager.observeScenario("APP_START").subscribe(
                 Consumer { scenarioResult ->
                    Timber.d("tryReadingSimPhoneNumbers: PermissionScenarioResult is ${scenarioResult.second}")

                    // Rationale and explanation states hand control to the UI; the explanation
                    // event carries PERMISSION_PHONE_STATE so that the later onPermissionResult
                    // call re-enters this method.
                    if (scenarioResult.second == PermissionStatus.REQUIRES_RATIONALE) {
                        viewState.postEvent(UpiRegisterFlowEvent.PermissionCheck(scenarioResult.first))
                    } else if (scenarioResult.second == PermissionStatus.REQUIRES_EXPLANATION) {
                        viewState.postEvent(UpiRegisterFlowEvent.PermissionRequired(scenarioResult.first, PERMISSION_PHONE_STATE))
                    } else {
                        if (scenarioResult.second == PermissionStatus.GRANTED) {
                            // SubscriptionManager.from and getActiveSubscriptionInfoList need API
                            // level 22.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                val subscriptionManager = SubscriptionManager.from(context.get())
                                // The list is null when no subscription is active
                                simSlotsList = subscriptionManager.getActiveSubscriptionInfoList() ?: emptyList()
                                if (simSlotsList.size == 0) {
                                    upiAnalyticsConnector.trackEvent ("UpiNoActivePhoneNumbers")
                                    if (context.get() != null) {
                                        val errorMsg = context.get()!!.getString(R.string.upi_reg_1_no_active_sim_slots)
                                        viewState.postEvent(UpiRegisterFlowEvent.ErrorMessage(errorMsg))
                                    }
                                } else {
                                    // Carrier names are posted in simSlotsList order, so the index
                                    // the UI later passes to selectSimSlot maps back to the same
                                    // subscription; two SIMs give indices 0 and 1.
                                    val operatorsList: MutableList<String> = ArrayList()
                                    for (subscriptionInfo in simSlotsList) {
                                        operatorsList.add(subscriptionInfo.carrierName.toString())
                                    }
                                    viewState.postEvent(UpiRegisterFlowEvent.OperatorsLoaded(operatorsList, verifiedNumberList, dataConnector.getIfiName()))
                                }
                            }
                        } else {
                            // Any status other than rationale, explanation or granted counts as a
                            // denial.
                            upiAnalyticsConnector.trackEvent ("UpiPhoneStatePermissionDenied")
                            Timber.e("Phone state permission not granted")
                            if (context.get() != null) {
                                val errorMsg = context.get()!!.getString(R.string.upi_require_phonestate_permission)
                                viewState.postEvent(UpiRegisterFlowEvent.ErrorMessage(errorMsg))
                            }
                        }
                    }
                }, Consumer { t: Throwable ->
            Timber.w(t,"Exception in reading the phone number")
            // A failed scenario stream shows the same message as a denial.
            if (context.get() != null) {
                val errorMsg = context.get()!!.getString(R.string.upi_require_phonestate_permission)
                viewState.postEvent(UpiRegisterFlowEvent.ErrorMessage(errorMsg))
            }
        })
    }

    /**
     * The UI calls this after selectSimSlot; this path and a non-phone-state permission result
     * both end in sendRegistrationRequest.
     */
    fun proceedWithRegistration() {
        startRegistration()
    }

    fun selectSimSlot(simSlot: Int) {
        // simSlot is a list index, not a subscription id, and an index outside simSlotsList throws
        // IndexOutOfBoundsException.
        selectedNumberInfo = simSlotsList[simSlot]
    }

    private fun startRegistration() {
        sendRegistrationRequest()
    }

    fun onPermissionResult(requestCode: Int) {
        // equals on the Int compares values, the same as ==.
        if (requestCode.equals(PERMISSION_PHONE_STATE)) {
            requestSimPhoneNumbers()
        } else {
            startRegistration()
        }
    }

    /**
     * Shows a toast, then builds the request from the chosen number, the chosen SIM's ICCID and
     * the profile fields; a null or failed response posts Reset instead of moving to the SMS step.
     */
    private fun sendRegistrationRequest() {
        if (context.get() != null) {
            val errorMsg = context.get()!!.getString(R.string.upi_reg_1_sending_sms)
            viewState.postEvent(UpiRegisterFlowEvent.ToastMessage(errorMsg))
        }

        val    deviceId: String? = UserAgentHelper.getUserAgent(context.get())
        val    mobileNumber: String = selectedNumberList[0]
        val    iccid: String = selectedNumberInfo.iccId
        val    firstname: String = dataConnector.getFirstName()
        val    lastname: String = dataConnector.getLastName()
        val    emailId: String = dataConnector.getEmail()
        val    deviceName: String = Build.DEVICE

        val registerUserRequest = RegisterUserRequest(deviceId, mobileNumber, iccid, firstname, lastname, emailId, deviceName)

        upiAnalyticsConnector.trackEvent ("UpiRegisterApiTriggered")
        val registerFuture = upiRemoteService.registerUser(registerUserRequest)

        // Both callbacks report only through viewState, and the null and failure branches log the
        // same analytics event with different msg values.
        Futures.addCallback(registerFuture, object : FutureCallback<RegisterUserResponse> {
            override fun onSuccess(result: RegisterUserResponse?) {
                if (result != null){
                    showSmsSentState(result)
                } else {
                    Timber.e("Register response is null")
                    val eventParams = Bundle()
                    eventParams.putString("msg", "null response")
                    upiAnalyticsConnector.trackEventWithParams ("UpiRegisterApiFail", eventParams)
                    viewState.postEvent(UpiRegisterFlowEvent.Reset)
                }
            }

            override fun onFailure(t: Throwable) {
                Timber.w(t, "Exception in registration call")
                val eventParams = Bundle()
                eventParams.putString("msg", t.message)
                upiAnalyticsConnector.trackEventWithParams ("UpiRegisterApiFail", eventParams)
                viewState.postEvent(UpiRegisterFlowEvent.Reset)
            }

        })
    }

    /**
     * Gives the UI the chosen SIM's subscription id, not its index in simSlotsList, together with
     * the server response.
     */
    private fun showSmsSentState(response: RegisterUserResponse) {
        upiAnalyticsConnector.trackEvent ("UpiRegisterSendSMSTrigger")
        val selectedSimSlot = selectedNumberInfo.subscriptionId
        viewState.postEvent (UpiRegisterFlowEvent.ResponseReceived(selectedSimSlot, response))
    }

    /**
     * The timer and push listener are set up before the silent SMS call so that a fast push is
     * still caught and the wait is bounded; a successful call only logs, because the outcome
     * arrives by push.
     */
    fun startSilentSmsVerification() {
        viewState.postEvent(UpiRegisterFlowEvent.VerifiedNumbersUpdated(selectedNumberList))
        startCountdownTimer()

        val silentSmsRequest = SilentSmsRequest(selectedNumberList[0])

        pushMessageHandler.addListener(registrationSuccessListener)
        upiAnalyticsConnector.trackEvent ("UpiRegisterSilentSMSTrigger")

        Futures.addCallback(upiRemoteService.silentSms(silentSmsRequest), object : FutureCallback<SilentSmsResponse> {
            override fun onSuccess(result: SilentSmsResponse?) {
                Timber.d("Silent sms send success.")
            }

            // Stops both the timer and the push listener so that no TimeChanged or push result
            // follows this Reset.
            override fun onFailure(t: Throwable) {
                Timber.w(t,"Exception in sending the silent sms api call...")
                cancelTimer()
                viewState.postEvent(UpiRegisterFlowEvent.Reset)
                val eventParams = Bundle()
                eventParams.putString("msg", t.message)
                upiAnalyticsConnector.trackEventWithParams ("UpiRegisterSilentSMSFailed", eventParams)
                unregisterPushListener()
            }
        })
    }

    /**
     * Listens for pushes keyed upiRegStatus; any such message stops the timer and removes this
     * listener first, so only one result is handled.
     */
    private val registrationSuccessListener = object : PushMessageListener<RegisterFlowResponse>(RegisterFlowResponse::class.java) {
        override fun getKey(): String {
            return "upiRegStatus"
        }
        override fun onMessage(key: String?, messageId: String?, payload: RegisterFlowResponse?, json: JsonElement?) {
            cancelTimer()
            unregisterPushListener()

            Timber.d("The push message payload is: %s", payload)
            if (payload != null) {
                // success is compared with true, so a null success counts as failure.
                if (payload.success == true && payload.vpaAddress != null) {
                    upiAnalyticsConnector.trackEvent ("UpiRegisterSuccess")
                    viewState.postEvent(UpiRegisterFlowEvent.UpiIdSet(payload.vpaAddress!!))
                } else if(payload.error?.compareTo("002") == 0){
                    Timber.d("Wrong phone number chosen")
                    upiAnalyticsConnector.trackEvent ("UpiWrongPhoneNumber")
                    // Error "002" returns the verified numbers and IFI name so that the user can
                    // choose again.
                    viewState.postEvent(UpiRegisterFlowEvent.VerifiedNumbersWithIfi(verifiedNumberList, dataConnector.getIfiName()))
                } else {
                    Timber.e("The is some unknown error")
                    upiAnalyticsConnector.trackEvent ("UpiServerError")
                    viewState.postEvent(UpiRegisterFlowEvent.Reset)
                }
            } else {
                Timber.e("Response is null %s", payload)
                upiAnalyticsConnector.trackEvent ("UpiRegisterPushNull")
                viewState.postEvent(UpiRegisterFlowEvent.Reset)
            }
        }
    }

    // Counts down while waiting for the registration push and resets the flow when time runs out
    private fun startCountdownTimer() {
        cancelTimer()
        // Runs 30 seconds with one tick per second; for example, millisUntilFinished 29500 gives
        // total_secs 29, minutes 0 and seconds 29 for the formatter.
        timer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val total_secs = millisUntilFinished/1000
                val minutes = total_secs/60
                val seconds = total_secs%60
                // With the context cleared, a tick posts nothing, but the timer keeps running.
                val timeFormatter = context.get()?.getString(R.string.upi_reg_2_time_formatter) ?: return
                val timeLeft = String.format(timeFormatter, minutes, seconds)
                viewState.postEvent(UpiRegisterFlowEvent.TimeChanged (timeLeft))
            }
            override fun onFinish() {
                Timber.d("The countdown has finished")
                // A time-out posts the same Reset as a server error.
                viewState.postEvent(UpiRegisterFlowEvent.Reset)
            }
        }.start()
    }

    private fun cancelTimer () {
        // Does nothing when no timer runs, so callers need not check first.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    private fun unregisterPushListener() {
        // Removes the same listener object that startSilentSmsVerification added.
        pushMessageHandler.removeListener(registrationSuccessListener)
    }

    /**
     * Posts Cancelled without stopping the timer or push listener, unlike completeFlow and
     * quitFlow.
     */
    fun resetViewState () {
        viewState.postEvent(UpiRegisterFlowEvent.Cancelled)
    }

    /**
     * Ends the flow once its last screen is done: no later TimeChanged or push result follows.
     */
    fun completeFlow() {
        cancelTimer()
        unregisterPushListener()
        viewState.postEvent(UpiRegisterFlowEvent.Cancelled)
    }

    /**
     * Same teardown as completeFlow, plus an analytics event for the user leaving the flow.
     */
    fun quitFlow () {
        upiAnalyticsConnector.trackEvent ("UpiRegisterQuitFlow")
        cancelTimer()
        unregisterPushListener()
        viewState.postEvent(UpiRegisterFlowEvent.Cancelled)
    }

}
