package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.mapper.impl.TimeTableMapperImpl
import o8.a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

/**
 * Only public constructors are listed, in unspecified order; with none, error throws
 * IllegalStateException.
 */
internal object TimeTableMapperDefinition: (Scope, a_2) -> TimeTableMapperImpl {
    override fun invoke(scope: Scope, parameters: a_2): TimeTableMapperImpl {
        scope.i().b("!- creating class:${u8.a_2.a(TimeTableMapperImpl::class)}")
        val constructor =  TimeTableMapperImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${u8.a_2.a(TimeTableMapperImpl::class)}'")

        // Both branches resolve through t8.a_2.b(constructor, scope); DEBUG only pairs it with a
        // logged duration.
        val arguments = if(scope.i().g(Level.DEBUG)) {
            val (result, duration) = r8.a_2.b(ConstructorArgumentsSupplier(scope, constructor))
            scope.i().b("!- got arguments in $duration ms")
            result
        }else{
            t8.a_2.b(constructor, scope)
        }

        val constructorInstance = if(scope.i().g(Level.DEBUG)){
            val (result, duration) = r8.a_2.b(ConstructorInstanceSupplier(arguments, constructor))
            scope.i().b("!- created instance in $duration ms")
            result
        }else{
            t8.a_2.a(arguments, constructor)
        }

        // The constructor belongs to TimeTableMapperImpl itself, which the cast expects.
        return constructorInstance as TimeTableMapperImpl
    }

}
