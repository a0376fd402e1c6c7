/*
 * Builds a Gson instance by reflection for Koin. It takes the first public constructor, resolves
 * that constructor's parameters from the calling scope, and then passes the resulting array to
 * createInstance. When the scope logger is at DEBUG, both steps go through GsonArguments and
 * GsonInstance so that measureDurationForResult can report each one's time. Otherwise the same two
 * library calls run directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.google.gson.Gson
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

internal object GsonDefinition : (Scope, ParametersHolder) -> Gson {
    // Builds the instance through its first public constructor, timing each step when debug logging is on
    override fun invoke(p1: Scope, p2: ParametersHolder): Gson {
        val clazz = Gson::class
        p1.logger.debug("!- creating class:" + clazz.getFullName())
        // If Gson exposes no public constructor, this stops with IllegalStateException before
        // anything is resolved.
        val constructor = clazz.java.constructors.firstOrNull() ?: throw IllegalStateException("No constructor found for class '" + clazz.getFullName() + "'")
        val arguments = if (p1.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(GsonArguments(p1, constructor))
            p1.logger.debug("!- got arguments in $duration ms")
            result
        } else {
            getArguments(constructor, p1)
        }
        return if (p1.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(GsonInstance(arguments, constructor))
            p1.logger.debug("!- created instance in $duration ms")
            // The measured result is typed Any and must be cast back to Gson.
            result as Gson
        } else {
            createInstance(arguments, constructor) as Gson
        }
    }
}
