package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.NotificationsConnectorImpl
import o8.a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

/**
 * Definition of NotificationsConnector bean
 *
 */
object NotificationsConnectorDefinition: (Scope, a_2) -> NotificationsConnectorImpl {
    /**
     * Creates an instance of NotificationsConnector bean
     *
     * @param scope the dependency injection scope
     * @param it the parameter holder
     * @return a bean instance - [NotificationsConnectorImpl]
     */
    override fun invoke(scope: Scope, it: a_2): NotificationsConnectorImpl {
        with(scope) {
            val rClass = NotificationsConnectorImpl::class
            i().b("!- creating class:" + u8.a_2.a(rClass))
            // Reflection lists public constructors in no set order. The class must keep a single
            // one, or the chosen constructor may vary. With none, an error naming the class is
            // raised.
            val constructor = rClass.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${u8.a_2.a(rClass)}'")

            var value: Any?
            var duration: Double
            var args = arrayOf<Any?>()
            // Timed only when debug logging is enabled
            if (i().g(Level.DEBUG)) {
                // The first element of the pair becomes args and the second is logged as
                // milliseconds. The else branch makes the identical call without timing.
                r8.a_2.b { t8.a_2.b(constructor, scope) }.also { result ->
                    args = result.first
                    duration = result.second
                    i().b("!- got arguments in $duration ms")
                }
            } else {
                t8.a_2.b(constructor, scope).also { result ->
                    args = result
                }
            }

            if (i().g(Level.DEBUG)) {
                r8.a_2.b { t8.a_2.a(args, constructor) }.also { result ->
                    value = result.first
                    duration = result.second
                    i().b("!- created instance in $duration ms")
                }
            } else {
                t8.a_2.a(args, constructor).also { result ->
                    value = result
                }
            }

            // The cast throws when value is null or not this type.
            return value as NotificationsConnectorImpl
        }
    }
}
