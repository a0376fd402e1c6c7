/*
 * Produces a CardPrefsRepository, imported as CardRepositoryImpl, by calling its first public
 * constructor reflectively. Arguments are resolved from the scope before the constructor is
 * invoked, so that order is required. At DEBUG level, SingleByDefault48Args and
 * SingleByDefault48Instance turn the two steps into functions that measureDurationForResult times
 * and logs. At any other level, getArguments and createInstance are called directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.CardPrefsRepository as CardRepositoryImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

object SingleByDefault48 : (Scope, ParametersHolder) -> CardRepositoryImpl {
    // Builds the instance from its first public constructor, timing each step when debug logging is on.
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardRepositoryImpl {
        val kClass = CardRepositoryImpl::class
        scope.logger.debug("!- creating class:" + kClass.getFullName())
        // With several public constructors, whichever the JVM lists first is used; with none,
        // error() throws IllegalStateException.
        val constructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + kClass.getFullName() + "'")
        // Either branch yields the same array; the DEBUG branch only adds a logged duration.
        val args: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(SingleByDefault48Args(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        } else {
            getArguments(constructor, scope)
        }
        val instance: Any? = if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(SingleByDefault48Instance(args, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        } else {
            createInstance(args, constructor)
        }
        return instance as CardRepositoryImpl
    }
}
