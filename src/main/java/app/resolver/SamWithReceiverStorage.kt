/*
 * Keeps the given resolvers and a map made by the StorageManager, keyed by class descriptor and
 * holding simple types; it declares no methods of its own.
 */
package app.resolver

import app.storage.Cache as CacheMap
import app.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as d0_2

class SamWithReceiverStorage(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    private val resolvers: Iterable<Any> = samWithReceiverResolvers
    private val cache: CacheMap<d_2, d0_2> = storageManager.createMap()
}
