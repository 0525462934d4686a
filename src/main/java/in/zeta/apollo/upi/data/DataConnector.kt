package `in`.zeta.apollo.upi.data

/**
 * What UPI registration reads about the user from the host app: the verified phone numbers, the
 * issuer's name, the customer's id and name, and whether the app must first check that the user
 * may register. The host app supplies it.
 */
interface DataConnector {

    fun needsReadinessCheck(): Boolean

    fun getReadinessChecker(): UpiReadinessChecker?

    fun getPhoneNumbers(): List<String>

    fun getIfiName(): String?

    fun getCustomerId(): String

    fun getFirstName(): String

    fun getLastName(): String

    fun getEmail(): String

    interface UpiReadinessChecker {

        fun checkReadiness(listener: UpiReadinessListener)

        interface UpiReadinessListener {
            fun onReadinessResult(upiReady: Boolean, message: String?)
        }
    }
}
