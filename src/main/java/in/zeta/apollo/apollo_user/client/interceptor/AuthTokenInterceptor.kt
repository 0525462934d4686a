/*
 * An OkHttp interceptor that adds a token only to requests that already carry an X-Zeta-AuthToken
 * header; other requests pass through untouched. It takes the token from UserAuthManager and
 * blocks the network thread on the future's get(). If fetching the token or building the request
 * throws, the exception is logged and the original request proceeds unchanged.
 */
package `in`.zeta.apollo.apollo_user.client.interceptor

import `in`.zeta.apollo.i.UserAuthManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class AuthTokenInterceptor(private val userAuthManager: UserAuthManager) : Interceptor {


  @Throws(IOException::class, CloneNotSupportedException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    if (chain.request().header("X-Zeta-AuthToken") != null) {
      try {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        val sessionToken = userAuthManager.getAuthToken().get()
        return chain.proceed(requestBuilder.addHeader("X-Zeta-AuthToken", sessionToken).build())
      } catch (e: Exception) {
        timber.log.Timber.i(e, "Unable to append auth token to header")
      }
    }
    return chain.proceed(chain.request())
  }
}
