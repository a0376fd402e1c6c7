package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.CardTicketConnectorImpl
import o8.a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

/**
 * Definition of CardTicketConnector bean
 *
 */
object CardTicketConnectorDefinition: (Scope, a_2) -> CardTicketConnectorImpl {
    /**
     * Creates an instance of CardTicketConnector bean
     *
     * @param scope the dependency injection scope
     * @param it the parameter holder
     * @return a bean instance - [CardTicketConnectorImpl]
     */
    override fun invoke(scope: Scope, it: a_2): CardTicketConnectorImpl {
        with(scope) {
            val rClass = CardTicketConnectorImpl::class
            i().b("!- creating class:" + u8.a_2.a(rClass))
            // Only public constructors are seen, and their order is not fixed. A second public
            // constructor would make the pick unpredictable. Having none raises an error naming
            // the class.
            val constructor = rClass.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${u8.a_2.a(rClass)}'")

            var value: Any?
            var duration: Double
            var args = arrayOf<Any?>()
            // Timed only when debug logging is enabled
            if (i().g(Level.DEBUG)) {
                // Here the result is a pair of arguments and duration. The non-debug branch must
                // pass the same constructor and scope.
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

            // A null or wrongly typed value makes this cast throw.
            return value as CardTicketConnectorImpl
        }
    }
}
