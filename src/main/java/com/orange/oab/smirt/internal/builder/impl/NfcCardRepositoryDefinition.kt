package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.NfcCardRepositoryImpl
import o8.a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

internal object NfcCardRepositoryDefinition: (Scope, a_2) -> NfcCardRepositoryImpl {
    override fun invoke(scope: Scope, parameters: a_2): NfcCardRepositoryImpl {
        scope.i().b("!- creating class:${u8.a_2.a(NfcCardRepositoryImpl::class)}")
        // Picks the first public constructor, whose order is not guaranteed; with none, error()
        // throws IllegalStateException.
        val constructor =  NfcCardRepositoryImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${u8.a_2.a(NfcCardRepositoryImpl::class)}'")

        // Arguments are resolved before construction; DEBUG only adds a duration log.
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

        // Cast matches the class whose constructor built the instance.
        return constructorInstance as NfcCardRepositoryImpl
    }

}
