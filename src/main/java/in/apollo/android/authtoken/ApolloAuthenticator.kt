/*
 * Runs SDK authentication once a tenant token arrives. It clears a key flag for that token, waits
 * for the app install id, then waits for a session token, and finally tells the user service about
 * the login state. A failure at either async stage calls authenticate again with a higher retry
 * count, so the whole chain restarts from the install id.
 */
package `in`.apollo.android.authtoken

import android.content.Context
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import timber.log.Timber
import `in`.zeta.apollo.apollo_user.ApolloUserService
import `in`.zeta.apollo.i.UserAuthManager

class ApolloAuthenticator(private val context: Context,
						  val userAuthManager: UserAuthManager,
						  val apolloUserService: ApolloUserService) : AuthTokenListener {

	private val MAX_RETRY_COUNT = 3

	private fun authenticate(tenantAuthToken: String, retryCount: Int) {
		// Counts start at 0 and rise by one per failure, so attempts 0, 1 and 2 run; the third
		// failure reaches 3 and the chain stops with no further log.
		if (retryCount != MAX_RETRY_COUNT) {
			Timber.i("Apollo Authentication Count : $retryCount")
			userAuthManager.setKeyFlag(tenantAuthToken, false)
			Futures.addCallback(apolloUserService.getAppInstallId(), RetryCallback(tenantAuthToken, retryCount))
		}
	}

	override fun onTokenReady(tenantAuthToken: String) {
		authenticate(tenantAuthToken, 0)
	}

	inner class RetryCallback(private val tenantAuthToken: String, private val retryCount: Int)
		: FutureCallback<Any> {
		override fun onSuccess(result: Any?) {
			handleToken(result as String?)
		}

		fun handleToken(token: String?) {
			// A null install id ends the chain here without a retry.
			if (token != null)
				Futures.addCallback(userAuthManager.sessionTokenAsync, SessionCallback())
		}

		override fun onFailure(t: Throwable) {
			Timber.e("Not creating resource since app installation is failing")
			authenticate(tenantAuthToken, retryCount + 1)
		}

		inner class SessionCallback : FutureCallback<Any> {
			override fun onSuccess(result: Any?) {
				handleSession(result as String?)
			}

			fun handleSession(token: String?) {
				if (token != null)
					apolloUserService.onLoginStateChanged(false)
			}

			override fun onFailure(t: Throwable) {
				Timber.e("Not registering userSession since sdk is not authenticated yet")
				authenticate(tenantAuthToken, retryCount + 1)
			}
		}
	}
}
