/*
 * Produces a TimeHelperImpl for Koin. The first public constructor is found by reflection, its
 * arguments are resolved from the scope, and then it is invoked; parameters passed to the
 * definition are ignored.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.snackbar.AndroidDurationFormatter as TimeHelperImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

@Suppress("UNCHECKED_CAST", "FunctionName")
object TimeHelperDefinition : (Scope, ParametersHolder) -> TimeHelperImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder) : TimeHelperImpl {
        val clazz = TimeHelperImpl::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        val constructor = clazz.java.constructors.firstOrNull() ?: error("No constructor found for class '" + clazz.getFullName() + "'")
        // The logger level is checked separately for each step. With DEBUG off, neither step is
        // timed and no duration is logged.
        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (a, duration) = measureDurationForResult { ArgumentsSupplier(scope, constructor)() }
            scope.logger.debug("!- got arguments in $duration ms")
            a
        } else {
            ArgumentsSupplier(scope, constructor)()
        }
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (i, duration) = measureDurationForResult { InstanceSupplier(args, constructor)() }
            scope.logger.debug("!- created instance in $duration ms")
            i
        } else {
            InstanceSupplier(args, constructor)()
        }
        // If the result were of another type, this unchecked cast would raise a
        // ClassCastException.
        return instance as TimeHelperImpl
    }
}
