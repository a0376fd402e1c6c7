package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.DisruptionConnectorImpl
import o8.a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

/**
 * Definition of DisruptionConnector bean
 *
 */
object DisruptionConnectorDefinition: (Scope, a_2) -> DisruptionConnectorImpl {
    /**
     * Creates an instance of DisruptionConnector bean
     *
     * @param scope the dependency injection scope
     * @param it the parameter holder
     * @return a bean instance - [DisruptionConnectorImpl]
     */
    override fun invoke(scope: Scope, it: a_2): DisruptionConnectorImpl {
        with(scope) {
            val rClass = DisruptionConnectorImpl::class
            i().b("!- creating class:" + u8.a_2.a(rClass))
            // The first public constructor is used. Reflection gives no fixed order, so the class
            // must have exactly one. An empty list fails with an error that names the class.
            val constructor = rClass.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${u8.a_2.a(rClass)}'")

            // Every branch below assigns value before the cast reads it.
            var value: Any?
            var duration: Double
            var args = arrayOf<Any?>()
            // Timed only when debug logging is enabled
            if (i().g(Level.DEBUG)) {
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
                // The level is checked again here. Both branches must pass the same args and
                // constructor so the instance is identical with or without timing.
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

            // The cast fails with an exception on null or another type.
            return value as DisruptionConnectorImpl
        }
    }
}
