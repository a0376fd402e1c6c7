package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.mapper.impl.SubjectTypeMapperImpl
import o8.a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

internal object SubjectTypeMapperDefinition: (Scope, a_2) -> SubjectTypeMapperImpl {
    override fun invoke(scope: Scope, parameters: a_2): SubjectTypeMapperImpl {
        scope.i().b("!- creating class:${u8.a_2.a(SubjectTypeMapperImpl::class)}")
        // Reflection returns public constructors only, unordered; with several the pick is
        // arbitrary, with none error() throws.
        val constructor =  SubjectTypeMapperImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${u8.a_2.a(SubjectTypeMapperImpl::class)}'")

        val arguments = if(scope.i().g(Level.DEBUG)) {
            val (result, duration) = r8.a_2.b(ConstructorArgumentsSupplier(scope, constructor))
            scope.i().b("!- got arguments in $duration ms")
            result
        }else{
            t8.a_2.b(constructor, scope)
        }

        // Under DEBUG a supplier lets creation time be logged; otherwise t8.a_2.a runs directly.
        val constructorInstance = if(scope.i().g(Level.DEBUG)){
            val (result, duration) = r8.a_2.b(ConstructorInstanceSupplier(arguments, constructor))
            scope.i().b("!- created instance in $duration ms")
            result
        }else{
            t8.a_2.a(arguments, constructor)
        }

        // Casts to the class whose constructor was used.
        return constructorInstance as SubjectTypeMapperImpl
    }

}
