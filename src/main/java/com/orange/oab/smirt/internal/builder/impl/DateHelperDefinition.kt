/*
 * Builds a DateHelperImpl by reflection as a Koin definition function. It takes the first public
 * constructor, resolves that constructor's arguments from the scope through ArgumentsSupplier,
 * then calls it through InstanceSupplier. The parameters holder is never read.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.snackbar.AndroidDateFormatter as DateHelperImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

@Suppress("UNCHECKED_CAST", "FunctionName")
object DateHelperDefinition : (Scope, ParametersHolder) -> DateHelperImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder) : DateHelperImpl {
        val clazz = DateHelperImpl::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // Class.constructors lists only public constructors, in no guaranteed order; if there are
        // none, error throws an IllegalStateException that names the class.
        val constructor = clazz.java.constructors.firstOrNull() ?: error("No constructor found for class '" + clazz.getFullName() + "'")
        // At DEBUG level this step is timed with measureDurationForResult and the milliseconds are
        // logged; otherwise it runs untimed.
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
        return instance as DateHelperImpl
    }
}
