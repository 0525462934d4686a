/*
 * Models the fixed set of states a payment can be in: idle or cancelled; rejected or errored with
 * a message; failed; or needing, or blocked by, a permission scenario.
 */
package `in`.zeta.apollo.upi.upipayment

import `in`.zeta.apollo.permissions.scenario.c.PermissionScenario

sealed class PaymentState {
    object Idle : PaymentState()
    class Rejected(val msg: String) : PaymentState()
    class Error(val msg: String) : PaymentState()
    object Cancelled : PaymentState()
    class Failed protected constructor() : PaymentState() {
        var msg: String? = null
            private set
    }

    class ScenarioRequired(val scenario: PermissionScenario) : PaymentState()
    class ScenarioBlocked(val scenario: PermissionScenario) : PaymentState()
}
