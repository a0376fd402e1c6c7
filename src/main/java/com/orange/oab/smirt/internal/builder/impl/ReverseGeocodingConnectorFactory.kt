/*
 * Produces a ReverseGeocodingConnectorImpl from a Koin scope using reflection. The first public
 * constructor is taken, the scope supplies a value for each of its parameters, and the constructor
 * is invoked with that array, in that order. If the logger is at DEBUG, the resolution and the
 * construction are each timed and logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.ReverseGeocodingConnectorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import app.names.getFullName

object ReverseGeocodingConnectorFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val definitionClass = ReverseGeocodingConnectorImpl::class
        scope.logger.debug("!- creating class:${definitionClass.getFullName()}")

        val constructors = definitionClass.java.constructors
        val constructor = constructors.firstOrNull() ?: error("No constructor found for class '${definitionClass.getFullName()}'")
        // The level check decides only whether getArguments is timed; the resolved arguments are
        // the same either way.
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

        // The constructor belongs to this class, so the cast matches the created object.
        return instance as ReverseGeocodingConnectorImpl
    }
}
