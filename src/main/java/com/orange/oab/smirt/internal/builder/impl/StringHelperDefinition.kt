/*
 * Koin definition that makes a StringHelperImpl. It reflects on the class's first public
 * constructor, gets the arguments from the scope via ArgumentsSupplier and builds the object via
 * InstanceSupplier. Each step is timed when the logger is at DEBUG.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.snackbar.WhitespaceNormalizer as StringHelperImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

@Suppress("UNCHECKED_CAST", "FunctionName")
object StringHelperDefinition : (Scope, ParametersHolder) -> StringHelperImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder) : StringHelperImpl {
        val clazz = StringHelperImpl::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // Fails with an IllegalStateException naming the class if the class has no public
        // constructor.
        val constructor = clazz.java.constructors.firstOrNull() ?: error("No constructor found for class '" + clazz.getFullName() + "'")
        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (a, duration) = measureDurationForResult { ArgumentsSupplier(scope, constructor)() }
            scope.logger.debug("!- got arguments in $duration ms")
            a
        } else {
            ArgumentsSupplier(scope, constructor)()
        }
        // measureDurationForResult returns a pair of the result and the elapsed milliseconds,
        // which is destructured here into i and duration.
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (i, duration) = measureDurationForResult { InstanceSupplier(args, constructor)() }
            scope.logger.debug("!- created instance in $duration ms")
            i
        } else {
            InstanceSupplier(args, constructor)()
        }
        return instance as StringHelperImpl
    }
}
