/*
 * Creates an AutoCompleteConnectorImpl for a Koin scope by reflection. invoke picks a constructor,
 * asks the scope for each of its arguments, then calls the constructor with them. Argument
 * resolution must come first because createInstance takes its result. When the logger is at DEBUG,
 * both steps are timed and their durations logged; at any other level the same two calls run
 * untimed.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.AutoCompleteConnectorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import app.names.getFullName

object AutoCompleteConnectorFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val definitionClass = AutoCompleteConnectorImpl::class
        scope.logger.debug("!- creating class:${definitionClass.getFullName()}")

        val constructors = definitionClass.java.constructors
        // Only public constructors appear here. If there are none, error throws
        // IllegalStateException with the class name; if there are several, the first one is used.
        val constructor = constructors.firstOrNull() ?: error("No constructor found for class '${definitionClass.getFullName()}'")
        val arguments = if (scope.logger.isAt(Level.DEBUG)) {
            val (createdParameters, timeCreateParameters) = measureDuration {
                getArguments(constructor, scope)
            }
            scope.logger.debug("!- got arguments in $timeCreateParameters ms")
            createdParameters
        } else {
            getArguments(constructor, scope)
        }

        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            measureDuration {
                createInstance(arguments, constructor)
            }.also {
                scope.logger.debug("!- created instance in ${it.second} ms")
            }.first
        } else {
            createInstance(arguments, constructor)
        }

        return instance as AutoCompleteConnectorImpl
    }
}
