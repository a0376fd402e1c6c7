/*
 * Adapts any java.util.concurrent Lock to SimpleLock by forwarding lock and unlock; subclasses
 * reach it through the protected field.
 */
package app.storage

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

internal open class DelegatingLock(protected val lock: Lock = ReentrantLock()): SimpleLock {
    override fun lock() = lock.lock()
    override fun unlock() = lock.unlock()
}
