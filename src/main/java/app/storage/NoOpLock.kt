/*
 * SimpleLock whose lock and unlock do nothing, so callers run unsynchronized.
 */
package app.storage

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

internal object NoOpLock : SimpleLock {
    override fun lock() = Unit
    override fun unlock() = Unit
}
