/*
 * LiveData that delivers each set value at most once: setValue raises a pending flag, and the
 * wrapping observer clears it atomically before forwarding, so an observer that subscribes again
 * is not handed the stored value. With several observers only the first to run receives the value,
 * which is why a warning is logged.
 */
package app.util

import logger.Logger

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        if (hasActiveObservers()) {
            Logger.e("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag must be raised before super.setValue, which dispatches to active observers
        // straight away.
        pending.set(true)
        super.setValue(value)
    }
}
