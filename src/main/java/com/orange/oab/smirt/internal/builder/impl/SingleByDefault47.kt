/*
 * Builds a UserInformationStore, imported as UserRepositoryImpl, by reflection. It finds the first
 * public constructor, getArguments resolves each parameter from the scope, and createInstance
 * calls the constructor with the resolved values. Under DEBUG logging, SingleByDefault47Args and
 * SingleByDefault47Instance wrap these two steps so that measureDurationForResult can time each
 * one for the log.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.UserInformationStore as UserRepositoryImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

object SingleByDefault47 : (Scope, ParametersHolder) -> UserRepositoryImpl {
    // Builds the instance from its first public constructor, timing each step when debug logging is on.
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepositoryImpl {
        val kClass = UserRepositoryImpl::class
        scope.logger.debug("!- creating class:" + kClass.getFullName())
        // Only public constructors are listed and their order is not fixed; a class with none
        // fails with IllegalStateException.
        val constructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + kClass.getFullName() + "'")
        val args: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(SingleByDefault47Args(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        } else {
            getArguments(constructor, scope)
        }
        val instance: Any? = if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(SingleByDefault47Instance(args, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        } else {
            createInstance(args, constructor)
        }
        // The value comes from this class's own constructor, so the cast matches.
        return instance as UserRepositoryImpl
    }
}
