package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.mapper.impl.RealTimeAvailabilityMapperImpl
import o8.a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

internal object RealTimeAvailabilityMapperDefinition: (Scope, a_2) -> RealTimeAvailabilityMapperImpl {
    override fun invoke(scope: Scope, parameters: a_2): RealTimeAvailabilityMapperImpl {
        scope.i().b("!- creating class:${u8.a_2.a(RealTimeAvailabilityMapperImpl::class)}")
        // Class.constructors lists only public constructors, in no set order, so with several the
        // pick is arbitrary; none raises IllegalStateException.
        val constructor =  RealTimeAvailabilityMapperImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${u8.a_2.a(RealTimeAvailabilityMapperImpl::class)}'")

        // Arguments come first because the instance step consumes them.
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

        // The constructor comes from RealTimeAvailabilityMapperImpl itself, matching this cast.
        return constructorInstance as RealTimeAvailabilityMapperImpl
    }

}
