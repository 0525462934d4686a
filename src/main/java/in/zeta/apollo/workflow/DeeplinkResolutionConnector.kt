/*
 * Contract for turning a deeplink URI into the Intent to launch, delivered later through a future.
 */
package `in`.zeta.apollo.workflow

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.common.util.concurrent.ListenableFuture

interface DeeplinkResolutionConnector {
    fun resolveDeeplink(context : Context, uri : Uri) : ListenableFuture<Intent>
}
