/*
 * Builds an AuthConnectorImpl for a Koin scope by reflection, and because the object is a (Scope,
 * ParametersHolder) function, it can be handed to a definition as its factory. It picks a
 * constructor, and getArguments resolves each parameter type from the scope. createInstance then
 * calls that constructor with those arguments. Both steps are timed and logged only when the scope
 * logger is at DEBUG level.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.AuthConnectorImpl
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration

// Creates the instance reflectively through its first public constructor.
object AuthConnectorFactory : (Scope, ParametersHolder) -> AuthConnectorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthConnectorImpl {

        scope.logger.info("!- creating class:" + AuthConnectorImpl::class.getFullName())
        val c = AuthConnectorImpl::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + AuthConnectorImpl::class.getFullName() + "'")

        // measureDuration returns a pair of the result and its elapsed milliseconds, which is
        // destructured here.
        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (resolvedArgs, duration) = measureDuration { getArguments(c, scope) }
            scope.logger.info("!- got arguments in $duration ms")
            resolvedArgs
        } else {
            getArguments(c, scope)
        }

        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (created, durationInstance) = measureDuration { createInstance(args, c) }
            scope.logger.info("!- created instance in $durationInstance ms")
            created
        } else {
            createInstance(args, c)
        }
        return instance as AuthConnectorImpl
    }
}
