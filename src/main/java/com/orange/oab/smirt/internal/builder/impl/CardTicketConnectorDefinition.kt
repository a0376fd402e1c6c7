/*
 * Creates a CardTicketConnectorImpl by reflection, for use as a Koin factory taking a scope and a
 * parameter holder. It picks the class's first public constructor, gets the argument array for it
 * from the scope, then calls that constructor with those arguments. Each of the two steps may be
 * timed and logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.CardTicketConnectorImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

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
            logger.debug("!- creating class:" + rClass.getFullName())
            // Java reflection lists only public constructors, so a class with none stops here with
            // an IllegalStateException naming the class.
            val constructor = rClass.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${rClass.getFullName()}'")

            var value: Any?
            var duration: Double
            // Starts empty so the variable is initialised; one of the two branches below always
            // replaces it before use.
            var args = arrayOf<Any>()
            // Timed only when debug logging is enabled
            if (logger.isAt(Level.DEBUG)) {
                // The timing result is a pair: the argument array first, then the elapsed
                // milliseconds.
                measureDurationForResult { getArguments(constructor, scope) }.also { result ->
                    args = result.first
                    duration = result.second
                    logger.debug("!- got arguments in $duration ms")
                }
            } else {
                getArguments(constructor, scope).also { result ->
                    args = result
                }
            }

            if (logger.isAt(Level.DEBUG)) {
                measureDurationForResult { createInstance(args, constructor) }.also { result ->
                    value = result.first
                    duration = result.second
                    logger.debug("!- created instance in $duration ms")
                }
            } else {
                createInstance(args, constructor).also { result ->
                    value = result
                }
            }

            // The instance is held as Any?, so it is cast back to the bean type before return.
            return value as CardTicketConnectorImpl
        }
    }
}
