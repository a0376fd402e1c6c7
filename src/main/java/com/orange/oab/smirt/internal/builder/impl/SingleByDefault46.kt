package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.ScriptEventNotifierFactoryImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

object SingleByDefault46 : (Scope, o8.a_2) -> ScriptEventNotifierFactoryImpl {
    // Builds the instance from its first public constructor, timing each step when debug logging is on.
    override fun invoke(scope: Scope, parameters: o8.a_2): ScriptEventNotifierFactoryImpl {
        val kClass = ScriptEventNotifierFactoryImpl::class
        scope.i().b("!- creating class:" + u8.a_2.a(kClass))
        // Public constructors come in no fixed order, so with several the choice is not
        // guaranteed; none throws IllegalStateException.
        val constructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + u8.a_2.a(kClass) + "'")
        // Both branches yield the same arguments; debug only adds a duration log.
        val args: Array<Any?> = if (scope.i().g(Level.DEBUG)) {
            val (result, duration) = r8.a_2.b(SingleByDefault46Args(scope, constructor))
            scope.i().b("!- got arguments in $duration ms")
            result
        } else {
            t8.a_2.b(constructor, scope)
        }
        val instance: Any? = if (scope.i().g(Level.DEBUG)) {
            val (result, duration) = r8.a_2.b(SingleByDefault46Instance(args, constructor))
            scope.i().b("!- created instance in $duration ms")
            result
        } else {
            t8.a_2.a(args, constructor)
        }
        // A null or wrong-typed result throws here.
        return instance as ScriptEventNotifierFactoryImpl
    }
}
