/*
 * Reflectively constructs a NotificationActionsImpl for Koin. invoke takes the first public
 * constructor, resolves its arguments from the given scope and then calls the constructor.
 * Resolution has to come before creation, as createInstance needs the argument array. Both steps
 * are timed and logged only when the scope logger is at DEBUG.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.notification.NotificationActionsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import app.names.getFullName

object NotificationActionsFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val definitionClass = NotificationActionsImpl::class
        scope.logger.debug("!- creating class:${definitionClass.getFullName()}")

        val constructors = definitionClass.java.constructors
        // With no public constructor the call fails here with an IllegalStateException naming the
        // class.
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

        // Both branches produce the same object; the DEBUG branch only adds a timed log line.
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            measureDuration {
                createInstance(arguments, constructor)
            }.also {
                scope.logger.debug("!- created instance in ${it.second} ms")
            }.first
        } else {
            createInstance(arguments, constructor)
        }

        return instance as NotificationActionsImpl
    }
}
