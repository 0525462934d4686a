/*
 * Reports named analytics events, optionally with extra parameters in a Bundle.
 */
package `in`.zeta.apollo.upi

import android.os.Bundle

interface UpiAnalyticsTracker {
    fun trackEvent(eventName: String)
    fun trackEventWithParams(eventName: String, bundle: Bundle)
}
