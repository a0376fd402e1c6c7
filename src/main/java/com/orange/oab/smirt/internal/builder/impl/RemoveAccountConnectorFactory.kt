/*
 * Creates a RemoveAccountConnectorImpl reflectively inside a Koin scope, and the object implements
 * the (Scope, ParametersHolder) function type so a definition can use it directly. It selects one
 * constructor, resolves that constructor's parameters from the scope with getArguments, then calls
 * it through createInstance. The class name is logged on each call, while step timings are added
 * only at DEBUG level.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.RemoveAccountConnectorImpl
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration

// Creates the instance reflectively through its first public constructor.
object RemoveAccountConnectorFactory : (Scope, ParametersHolder) -> RemoveAccountConnectorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoveAccountConnectorImpl {

        scope.logger.info("!- creating class:" + RemoveAccountConnectorImpl::class.getFullName())
        val c = RemoveAccountConnectorImpl::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + RemoveAccountConnectorImpl::class.getFullName() + "'")

        // When DEBUG is off, the same call runs without the timing wrapper, so both branches
        // produce the same arguments.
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
        return instance as RemoveAccountConnectorImpl
    }
}
