package app.resolver

import app.storage.CacheMap
import app.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.d0_2

class SamWithReceiverStorage(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    private val resolvers: Iterable<Any> = samWithReceiverResolvers
    /**
     * The cache map is obtained from storageManager; this class never builds its own.
     */
    private val cache: CacheMap<d_2, d0_2> = storageManager.createMap()
}
