/*
 * Lets LazyValue and ComputableValue back `by` delegated properties; every property read calls the
 * value's invoke().
 */
package app.storage

import kotlin.reflect.KProperty

@Suppress("NOTHING_TO_INLINE")
inline operator fun <T: Any> LazyValue<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()

@Suppress("NOTHING_TO_INLINE")
inline operator fun <T : Any> ComputableValue<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()
