/*
 * The Single is lazy: each subscription registers a fresh EmitterCallback on the future, so its
 * result or failure reaches every subscriber, and a null result fails.
 */
package `in`.zeta.android.commons.util

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Converts a [ListenableFuture] to a [io.reactivex.Single].
 */
internal fun <T> ListenableFuture<T>.toSingle(): io.reactivex.Single<T> {
    return io.reactivex.Single.create<T> { emitter ->
        Futures.addCallback(this, EmitterCallback(emitter))
    }
}
