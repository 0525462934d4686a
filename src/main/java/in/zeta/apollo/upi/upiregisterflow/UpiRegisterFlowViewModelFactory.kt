/*
 * Lets a ViewModelProvider create the registration flow's view model from six dependencies that
 * are passed in once at construction. Each call to create builds a new UpiRegisterFlowViewModel
 * from the same stored objects. The context reaches the view model only through a WeakReference,
 * while the factory itself keeps a strong reference to it.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import `in`.zeta.apollo.push.PushMessageHandler
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.upi.UpiAnalyticsTracker
import `in`.zeta.apollo.upi.data.DataConnector
import `in`.zeta.apollo.upi.upiservice.UpiRemoteService
import java.lang.ref.WeakReference

class UpiRegisterFlowViewModelFactory constructor(private val dataConnector: DataConnector,
                                                  private val permissionManager: PermissionScenarioManager,
                                                  private val context: Context,
                                                  private val upiRemoteService: UpiRemoteService,
                                                  private val pushMessageHandler: PushMessageHandler,
                                                  private val upiAnalyticsConnector: UpiAnalyticsTracker)
    : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so only a request for UpiRegisterFlowViewModel is valid. The
     * cast is unchecked, so a request for any other class fails with a ClassCastException at the
     * caller when the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UpiRegisterFlowViewModel(dataConnector, permissionManager, WeakReference<Context>(context),
                upiRemoteService, pushMessageHandler, upiAnalyticsConnector) as T
    }
}
