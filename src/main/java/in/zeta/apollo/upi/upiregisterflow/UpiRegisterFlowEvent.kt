/*
 * Defines a closed set of events for the UPI registration flow, each subclass carrying only the
 * data that its case needs. The class is sealed, so a when over these events can cover every case
 * without an else branch. Reset and Cancelled carry no data and are single objects. The other
 * events are instances created with their payloads.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import android.telephony.SubscriptionInfo
import `in`.zeta.apollo.permissions.scenario.c.PermissionScenario
import `in`.zeta.apollo.upi.upiservice.model.RegisterUserResponse

sealed class UpiRegisterFlowEvent {
    class VerifiedNumbersLoaded(val verifiedNumberList: List<String>) : UpiRegisterFlowEvent()
    /**
     * ifiName is nullable, so a receiver has to handle the case where no name is given.
     */
    class OperatorsLoaded(val operatorList:List<String>, val verifiedNumberList: List<String>,
                          val ifiName:String?) : UpiRegisterFlowEvent()
    class VerifiedNumbersUpdated(val verifiedNumberList: List<String>) : UpiRegisterFlowEvent()
    class TimeChanged(val newTime: String) : UpiRegisterFlowEvent()
    class UpiIdSet(val upiId: String) : UpiRegisterFlowEvent()
    object Reset : UpiRegisterFlowEvent()
    class VerifiedNumbersWithIfi(val verifiedNumberList: List<String>,
                                 val ifiName: String?) : UpiRegisterFlowEvent()
    class ErrorMessage(val msg:String) : UpiRegisterFlowEvent()
    class InfoMessage(val msg:String) : UpiRegisterFlowEvent()
    object Cancelled : UpiRegisterFlowEvent()
    /**
     * The constructor is protected and the list is private with no accessor, so code outside the
     * class can neither create this event nor read the list.
     */
    class SimListLoaded protected constructor() : UpiRegisterFlowEvent() {
        private var list: List<SubscriptionInfo>? = null
    }
    class ResponseReceived(val subscriptionId: Int, val response: RegisterUserResponse)
        : UpiRegisterFlowEvent()
    class ToastMessage(val msg: String) : UpiRegisterFlowEvent()
    class PermissionRequired(val scenario: PermissionScenario, val permission: Int)
        : UpiRegisterFlowEvent()
    class PermissionCheck(val scenario: PermissionScenario)
        : UpiRegisterFlowEvent()
}
