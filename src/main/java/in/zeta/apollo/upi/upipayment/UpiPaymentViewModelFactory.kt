/*
 * Supplies UpiPaymentViewModel instances to the lifecycle ViewModelProvider. It holds every
 * dependency the view model needs and passes them through unchanged on each create call, so each
 * created view model shares these same service instances.
 */
package `in`.zeta.apollo.upi.upipayment

import android.app.Application
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import `in`.apollo.android.currency.CurrencyManager
import `in`.apollo.android.location.LocationServiceManager
import `in`.zeta.android.PaymentService
import `in`.zeta.android.commons.time.ServerTimeStore
import `in`.zeta.android.commons.util.uainfo.UAInfoProvider
import `in`.zeta.android.user.UserProfileManager
import `in`.zeta.android.wallet.IfiConfigManager
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.upi.UpiAnalyticsTracker

class UpiPaymentViewModelFactory(private val application: Application, private val userProfileService: UserProfileManager,
                                 private val ifiService: IfiConfigManager, private val locationService: LocationServiceManager,
                                 private val paymentService: PaymentService, private val serverStateManager: ServerTimeStore,
                                 private val uaInfoGenerator: UAInfoProvider, private val currencyService: CurrencyManager,
                                 private val permissionManager: PermissionScenarioManager, private val upiAnalyticsConnector: UpiAnalyticsTracker) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds a new UpiPaymentViewModel, cast unchecked to T. The
     * factory is only meant for that class: any other requested type fails with ClassCastException
     * where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UpiPaymentViewModel(application, userProfileService, ifiService,
                locationService, paymentService, serverStateManager, uaInfoGenerator, currencyService,
                permissionManager, upiAnalyticsConnector) as T
    }
}
