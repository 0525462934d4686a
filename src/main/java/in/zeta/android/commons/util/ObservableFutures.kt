/*
 * Bridges an RxJava Single to a Guava ListenableFuture: it subscribes at once, on the call, and
 * the Single's success value or error completes the returned SettableFuture.
 */
package `in`.zeta.android.commons.util

import android.annotation.SuppressLint
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import io.reactivex.Single

@SuppressLint("CheckResult")
internal fun <T> Single<T>.toListenableFuture(): ListenableFuture<T> {
    val future = SettableFuture.create<T>()
    this.subscribe({
        future.set(it)
    }, {
        future.setException(it)
    })
    return future
}
