package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.RemoveAccountConnectorImpl
import instance.createInstance
import instance.resolveArgs
import names.fullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import parameter.ParametersHolder
import timing.measureDuration

// Creates the instance reflectively through its first public constructor.
object RemoveAccountConnectorFactory : (Scope, ParametersHolder) -> RemoveAccountConnectorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoveAccountConnectorImpl {

        scope.logger.info("!- creating class:" + RemoveAccountConnectorImpl::class.fullName)
        // Java's public-constructor list has no defined order, so adding a second public
        // constructor can change which one is used. With none, IllegalStateException is thrown.
        val c = RemoveAccountConnectorImpl::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + RemoveAccountConnectorImpl::class.fullName + "'")

        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (resolvedArgs, duration) = measureDuration { c.resolveArgs(scope) }
            scope.logger.info("!- got arguments in $duration ms")
            resolvedArgs
        } else {
            c.resolveArgs(scope)
        }

        // Uses the arguments from the previous step. Timing is recorded only when the logger is at
        // DEBUG.
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (created, durationInstance) = measureDuration { createInstance(args, c) }
            scope.logger.info("!- created instance in $durationInstance ms")
            created
        } else {
            createInstance(args, c)
        }
        return instance as RemoveAccountConnectorImpl
    }
}
