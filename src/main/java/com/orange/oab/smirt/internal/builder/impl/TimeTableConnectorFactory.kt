/*
 * Instantiates TimeTableConnectorImpl for Koin by reflection: a constructor is looked up, its
 * arguments are fetched from the scope, and it is called with them. createInstance depends on
 * those arguments, so the order is fixed. Under a DEBUG logger both steps are measured in
 * milliseconds and logged; otherwise they run without timing.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.TimeTableConnectorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import app.names.getFullName

object TimeTableConnectorFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val definitionClass = TimeTableConnectorImpl::class
        scope.logger.debug("!- creating class:${definitionClass.getFullName()}")

        val constructors = definitionClass.java.constructors
        // Picks the first public constructor; for a class with none, error throws
        // IllegalStateException here.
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
                // it.second is the measured duration; the following .first returns the created
                // instance as the result.
                scope.logger.debug("!- created instance in ${it.second} ms")
            }.first
        } else {
            createInstance(arguments, constructor)
        }

        return instance as TimeTableConnectorImpl
    }
}
