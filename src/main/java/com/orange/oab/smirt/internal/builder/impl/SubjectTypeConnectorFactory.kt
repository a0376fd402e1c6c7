/*
 * Instantiates SubjectTypeConnectorImpl for a Koin scope through reflection, and it can serve as a
 * definition factory because the object is a (Scope, ParametersHolder) function. Control goes from
 * constructor lookup to argument resolution against the scope, then to the constructor call, and
 * the result is cast back to the concrete type. When the scope logger is at DEBUG, the resolution
 * and creation steps are each measured and their durations logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.SubjectTypeConnectorImpl
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration

// Creates the instance reflectively through its first public constructor.
object SubjectTypeConnectorFactory : (Scope, ParametersHolder) -> SubjectTypeConnectorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): SubjectTypeConnectorImpl {

        scope.logger.info("!- creating class:" + SubjectTypeConnectorImpl::class.getFullName())
        // If the class has no public constructor, firstOrNull returns null and this lookup throws
        // IllegalStateException.
        val c = SubjectTypeConnectorImpl::class.java.constructors.firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '" + SubjectTypeConnectorImpl::class.getFullName() + "'")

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
        return instance as SubjectTypeConnectorImpl
    }
}
