/*
 * Produces a device identifier string: the IMEI when DeviceInfoHelper returns one, otherwise the
 * Android ID if a context is given, otherwise null.
 */
package `in`.zeta.android.useragent

import android.content.Context
import `in`.zeta.android.commons.util.uainfo.DeviceInfoHelper

class UserAgentHelper {
    companion object {
        @JvmStatic
        fun getUserAgent(context: Context?): String? {
            var userAgent: String? = null
            // getImei receives the context even when it is null.
            val imeiNumber = DeviceInfoHelper.getImei(context)
            if (imeiNumber != null) {
                userAgent = imeiNumber
            } else if (context != null) {
                userAgent = DeviceInfoHelper.getAndroidId(context)
            }
            return userAgent
        }
    }
}
