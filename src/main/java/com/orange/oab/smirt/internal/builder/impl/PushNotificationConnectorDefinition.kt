package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.PushNotificationConnectorImpl
import o8.a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

/**
 * Definition of PushNotificationConnector bean
 *
 */
object PushNotificationConnectorDefinition: (Scope, a_2) -> PushNotificationConnectorImpl {
    /**
     * Creates an instance of PushNotificationConnector bean
     *
     * @param scope the dependency injection scope
     * @param it the parameter holder
     * @return a bean instance - [PushNotificationConnectorImpl]
     */
    override fun invoke(scope: Scope, it: a_2): PushNotificationConnectorImpl {
        with(scope) {
            val rClass = PushNotificationConnectorImpl::class
            i().b("!- creating class:" + u8.a_2.a(rClass))
            // Reflection returns only public constructors, in no fixed order. This class must keep
            // exactly one for the choice to be stable. With none, creation stops with an error
            // naming the class.
            val constructor = rClass.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${u8.a_2.a(rClass)}'")

            var value: Any?
            var duration: Double
            var args = arrayOf<Any?>()
            // Timed only when debug logging is enabled
            if (i().g(Level.DEBUG)) {
                // The pair holds the arguments first and the elapsed time second. Both branches
                // make the same call, so the arguments never depend on the log level.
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

            // The cast throws if value is null or of another type.
            return value as PushNotificationConnectorImpl
        }
    }
}
