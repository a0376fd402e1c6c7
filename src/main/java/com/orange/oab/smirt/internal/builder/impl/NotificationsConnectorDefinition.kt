/*
 * Creates a NotificationsConnectorImpl reflectively, shaped as a Koin factory over a scope and a
 * parameter holder. It chooses the first public constructor of the class, gets the matching
 * argument array from the scope, and passes that array to the constructor. When the debug path is
 * taken, the time of each step is logged in milliseconds.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.NotificationsConnectorImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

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
            logger.debug("!- creating class:" + rClass.getFullName())
            // With no public constructor on the class, error throws an IllegalStateException that
            // names it.
            val constructor = rClass.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${rClass.getFullName()}'")

            var value: Any?
            var duration: Double
            // The empty array is only an initial value; one branch below always assigns the real
            // arguments.
            var args = arrayOf<Any>()
            // Timed only when debug logging is enabled
            if (logger.isAt(Level.DEBUG)) {
                // First element of the result is the arguments, second is the elapsed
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
                // The timed block wraps only construction, so argument lookup is not counted in
                // this figure.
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

            // Casts the untyped result back to the concrete bean type.
            return value as NotificationsConnectorImpl
        }
    }
}
