/*
 * Drives one UPI payment from the payment screen. It records the payment inputs, waits for the
 * location permission scenario, and reads the user's VPA and phone number for the current payment
 * instrument from the stored profile. It then builds a shared attributes map, fetches a location
 * and submits the payment. Each outcome is published as a PaymentState on viewState, and most
 * steps also report an analytics event. Control passes asynchronously from the permission stream
 * to submitPayment, then to LocationFetchCallback and finally to PaymentStatusCallback, and these
 * callbacks reach back into this view model's fields.
 */
package `in`.zeta.apollo.upi.upipayment

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.location.Location
import android.os.Bundle

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures

import io.reactivex.functions.Consumer

import timber.log.Timber

import `in`.apollo.android.currency.CurrencyManager
import `in`.apollo.android.location.JailUtil
import `in`.apollo.android.location.LocationServiceManager
import `in`.zeta.android.PaymentService
import `in`.zeta.android.useragent.UserAgentHelper
import `in`.zeta.android.commons.time.ServerTimeStore
import `in`.zeta.android.commons.util.money.Money
import `in`.zeta.android.commons.util.NetworkUtils
import `in`.zeta.android.commons.util.uainfo.UAInfoProvider
import `in`.zeta.android.payment.StatusResponse
import `in`.zeta.android.user.UserProfileManager
import `in`.zeta.android.wallet.IfiConfigManager
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.permissions.scenario.c.PermissionStatus
import `in`.zeta.apollo.upi.R
import `in`.zeta.apollo.upi.UpiAnalyticsTracker

import java.util.HashMap

import org.json.JSONObject

