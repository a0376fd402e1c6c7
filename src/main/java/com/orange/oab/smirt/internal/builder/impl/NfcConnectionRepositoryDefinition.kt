package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.NfcConnectionRepositoryImpl
import o8.a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

internal object NfcConnectionRepositoryDefinition: (Scope, a_2) -> NfcConnectionRepositoryImpl {
    override fun invoke(scope: Scope, parameters: a_2): NfcConnectionRepositoryImpl {
        scope.i().b("!- creating class:${u8.a_2.a(NfcConnectionRepositoryImpl::class)}")
        // Only public constructors count, and their order is unspecified, so
        // NfcConnectionRepositoryImpl should keep a single one; none throws.
        val constructor =  NfcConnectionRepositoryImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${u8.a_2.a(NfcConnectionRepositoryImpl::class)}'")

        // DEBUG timing wraps the same t8.a_2.b call without changing its result.
        val arguments = if(scope.i().g(Level.DEBUG)) {
            val (result, duration) = r8.a_2.b(ConstructorArgumentsSupplier(scope, constructor))
            scope.i().b("!- got arguments in $duration ms")
            result
        }else{
            t8.a_2.b(constructor, scope)
        }

        // Depends on arguments resolved above, so the order cannot be swapped.
        val constructorInstance = if(scope.i().g(Level.DEBUG)){
            val (result, duration) = r8.a_2.b(ConstructorInstanceSupplier(arguments, constructor))
            scope.i().b("!- created instance in $duration ms")
            result
        }else{
            t8.a_2.a(arguments, constructor)
        }

        return constructorInstance as NfcConnectionRepositoryImpl
    }

}
