package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.ModalityConnectorImpl
import instance.createInstance
import instance.resolveArgs
import names.fullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import parameter.ParametersHolder
import timing.measureDuration

// Creates the instance reflectively through its first public constructor.
object ModalityConnectorFactory : (Scope, ParametersHolder) -> ModalityConnectorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): ModalityConnectorImpl {

        scope.logger.info("!- creating class:" + ModalityConnectorImpl::class.fullName)
        // Reflection returns public constructors in no set order, so with more than one, which is
        // used is not fixed. With no public constructor, IllegalStateException is thrown.
        val c = ModalityConnectorImpl::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + ModalityConnectorImpl::class.fullName + "'")

        // Arguments come from the scope before construction. Timing them is skipped unless the
        // logger is at DEBUG.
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
        return instance as ModalityConnectorImpl
    }
}
