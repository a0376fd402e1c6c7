/*
 * Lock whose lock() never blocks indefinitely: it retries the delegate's tryLock in 50 ms slices
 * and runs checkCancelled after each failed slice, so the hook keeps firing while another thread
 * holds the lock.
 */
package app.storage

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Блокировка, которая во время ожидания периодически вызывает [checkCancelled].
 */
internal class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable
): DelegatingLock(lock) {

    @Suppress("Unused")
    constructor(checkCancelled: Runnable) : this(ReentrantLock(), checkCancelled)

    override fun lock() {
        while (true) {
            if (lock.tryLock(50, TimeUnit.MILLISECONDS))
                return
            checkCancelled.run()
        }
    }
}
