/*
 * Builds a NotificationDelegate, imported under the alias NotificationHelper, by reflection for
 * Koin. The first public constructor of the class is chosen, and its parameters are resolved from
 * the calling scope. That argument array then feeds createInstance, so the two steps must run in
 * this order. When the scope logger is at DEBUG, each step is wrapped in
 * NotificationDelegateArguments or NotificationDelegateInstance and timed with
 * measureDurationForResult. Otherwise the same calls run directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.notification.NotificationDelegate as NotificationHelper
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

internal object NotificationDelegateDefinition : (Scope, ParametersHolder) -> NotificationHelper {
    // Builds the instance through its first public constructor, timing each step when debug logging is on
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationHelper {
        val clazz = NotificationHelper::class
        p1.logger.debug("!- creating class:" + clazz.getFullName())
        // If the class has no public constructor, this throws IllegalStateException before any
        // dependency lookup.
        val constructor = clazz.java.constructors.firstOrNull() ?: throw IllegalStateException("No constructor found for class '" + clazz.getFullName() + "'")
        val arguments = if (p1.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(NotificationDelegateArguments(p1, constructor))
            p1.logger.debug("!- got arguments in $duration ms")
            result
        } else {
            getArguments(constructor, p1)
        }
        return if (p1.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(NotificationDelegateInstance(arguments, constructor))
            p1.logger.debug("!- created instance in $duration ms")
            // The timed wrapper returns Any, so the cast gives back the alias type.
            result as NotificationHelper
        } else {
            createInstance(arguments, constructor) as NotificationHelper
        }
    }
}
