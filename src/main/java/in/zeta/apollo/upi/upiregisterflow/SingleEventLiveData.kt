/*
 * Holds a value for lifecycle-aware observers and delivers each new value once to each observer
 * that was registered when it was set. observe wraps every observer in a PendingObserver and keeps
 * it in a set. setValue and postValue flag every stored wrapper before LiveData dispatches. On
 * dispatch, each wrapper forwards the value only if its flag is still set and clears the flag in
 * the same step.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

// Each registered observer receives a value only once, after it has been marked pending by a new value.
class SingleEventLiveData<T> : MutableLiveData<T>() {
    /**
     * A copy-on-write set allows it to be iterated while observers are added or removed, including
     * from postValue on another thread.
     */
    private val observers = CopyOnWriteArraySet<PendingObserver<T>>()
    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // A new wrapper's flag is false, so a value set before this call is not replayed to it.
        val pendingObserver = PendingObserver<T>(observer)
        observers.add(pendingObserver)
        super.observe(owner, pendingObserver)
    }

    // A caller removes the observer it passed to observe(); LiveData itself removes the wrapper.
    override fun removeObserver(observer: Observer<T>) {
        for (pendingObserver in observers) {
            // The recursive call receives the wrapper itself, so it matches no entry in the loop
            // and only removes the wrapper from the set and from LiveData.
            if (pendingObserver.observer === observer) removeObserver(pendingObserver)
        }
        observers.remove(observer)
        super.removeObserver(observer)
    }

    override fun postValue(value: T) {
        // The flags are set right away, but LiveData delivers posted values later on the main
        // thread, and a later post before that delivery replaces the earlier value.
        for (observer in observers) {
            observer.markPending()
        }
        super.postValue(value)
    }

    override fun setValue(value: T) {
        for (observer in observers) {
            observer.markPending()
        }
        super.setValue(value)
    }
    fun postEvent(event: T) = postValue(event)

    private class PendingObserver<T>(val observer: Observer<T>) : Observer<T> {

        private val pending: AtomicBoolean = AtomicBoolean(false)
        override fun onChanged(t: T?) {
            // Clearing the flag atomically means a second dispatch of the same value, such as on a
            // lifecycle restart, is dropped.
            if (this.pending.compareAndSet(true, false)) {
                this.observer.onChanged(t)
            }
        }

        fun markPending() {
            this.pending.set(true)
        }
    }

}
