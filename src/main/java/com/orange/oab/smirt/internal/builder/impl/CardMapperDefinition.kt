package com.orange.oab.smirt.internal.builder.impl

import builder.ConstructorInvoker
import com.orange.oab.smirt.data.ws.mapper.impl.CardMapperImpl
import app.names.FullNameCache
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import parameters.ParametersHolder
import timing.DurationTimer

/**
 * Builds the instance by reflection: arguments are resolved from the scope, then passed to the
 * first public constructor.
 */
object CardMapperDefinition : (Scope, ParametersHolder) -> CardMapperImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardMapperImpl {
        val kClass = CardMapperImpl::class
        scope.i().debug("!- creating class:${FullNameCache.fullName(kClass)}")
        // Class.constructors lists only public constructors, in no fixed order, so the class
        // should have exactly one. Having none fails below.
        val javaClass = kClass.java

        // Resolve constructor
        val constructor = javaClass.constructors.firstOrNull()
            ?: error("No constructor found for class '${FullNameCache.fullName(kClass)}'")

        // Resolve arguments and create the instance, timing each step when debug logging is on
        val args: Array<Any?> = if (scope.i().isAt(Level.DEBUG)) {
            val (result, duration) = DurationTimer.measure(ResolveArgs(scope, constructor))
            scope.i().debug("!- got arguments in $duration ms")
            result
        } else ConstructorInvoker.resolveArgs(constructor, scope)
        // Creation is timed apart from resolution. A null or mistyped result fails the cast.
        return if (scope.i().isAt(Level.DEBUG)) {
            val (result, duration) = DurationTimer.measure(CreateInstance(args, constructor))
            scope.i().debug("!- created instance in $duration ms")
            result
        } else {
            ConstructorInvoker.createInstance(args, constructor)
        } as CardMapperImpl
    }
}
