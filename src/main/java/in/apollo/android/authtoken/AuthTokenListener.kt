/*
 * Callback that receives a tenant auth token once it is ready.
 */
package `in`.apollo.android.authtoken

interface AuthTokenListener {
	fun onTokenReady(tenantAuthToken: String)
}
