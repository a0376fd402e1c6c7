package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.presentation.helper.impl.DateHelperImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST", "FunctionName")
object DateHelperDefinition : (Scope, o8.a_2) -> DateHelperImpl {
    /**
     * Builds a new DateHelperImpl on each call through its first public constructor.
     */
    override fun invoke(scope: Scope, parameters: o8.a_2) : DateHelperImpl {
        val clazz = DateHelperImpl::class
        scope.i().b("!- creating class:" + u8.a_2.a(clazz))
        // If several public constructors exist, which one is used is not fixed. If there are none,
        // error() throws.
        val constructor = clazz.java.constructors.firstOrNull() ?: error("No constructor found for class '" + u8.a_2.a(clazz) + "'")
        val args = if (scope.i().g(Level.DEBUG)) {
            val (a, duration) = r8.a_2.b { ArgumentsSupplier(scope, constructor)() }
            scope.i().b("!- got arguments in $duration ms")
            a
        } else {
            ArgumentsSupplier(scope, constructor)()
        }
        val instance = if (scope.i().g(Level.DEBUG)) {
            val (i, duration) = r8.a_2.b { InstanceSupplier(args, constructor)() }
            scope.i().b("!- created instance in $duration ms")
            i
        } else {
            InstanceSupplier(args, constructor)()
        }
        // The constructor is DateHelperImpl's own, so this cast holds.
        return instance as DateHelperImpl
    }
}
