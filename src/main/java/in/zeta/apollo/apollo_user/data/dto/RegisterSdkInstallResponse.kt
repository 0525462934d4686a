/*
 * Carries one nullable sdkInstallationID string, with the usual data-class equality and copy.
 */
package `in`.zeta.apollo.apollo_user.data.dto

public data class RegisterSdkInstallResponse(public val sdkInstallationID: String?)
