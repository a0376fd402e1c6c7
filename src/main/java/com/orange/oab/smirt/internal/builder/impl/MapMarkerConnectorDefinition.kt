/*
 * Creates a MapMarkerConnectorImpl for a Koin scope by reflection. It picks the first public
 * constructor, has ArgumentsSupplier resolve the arguments from the scope, then has
 * InstanceSupplier invoke the constructor. The ParametersHolder argument goes unused.
 */
package com.orange.oab.smirt.internal.builder.impl

import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

@Suppress("UNCHECKED_CAST", "FunctionName")
object MapMarkerConnectorDefinition : (Scope, ParametersHolder) -> com.orange.oab.smirt.data.ws.impl.MapMarkerConnectorImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder) : com.orange.oab.smirt.data.ws.impl.MapMarkerConnectorImpl {
        val clazz = com.orange.oab.smirt.data.ws.impl.MapMarkerConnectorImpl::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        val constructor = clazz.java.constructors.firstOrNull() ?: error("No constructor found for class '" + clazz.getFullName() + "'")
        // Arguments must be resolved before the instance step, because InstanceSupplier is handed
        // the finished array. The DEBUG check only adds timing and a log line.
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
        // The cast holds because the constructor was taken from this same class.
        return instance as com.orange.oab.smirt.data.ws.impl.MapMarkerConnectorImpl
    }
}
