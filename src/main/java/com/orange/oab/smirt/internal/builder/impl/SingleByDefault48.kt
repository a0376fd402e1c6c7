package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.CardRepositoryImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

object SingleByDefault48 : (Scope, o8.a_2) -> CardRepositoryImpl {
    // Builds the instance from its first public constructor, timing each step when debug logging is on.
    override fun invoke(scope: Scope, parameters: o8.a_2): CardRepositoryImpl {
        val kClass = CardRepositoryImpl::class
        scope.i().b("!- creating class:" + u8.a_2.a(kClass))
        // Public constructors come in no fixed order, so with several the choice is not
        // guaranteed; none throws IllegalStateException.
        val constructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + u8.a_2.a(kClass) + "'")
        // Debug and non-debug paths resolve identical arguments; debug adds a timing log.
        val args: Array<Any?> = if (scope.i().g(Level.DEBUG)) {
            val (result, duration) = r8.a_2.b(SingleByDefault48Args(scope, constructor))
            scope.i().b("!- got arguments in $duration ms")
            result
        } else {
            t8.a_2.b(constructor, scope)
        }
        val instance: Any? = if (scope.i().g(Level.DEBUG)) {
            val (result, duration) = r8.a_2.b(SingleByDefault48Instance(args, constructor))
            scope.i().b("!- created instance in $duration ms")
            result
        } else {
            t8.a_2.a(args, constructor)
        }
        // A null or wrong-typed result throws at this cast.
        return instance as CardRepositoryImpl
    }
}
