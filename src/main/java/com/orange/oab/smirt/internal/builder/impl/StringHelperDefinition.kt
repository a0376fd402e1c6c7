package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.presentation.helper.impl.StringHelperImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST", "FunctionName")
object StringHelperDefinition : (Scope, o8.a_2) -> StringHelperImpl {
    /**
     * Builds a new StringHelperImpl on each call through its first public constructor.
     */
    override fun invoke(scope: Scope, parameters: o8.a_2) : StringHelperImpl {
        val clazz = StringHelperImpl::class
        scope.i().b("!- creating class:" + u8.a_2.a(clazz))
        // Only public constructors count, in no fixed order. If there are none, error() throws.
        val constructor = clazz.java.constructors.firstOrNull() ?: error("No constructor found for class '" + u8.a_2.a(clazz) + "'")
        // Arguments are resolved before the instance is created. DEBUG only adds timing logs.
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
        return instance as StringHelperImpl
    }
}
