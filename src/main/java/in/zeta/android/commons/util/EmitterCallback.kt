/*
 * Adapts a Guava FutureCallback onto an RxJava SingleEmitter, forwarding success and failure; a
 * null result becomes a NullPointerException error because a Single cannot emit null.
 */
package `in`.zeta.android.commons.util

import com.google.common.util.concurrent.FutureCallback
import io.reactivex.SingleEmitter

internal class EmitterCallback<T>(val emitter: SingleEmitter<T>) : FutureCallback<T> {
    override fun onSuccess(result: T?) {
        if (result != null) {
            emitter.onSuccess(result)
        } else {
            emitter.onError(NullPointerException("result is null"))
        }
    }

    override fun onFailure(t: Throwable) {
        emitter.onError(t)
    }
}
