package com.orange.oab.smirt.internal.builder.impl

import definition.DefinitionFunction
import app.mapper.UserMapperImpl
import app.names.fullName
import parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import time.DurationTimer
import instance.ConstructorInvoker

// Builds the instance through its first public constructor, timing each step when debug logging is on.
object UserMapperImplDefinition : DefinitionFunction<UserMapperImpl> {
    override fun createInstance(
        scope: Scope,
        params: ParametersHolder
    ): UserMapperImpl {
        scope.logger.debug("!- creating class:${UserMapperImpl::class.fullName}")
        // getConstructors returns only public constructors, in no fixed order, so with several the
        // choice may vary. With none, checkNotNull throws IllegalStateException.
        val ctor =
            checkNotNull(UserMapperImpl::class.java.constructors.firstOrNull()) { "No constructor found for class '${UserMapperImpl::class.fullName}'" }
        // Timing wrappers are built only when debug output will show the duration.
        val args: Array<Any?> = if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = DurationTimer.measureDuration(UserMapperImplResolveArgs(scope, ctor))
            scope.logger.debug("!- got arguments in $duration ms")
            value
        } else {
            ConstructorInvoker.resolveArgs(ctor, scope)
        }

        // The result is cast to UserMapperImpl, so a null result fails here.
        return if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = DurationTimer.measureDuration(UserMapperImplNewInstance(args, ctor))
            scope.logger.debug("!- created instance in $duration ms")
            value
        } else {
            ConstructorInvoker.newInstance(args, ctor)
        } as UserMapperImpl
    }
}
