/*
 * Produces a ModalityConnectorImpl from a Koin scope through reflection, and because the object is
 * internal it is visible only inside its own module. Resolution runs in two ordered steps:
 * getArguments fills the chosen constructor's parameters from scope definitions, and
 * createInstance invokes the constructor with that array. The duration of each step is measured
 * and logged only when the logger is at DEBUG.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.ModalityConnectorImpl
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration

// Creates the instance reflectively through its first public constructor.
internal object ModalityConnectorFactory : (Scope, ParametersHolder) -> ModalityConnectorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): ModalityConnectorImpl {

        scope.logger.info("!- creating class:" + ModalityConnectorImpl::class.getFullName())
        // Java's constructors array holds public constructors only, so a class without one throws
        // IllegalStateException here before anything is resolved.
        val c = ModalityConnectorImpl::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + ModalityConnectorImpl::class.getFullName() + "'")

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
        return instance as ModalityConnectorImpl
    }
}
