package `in`.zeta.apollo.apollo_user.request.sdkinstall

/**
 * The request object for registering sdk install.
 */
data class RegisterSdkInstallRequest(val apiKey: String?, val tenantID: Long,
    val projectID: Long, val appID: String?,
    val installationID: String, val sdkName: String?,
    val platformSDK: String?, val platformSDKVersion: String?)
