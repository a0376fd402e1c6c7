/*
 * Produces a TravelSearchMapper for a Koin scope by reflection: it picks a public constructor,
 * fills its parameters from the scope, then calls it. At DEBUG level the two steps go through
 * TravelSearchMapperResolveArgs and TravelSearchMapperNewInstance so measureDurationForResult can
 * log the time each took; at other levels the steps are called directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.mapper.TravelSearchMapper
import org.koin.ext.getFullName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

// Builds the instance through its first public constructor, timing each step when debug logging is on.
object TravelSearchMapperDefinition : (Scope, ParametersHolder) -> TravelSearchMapper {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): TravelSearchMapper {
        scope.logger.debug("!- creating class:${TravelSearchMapper::class.getFullName()}")
        // When TravelSearchMapper has no public constructor, this throws an IllegalStateException
        // that names the class.
        val ctor =
            checkNotNull(TravelSearchMapper::class.java.constructors.firstOrNull()) { "No constructor found for class '${TravelSearchMapper::class.getFullName()}'" }
        val args: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = measureDurationForResult(TravelSearchMapperResolveArgs(scope, ctor))
            scope.logger.debug("!- got arguments in $duration ms")
            value
        } else {
            getArguments(ctor, scope)
        }

        // Uses the args resolved above; the cast turns the result of either branch into
        // TravelSearchMapper.
        return if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = measureDurationForResult(TravelSearchMapperNewInstance(args, ctor))
            scope.logger.debug("!- created instance in $duration ms")
            value
        } else {
            createInstance(args, ctor)
        } as TravelSearchMapper
    }
}