class UpiPaymentViewModel(application: Application, private val userProfileService: UserProfileManager,
                          ifiService: IfiConfigManager, private val locationService: LocationServiceManager,
                          private val paymentService: PaymentService, private val serverStateManager: ServerTimeStore,
                          private val uaInfoGenerator: UAInfoProvider, private val currencyService: CurrencyManager,
                          private val permissionManager: PermissionScenarioManager,
                          private val upiAnalyticsConnector: UpiAnalyticsTracker) : AndroidViewModel(application) {

    /**
     * Set once in init to the current payment instrument id, or -1 when there is none. It keys the
     * VPA lookup in the profile and is sent as the zeta.ifi attribute.
     */
    private var currentIfi: Long? = null
    /**
     * Filled by loadPaymentDetails from the profile and read only after that call has returned
     * true.
     */
    private lateinit var userVpa: String
    /**
     * qrCode and targetVpa are set by initiatePayment, so calling retryPayment before any
     * initiatePayment throws UninitializedPropertyAccessException.
     */
    private lateinit var qrCode: String
    private lateinit var targetVpa: String
    private var amount: Double = 0.0
    private var remarks: String? = null
    private var mccCode: String? = null
    private var upiActivePhoneNumber: String? = null
    /**
     * Built by loadPaymentDetails in minor units and handed to the payment call.
     */
    private lateinit var money: Money
    /**
     * Request attributes filled by submitPayment and the location callback. Entries are
     * overwritten on each attempt but never cleared, so keys from an earlier attempt stay in
     * place.
     */
    private val attributes = mutableMapOf<String, String>()

    /**
     * Observed by the UI. Every update uses postValue, so the asynchronous callbacks can publish
     * from a background thread.
     */
    val viewState = MutableLiveData<PaymentState>()

    init {
        currentIfi = ifiService.currentPaymentInstrumentId ?: -1.toLong()
    }

    /**
     * Resets the screen to Idle when the payment screen starts and records the start event.
     */
    fun onPaymentStarted() {
        upiAnalyticsConnector.trackEvent("UpiPaymentStartActivity")
        viewState.postValue(PaymentState.Idle)
    }

    /**
     * Stores the inputs and subscribes to the location permission scenario. The payment is
     * submitted only once that scenario reports GRANTED, while the rationale and explanation cases
     * hand the scenario back to the UI to resolve.
     */
    fun initiatePayment(qrCodeData: String, targetVpaValue: String, amountData: Double, remarksData: String?, mccCodeData: String?) {
        qrCode = qrCodeData
        targetVpa = targetVpaValue
        amount = amountData
        // A null remark is replaced by a fixed text, so remarks is non-null after this call.
        remarks = if (remarksData == null) "No remarks" else remarksData
        mccCode = mccCodeData
        // Each call opens a new subscription, and every emission it receives runs this branching
        // again.
        permissionManager.observeScenario("UPI_PAYMENT_LOCATION").subscribe(Consumer {
            if (it.second == PermissionStatus.REQUIRES_RATIONALE) {
                viewState.postValue(PaymentState.ScenarioRequired(it.first))
            } else if (it.second == PermissionStatus.REQUIRES_EXPLANATION) {
                viewState.postValue(PaymentState.ScenarioBlocked(it.first))
            } else if (it.second == PermissionStatus.GRANTED) {
                submitPayment()
            } else {
                // Any other status counts as denied: the failure is logged, tracked and shown as
                // the location-permission error.
                Timber.e("Send Location permission not granted")
                upiAnalyticsConnector.trackEvent("UpiPaymentLocationPermDenied")
                viewState.postValue(PaymentState.Error(getApplication<Application>().applicationContext.getString(R.string.upi_require_location_permission)))
            }
        }, Consumer {
            // An error in the scenario stream is shown with the same location-permission message
            // as a denial.
            Timber.w(it, "Exception in executing post permission setup")
            viewState.postValue(PaymentState.Error(getApplication<Application>().applicationContext.getString(R.string.upi_require_location_permission)))
        })
    }

    /**
     * Replays the last stored inputs through the whole permission check again.
     */
    fun retryPayment() {
        initiatePayment(qrCode, targetVpa, amount, remarks, mccCode)
    }

    /**
     * Posts the processing message and loads the user's VPA details. On success it fills the
     * attributes map and starts an asynchronous location fetch, whose callback makes the actual
     * payment call.
     */
    private fun submitPayment() {
        viewState.postValue(PaymentState.Rejected(getApplication<Application>().applicationContext.getString(R.string.upi_payment_processing_payment)))
        // On false nothing more is attempted, and the user sees the details-not-found error.
        val value = loadPaymentDetails(amount)
        if (!value) {
            showUserDetailsNotFound()
        } else {
            // A null user agent is stored as an empty string.
            attributes[ATTR_DEVICE_ID] = UserAgentHelper.getUserAgent(getApplication<Application>()) ?: ""
            attributes[ATTR_IFI] = currentIfi.toString()
            attributes[ATTR_BANKER_VERSION] = "2.0"
            attributes[ATTR_BANK_TRANFER_MODE] = "UPI_PUSH_OUT"
            attributes[ATTR_BANK_CHANNEL_TYPE] = "Android-UPI-1.0"
            upiActivePhoneNumber?.let {
                // Drops the first three characters of the phone number. A number shorter than
                // three characters would throw StringIndexOutOfBoundsException.
                attributes.put(ATTR_BANK_INTIATER_MOBILE_NUMBER, it.substring(3))
            }
            attributes.put(ATTR_PAYMENT_TO, VPA_PREFIX + targetVpa)
            attributes.put(ATTR_PAYMENT_FROM, VPA_PREFIX + userVpa)
            // Expiry is the server clock plus ten minutes, so a server time of 1,000,000 gives
            // 1,600,000.
            attributes[ATTR_VALID_TILL] = (serverStateManager.serverTime + VALID_TILL_WINDOW).toString()
            attributes[ATTR_PAYMENT_TOWARDS] = "Upi Merchant Payment"
            // A null merchant category code falls back to 0000.
            attributes[ATTR_MCC_CODE] = mccCode ?: mccCode ?: "0000"
            // A null address from getIpAddress throws NullPointerException here, before the
            // location fetch starts.
            attributes[ATTR_DEV_IP] = NetworkUtils.getIpAddress(true)!!
            val locationFuture = locationService.fetchBestLocation()
            // The payment call is made in LocationFetchCallback once this future completes.
            Futures.addCallback(locationFuture, LocationFetchCallback(this))
        }
    }

    /**
     * Returns true only when the stored profile yields both a VPA and a phone number for the
     * current instrument. Each failure path tracks UpiPaymentPaymentDataErr and returns false. On
     * success it also sets money, userVpa and upiActivePhoneNumber.
     */
    private fun loadPaymentDetails(amountInput: Double): Boolean {

        var status = true
        val bundle = Bundle()

        currentIfi?.let {
            // The amount is converted to minor units with rounding, so 12.34 becomes 1234.
            money = Money(currencyService.getCurrentCurrencyCode(), Math.round(amountInput * 100))
            val userProfile = userProfileService.getStoredProfile()

            if (null == userProfile) {
                bundle.putString("msg", "fetched user profile null")
                upiAnalyticsConnector.trackEvent("UpiPaymentPaymentDataErr")
                status = false
            } else {
                try {

                    val jsonObj = userProfile.originalPayload.asJsonObject
                    if (jsonObj.has(PROFILE_KEY_ATTRS)) {
                        // attrs.vpas holds JSON text rather than a nested object, so it is parsed
                        // a second time with org.json.
                        val vpasJson = jsonObj[PROFILE_KEY_ATTRS].asJsonObject[PROFILE_KEY_VPAS].asString
                        val vpasObject = JSONObject(vpasJson)
                        // Entries are keyed by the instrument id as a string, so an id of 42 reads
                        // vpas["42"].vpa. A missing key or field throws JSONException, which is
                        // caught below.
                        userVpa = vpasObject.getJSONObject(it.toString()).getString(PROFILE_KEY_VPA)
                        upiActivePhoneNumber = vpasObject.getJSONObject(it.toString()).getString(PROFILE_KEY_PHONE_NUMBER)
                        Timber.d("The phone number is %s and the user vpa is %s", upiActivePhoneNumber, userVpa)
                    } else {
                        Timber.d("The profile payload does not have the 'attrs' field")
                        bundle.putString("msg", "profile missing attrs")
                        upiAnalyticsConnector.trackEvent("UpiPaymentPaymentDataErr")
                        status = false
                    }

                } catch (e: Exception) {
                    // Any parse or lookup failure ends here and fails the load, including a
                    // non-object payload or a missing vpas entry.
                    Timber.w(e, "Exception in getting the user profile object")
                    bundle.putString("msg", e.message)
                    upiAnalyticsConnector.trackEvent("UpiPaymentPaymentDataErr")
                    status = false
                }
            }
        } ?: run {
            bundle.putString("msg", "ifi null")
            upiAnalyticsConnector.trackEvent("UpiPaymentPaymentDataErr")
            status = false
        }

        return status
    }

    /**
     * Shown whenever the profile lookup fails, whatever the cause.
     */
    private fun showUserDetailsNotFound() {
        viewState.postValue(PaymentState.Error(getApplication<Application>().applicationContext.getString(R.string.upi_pay_cannot_find_user_details)))
    }

    /**
     * Second asynchronous step: it receives the location, adds it to the view model's attributes
     * and submits the payment. It posts an error instead when the fetch fails or yields no
     * location. It works directly on the view model's fields, so it relies on submitPayment having
     * filled them first.
     */
    class LocationFetchCallback(val viewModel: UpiPaymentViewModel) : FutureCallback<Location?> {
        override fun onFailure(throwable: Throwable) {
            Timber.v(throwable, "Exception in getting the location")

            val bundle = Bundle()
            bundle.putString("msg", throwable.message)
            viewModel.upiAnalyticsConnector.trackEvent("UpiPaymentFetchLocationErr")

            viewModel.viewState.postValue(PaymentState.Error(viewModel.getApplication<Application>().applicationContext.getString(R.string.upi_pay_status_failed)))
        }

        override fun onSuccess(location: Location?) {

            handleLocation(location)
        }

        /**
         * A null location is treated as a failure, and no payment is attempted without a position.
         */
        private fun handleLocation(location: Location?) {
            location?.let {
                viewModel.attributes[ATTR_DEV_LOCATION] = JailUtil.getPayeeJailId(location)
                // geoCode is the latitude and longitude joined by a comma, for example
                // 12.97,77.59.
                viewModel.attributes[ATTR_GEO_CODE] = "${location.latitude}${","}${location.longitude}"

                // Sends the QR code, the minor-unit amount, the instrument id, the accumulated
                // attributes, an empty second map and the remarks. currentIfi is non-null here
                // because init always assigns it.
                val response = viewModel.paymentService.initiateChannelPayment(
                        viewModel.qrCode, viewModel.money, viewModel.currentIfi!!, viewModel.attributes, HashMap(),
                        viewModel.remarks
                )
                // The result is handled by PaymentStatusCallback, which reaches the view model
                // through this callback.
                Futures.addCallback(response, PaymentStatusCallback(this))
            } ?: run {
                Timber.d("The location fetched is null")

                val bundle = Bundle()
                bundle.putString("msg", "location null")
                viewModel.upiAnalyticsConnector.trackEvent("UpiPaymentFetchLocationErr")

                viewModel.viewState.postValue(PaymentState.Error(viewModel.getApplication<Application>().applicationContext.getString(R.string.upi_pay_failed_data_not_found)))
            }
        }

    }

    /**
     * Final step: maps the payment call's result to a view state. It holds the location callback
     * only to reach the view model.
     */
    class PaymentStatusCallback(private val locationCallback: LocationFetchCallback) : FutureCallback<StatusResponse> {
        /**
         * A failed payment call shows the data-not-found message, unlike the status-failed message
         * used for a non-pending response.
         */
        override fun onFailure(throwable: Throwable) {
            Timber.w(throwable, "Exception in making the UPI payment")

            val bundle = Bundle()
            bundle.putString("msg", throwable.message)
            locationCallback.viewModel.upiAnalyticsConnector.trackEvent("UpiPaymentErr")

            locationCallback.viewModel.viewState.postValue(PaymentState.Error(locationCallback.viewModel.getApplication<Application>().applicationContext.getString(R.string.upi_pay_failed_data_not_found)))
        }

        override fun onSuccess(statusResponse: StatusResponse?) {
            handlePaymentResult(statusResponse)
        }

        private fun handlePaymentResult(statusResponse: StatusResponse?) {
            statusResponse?.let {
                Timber.e("Thse payment status is: %s", statusResponse.status);
                // Only the PENDING status counts as the payment having been triggered, and it is
                // posted as PaymentState.Cancelled. Any other status string becomes an error, and
                // so does a null status, because the comparison is made on the literal.
                if ("PENDING".equals(statusResponse.status)) {
                    locationCallback.viewModel.upiAnalyticsConnector.trackEvent("UpiPaymentTriggered")
                    locationCallback.viewModel.viewState.postValue(PaymentState.Cancelled)
                } else {

                    val bundle = Bundle()
                    bundle.putString("msg", statusResponse.status)
                    locationCallback.viewModel.upiAnalyticsConnector.trackEvent("UpiPaymentErr")
                    locationCallback.viewModel.viewState.postValue(PaymentState.Error(locationCallback.viewModel.getApplication<Application>().applicationContext.getString(R.string.upi_pay_status_failed)))
                }
            } ?: run {
                // A null response is reported the same way as a non-pending status.
                Timber.e("The payment result is null")

                val bundle = Bundle()
                bundle.putString("msg", "result null")
                locationCallback.viewModel.upiAnalyticsConnector.trackEvent("UpiPaymentErr")

                locationCallback.viewModel.viewState.postValue(PaymentState.Error(locationCallback.viewModel.getApplication<Application>().applicationContext.getString(R.string.upi_pay_status_failed)))
            }
        }
    }

    /**
     * Keys for the attributes sent with the payment request, plus the keys read from the stored
     * profile.
     */
    companion object {
        private const val ATTR_IFI = "zeta.ifi"
        private const val ATTR_DEV_LOCATION = "devLocation"
        private const val ATTR_DEV_IP = "devIp"
        private const val ATTR_PAYMENT_TO = "paymentTo"
        private const val ATTR_PAYMENT_FROM = "paymentFrom"
        private const val ATTR_VALID_TILL = "validUntil"
        private const val ATTR_GEO_CODE = "geoCode"
        private const val ATTR_DEVICE_ID = "deviceId"
        private const val ATTR_MCC_CODE = "mccCode"
        private const val ATTR_PAYMENT_TOWARDS = "towards"
        private const val ATTR_BANKER_VERSION = "banker.version"
        private const val ATTR_BANK_TRANFER_MODE = "bankTransfer.mode"
        private const val ATTR_BANK_CHANNEL_TYPE = "bankTransfer.channelType"
        private const val ATTR_BANK_INTIATER_MOBILE_NUMBER = "initiaterMobileNumber"

        private const val PROFILE_KEY_VPAS = "vpas"
        private const val PROFILE_KEY_ATTRS = "attrs"
        private const val PROFILE_KEY_VPA = "vpa"
        private const val PROFILE_KEY_PHONE_NUMBER = "mobileNumber"
        const val VPA_PREFIX = "vpa://"

        /**
         * Ten minutes in milliseconds: 10 * 60 * 1000 = 600,000.
         */
        private const val VALID_TILL_WINDOW: Long = 10 /*mins*/ * 60 * 1000
    }
}
