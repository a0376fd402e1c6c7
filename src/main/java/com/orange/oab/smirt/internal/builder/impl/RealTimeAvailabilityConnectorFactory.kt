/*
 * Constructs a RealTimeAvailabilityConnectorImpl for a Koin scope by reflection, and as a (Scope,
 * ParametersHolder) function it can act as a definition's factory. Arguments for the selected
 * constructor are resolved from the scope first and then passed to that constructor to create the
 * object. At DEBUG level each of the two steps is also timed and reported.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.RealTimeAvailabilityConnectorImpl
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration

// Creates the instance reflectively through its first public constructor.
object RealTimeAvailabilityConnectorFactory : (Scope, ParametersHolder) -> RealTimeAvailabilityConnectorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): RealTimeAvailabilityConnectorImpl {

        scope.logger.info("!- creating class:" + RealTimeAvailabilityConnectorImpl::class.getFullName())
        val c = RealTimeAvailabilityConnectorImpl::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + RealTimeAvailabilityConnectorImpl::class.getFullName() + "'")

        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (resolvedArgs, duration) = measureDuration { getArguments(c, scope) }
            scope.logger.info("!- got arguments in $duration ms")
            resolvedArgs
        } else {
            getArguments(c, scope)
        }

        // createInstance returns an untyped object, so the result is cast to the concrete
        // connector type when it is returned.
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (created, durationInstance) = measureDuration { createInstance(args, c) }
            scope.logger.info("!- created instance in $durationInstance ms")
            created
        } else {
            createInstance(args, c)
        }
        return instance as RealTimeAvailabilityConnectorImpl
    }
}
