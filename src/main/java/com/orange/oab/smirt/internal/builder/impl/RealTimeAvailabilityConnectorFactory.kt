package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.RealTimeAvailabilityConnectorImpl
import instance.createInstance
import instance.resolveArgs
import names.fullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import parameter.ParametersHolder
import timing.measureDuration

// Creates the instance reflectively through its first public constructor.
object RealTimeAvailabilityConnectorFactory : (Scope, ParametersHolder) -> RealTimeAvailabilityConnectorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): RealTimeAvailabilityConnectorImpl {

        scope.logger.info("!- creating class:" + RealTimeAvailabilityConnectorImpl::class.fullName)
        // Java lists public constructors in no fixed order, so a class with several may get any of
        // them. A class with no public constructor throws IllegalStateException here.
        val c = RealTimeAvailabilityConnectorImpl::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + RealTimeAvailabilityConnectorImpl::class.fullName + "'")

        // Durations are measured only at DEBUG but logged at info. Either branch resolves the
        // arguments exactly once.
        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (resolvedArgs, duration) = measureDuration { c.resolveArgs(scope) }
            scope.logger.info("!- got arguments in $duration ms")
            resolvedArgs
        } else {
            c.resolveArgs(scope)
        }

        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (created, durationInstance) = measureDuration { createInstance(args, c) }
            scope.logger.info("!- created instance in $durationInstance ms")
            created
        } else {
            createInstance(args, c)
        }
        // Fails with ClassCastException if createInstance yields another type.
        return instance as RealTimeAvailabilityConnectorImpl
    }
}
