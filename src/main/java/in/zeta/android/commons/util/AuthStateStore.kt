/*
 * Contract for reading auth state (enabled flag, token, user id, login status) and for recording
 * tracked events.
 */
package `in`.zeta.android.commons.util

internal interface AuthStateStore {
    fun isEnabled(): Boolean

    fun getToken(): String?

    fun getUserId(): String?

    fun isLoggedIn(): Boolean

    fun trackEvent(eventName: String?, eventValue: Long?, eventData: String?)
}
