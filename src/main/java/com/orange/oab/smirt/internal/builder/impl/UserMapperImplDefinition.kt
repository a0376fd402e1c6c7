/*
 * Produces a UserMapperImpl for a Koin scope by reflection: it picks a public constructor,
 * resolves its parameters from the scope, then invokes it. At DEBUG level
 * UserMapperImplResolveArgs and UserMapperImplNewInstance wrap these steps so
 * measureDurationForResult can log each duration; below DEBUG the same calls run without timing.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.mapper.UserMapperImpl
import org.koin.ext.getFullName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

// Builds the instance through its first public constructor, timing each step when debug logging is on.
object UserMapperImplDefinition : (Scope, ParametersHolder) -> UserMapperImpl {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): UserMapperImpl {
        scope.logger.debug("!- creating class:${UserMapperImpl::class.getFullName()}")
        // A UserMapperImpl with no public constructor stops here with an IllegalStateException
        // naming the class.
        val ctor =
            checkNotNull(UserMapperImpl::class.java.constructors.firstOrNull()) { "No constructor found for class '${UserMapperImpl::class.getFullName()}'" }
        val args: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = measureDurationForResult(UserMapperImplResolveArgs(scope, ctor))
            scope.logger.debug("!- got arguments in $duration ms")
            value
        } else {
            getArguments(ctor, scope)
        }

        // The constructor call needs the args from the previous step; the cast applies to the
        // result of either branch.
        return if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = measureDurationForResult(UserMapperImplNewInstance(args, ctor))
            scope.logger.debug("!- created instance in $duration ms")
            value
        } else {
            createInstance(args, ctor)
        } as UserMapperImpl
    }
}
