/*
 * Builds a DisruptionConnectorImpl through reflection, in the shape of a Koin factory function
 * over a scope and a parameter holder. It takes the first public constructor of the class, asks
 * the scope for that constructor's arguments, and then invokes it with them. Both the argument
 * step and the creation step can be timed in milliseconds for the log.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.DisruptionConnectorImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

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
            logger.debug("!- creating class:" + rClass.getFullName())
            // If the class has no public constructor, error throws an IllegalStateException that
            // names the class.
            val constructor = rClass.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${rClass.getFullName()}'")

            var value: Any?
            var duration: Double
            // The empty array only satisfies initialisation; either branch below overwrites it.
            var args = arrayOf<Any>()
            // Timed only when debug logging is enabled
            if (logger.isAt(Level.DEBUG)) {
                // The pair's first element is the arguments and its second is the duration in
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
                // Only the constructor call sits inside the timed block, so the logged figure
                // leaves out argument lookup.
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

            // The cast restores the concrete type from the untyped value.
            return value as DisruptionConnectorImpl
        }
    }
}
