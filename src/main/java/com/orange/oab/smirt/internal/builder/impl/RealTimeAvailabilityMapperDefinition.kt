/*
 * Supplies RealTimeAvailabilityMapperImpl, an alias of RealTimeAvailabilityMapper, as a Koin
 * definition invoked with a scope and a_2 parameters. It picks the first public constructor
 * through Java reflection, resolves each constructor argument from the scope, and then
 * instantiates the class. Each step either runs directly or, when DEBUG logging is on, passes
 * through ConstructorArgumentsSupplier or ConstructorInstanceSupplier so its elapsed milliseconds
 * can be logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.mapper.RealTimeAvailabilityMapper as RealTimeAvailabilityMapperImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

internal object RealTimeAvailabilityMapperDefinition: (Scope, a_2) -> RealTimeAvailabilityMapperImpl {
    override fun invoke(scope: Scope, parameters: a_2): RealTimeAvailabilityMapperImpl {
        scope.logger.debug("!- creating class:${RealTimeAvailabilityMapperImpl::class.getFullName()}")
        val constructor =  RealTimeAvailabilityMapperImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${RealTimeAvailabilityMapperImpl::class.getFullName()}'")

        val arguments = if(scope.logger.isAt(Level.DEBUG)) {
            // measureDurationForResult returns the supplier's value paired with its duration; the
            // pair is destructured here so only the array flows on.
            val (result, duration) = measureDurationForResult(ConstructorArgumentsSupplier(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        }else{
            getArguments(constructor, scope)
        }

        val constructorInstance = if(scope.logger.isAt(Level.DEBUG)){
            val (result, duration) = measureDurationForResult(ConstructorInstanceSupplier(arguments, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        }else{
            createInstance(arguments, constructor)
        }

        return constructorInstance as RealTimeAvailabilityMapperImpl
    }

}
