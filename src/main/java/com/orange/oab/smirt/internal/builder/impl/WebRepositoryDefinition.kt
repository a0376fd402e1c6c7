package com.orange.oab.smirt.internal.builder.impl

import org.koin.core.logger.Level
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST", "FunctionName")
object WebRepositoryDefinition : (Scope, o8.a_2) -> com.orange.oab.smirt.data.repository.impl.WebRepositoryImpl {
    /**
     * Builds a new WebRepositoryImpl on each call through its first public constructor.
     */
    override fun invoke(scope: Scope, parameters: o8.a_2) : com.orange.oab.smirt.data.repository.impl.WebRepositoryImpl {
        val clazz = com.orange.oab.smirt.data.repository.impl.WebRepositoryImpl::class
        scope.i().b("!- creating class:" + u8.a_2.a(clazz))
        // Public constructors only, in no guaranteed order. A class without one fails here with
        // IllegalStateException.
        val constructor = clazz.java.constructors.firstOrNull() ?: error("No constructor found for class '" + u8.a_2.a(clazz) + "'")
        val args = if (scope.i().g(Level.DEBUG)) {
            val (a, duration) = r8.a_2.b { ArgumentsSupplier(scope, constructor)() }
            scope.i().b("!- got arguments in $duration ms")
            a
        } else {
            ArgumentsSupplier(scope, constructor)()
        }
        // As with the arguments, the DEBUG branch only adds a timing log.
        val instance = if (scope.i().g(Level.DEBUG)) {
            val (i, duration) = r8.a_2.b { InstanceSupplier(args, constructor)() }
            scope.i().b("!- created instance in $duration ms")
            i
        } else {
            InstanceSupplier(args, constructor)()
        }
        return instance as com.orange.oab.smirt.data.repository.impl.WebRepositoryImpl
    }
}
