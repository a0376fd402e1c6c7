package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.UserRepositoryImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

object SingleByDefault47 : (Scope, o8.a_2) -> UserRepositoryImpl {
    // Builds the instance from its first public constructor, timing each step when debug logging is on.
    override fun invoke(scope: Scope, parameters: o8.a_2): UserRepositoryImpl {
        val kClass = UserRepositoryImpl::class
        scope.i().b("!- creating class:" + u8.a_2.a(kClass))
        // The JVM returns public constructors unordered, so a class with several may be built from
        // either; none throws IllegalStateException.
        val constructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + u8.a_2.a(kClass) + "'")
        // Arguments are resolved first because the creation step consumes them.
        val args: Array<Any?> = if (scope.i().g(Level.DEBUG)) {
            val (result, duration) = r8.a_2.b(SingleByDefault47Args(scope, constructor))
            scope.i().b("!- got arguments in $duration ms")
            result
        } else {
            t8.a_2.b(constructor, scope)
        }
        val instance: Any? = if (scope.i().g(Level.DEBUG)) {
            val (result, duration) = r8.a_2.b(SingleByDefault47Instance(args, constructor))
            scope.i().b("!- created instance in $duration ms")
            result
        } else {
            t8.a_2.a(args, constructor)
        }
        // A null or wrong-typed result throws here.
        return instance as UserRepositoryImpl
    }
}
