/*
 * Produces a SpeedModalityMapper for a Koin scope by reflection: it picks a public constructor,
 * resolves its arguments from the scope, then invokes it. At DEBUG level each step runs through
 * SpeedModalityMapperResolveArgs or SpeedModalityMapperNewInstance so that
 * measureDurationForResult can log how long it took; otherwise the same calls run directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.mapper.SpeedModalityMapper
import org.koin.ext.getFullName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

// Builds the instance through its first public constructor, timing each step when debug logging is on.
object SpeedModalityMapperDefinition : (Scope, ParametersHolder) -> SpeedModalityMapper {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SpeedModalityMapper {
        scope.logger.debug("!- creating class:${SpeedModalityMapper::class.getFullName()}")
        // A class with no public constructor fails here with an IllegalStateException that names
        // the class.
        val ctor =
            checkNotNull(SpeedModalityMapper::class.java.constructors.firstOrNull()) { "No constructor found for class '${SpeedModalityMapper::class.getFullName()}'" }
        val args: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = measureDurationForResult(SpeedModalityMapperResolveArgs(scope, ctor))
            scope.logger.debug("!- got arguments in $duration ms")
            value
        } else {
            getArguments(ctor, scope)
        }

        // Arguments are resolved before this step because both branches pass args to the
        // constructor; the cast covers whichever branch ran.
        return if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = measureDurationForResult(SpeedModalityMapperNewInstance(args, ctor))
            scope.logger.debug("!- created instance in $duration ms")
            value
        } else {
            createInstance(args, ctor)
        } as SpeedModalityMapper
    }
}
