/*
 * Subclass of the commons SdkException that passes code, message and trace id straight to its
 * parent constructor.
 */
package `in`.zeta.apollo.apollo_user.exceptions

class SdkException(code: String?, message: String?, traceId: String?) :
    `in`.zeta.android.commons.exception.SdkException(
        code,
        message,
        traceId) {

    companion object {

        private const val INTERNAL_SDK_ERROR = "Internal Sdk Error"
    }

}
