/*
 * Makes an AuthPreferences, imported as TokenRepositoryImpl, through reflection on its first
 * public constructor. Each constructor parameter is resolved from the scope first, and the
 * constructor is called afterwards. When debug logging is enabled, SingleByDefault49Args and
 * SingleByDefault49Instance carry those two calls into measureDurationForResult, and each duration
 * is logged in milliseconds.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.AuthPreferences as TokenRepositoryImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

object SingleByDefault49 : (Scope, ParametersHolder) -> TokenRepositoryImpl {
    // Builds the instance from its first public constructor, timing each step when debug logging is on.
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenRepositoryImpl {
        val kClass = TokenRepositoryImpl::class
        scope.logger.debug("!- creating class:" + kClass.getFullName())
        // Public constructors only, in no guaranteed order; none at all ends in
        // IllegalStateException from error().
        val constructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + kClass.getFullName() + "'")
        // The DEBUG branch produces the same arguments as the plain getArguments call and adds
        // only timing.
        val args: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(SingleByDefault49Args(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        } else {
            getArguments(constructor, scope)
        }
        val instance: Any? = if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(SingleByDefault49Instance(args, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        } else {
            createInstance(args, constructor)
        }
        return instance as TokenRepositoryImpl
    }
}
