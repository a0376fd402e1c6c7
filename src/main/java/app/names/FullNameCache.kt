/*
 * Caches each KClass's JVM binary name in a concurrent map, computing it on first lookup.
 */
package app.names

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

fun KClass<*>.getFullName(): String =
    cache[this] ?: saveCache()

fun KClass<*>.saveCache(): String = java.name
    .also { cache[this] = it }
