/*
 * Resolves TimeTableMapperImpl, an alias of TimeTableMapper, for Koin by reflection rather than by
 * a direct constructor call. The object acts as a function from a Scope and a_2 to the instance:
 * it takes the first public constructor, fills its parameters from the scope, and then invokes it.
 * When debug logging is enabled, each phase is wrapped in a supplier and measured, and the elapsed
 * milliseconds are logged after it finishes.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.mapper.TimeTableMapper as TimeTableMapperImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

internal object TimeTableMapperDefinition: (Scope, a_2) -> TimeTableMapperImpl {
    override fun invoke(scope: Scope, parameters: a_2): TimeTableMapperImpl {
        scope.logger.debug("!- creating class:${TimeTableMapperImpl::class.getFullName()}")
        val constructor =  TimeTableMapperImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${TimeTableMapperImpl::class.getFullName()}'")

        // Both branches resolve through getArguments(constructor, scope); DEBUG only pairs it with a
        // logged duration.
        val arguments = if(scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(ConstructorArgumentsSupplier(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        }else{
            getArguments(constructor, scope)
        }

        val constructorInstance = if(scope.logger.isAt(Level.DEBUG)){
            // The arguments array resolved above is handed to the supplier unchanged, so creation
            // sees the same values in both branches.
            val (result, duration) = measureDurationForResult(ConstructorInstanceSupplier(arguments, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        }else{
            createInstance(arguments, constructor)
        }

        return constructorInstance as TimeTableMapperImpl
    }

}
