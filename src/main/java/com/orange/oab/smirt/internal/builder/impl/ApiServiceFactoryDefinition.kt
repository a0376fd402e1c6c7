/*
 * Builds an ApiServiceFactory, imported here under the alias ApiClient, by reflection for Koin.
 * Its parameters are resolved from the calling scope with getArguments, and that array is then
 * passed to createInstance. Resolution must come first because construction uses its result. At
 * DEBUG level the two steps run through ApiServiceFactoryArguments and ApiServiceFactoryInstance
 * so that measureDurationForResult can time them.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.api.ApiServiceFactory as ApiClient
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

internal object ApiServiceFactoryDefinition : (Scope, ParametersHolder) -> ApiClient {
    // Builds the instance through its first public constructor, timing each step when debug logging is on
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiClient {
        val clazz = ApiClient::class
        p1.logger.debug("!- creating class:" + clazz.getFullName())
        // If the class has no public constructor, this throws IllegalStateException before any
        // dependency is resolved.
        val constructor = clazz.java.constructors.firstOrNull() ?: throw IllegalStateException("No constructor found for class '" + clazz.getFullName() + "'")
        val arguments = if (p1.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(ApiServiceFactoryArguments(p1, constructor))
            p1.logger.debug("!- got arguments in $duration ms")
            result
        } else {
            getArguments(constructor, p1)
        }
        return if (p1.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(ApiServiceFactoryInstance(arguments, constructor))
            p1.logger.debug("!- created instance in $duration ms")
            // The timed wrapper returns Any, so this cast restores the declared type.
            result as ApiClient
        } else {
            createInstance(arguments, constructor) as ApiClient
        }
    }
}
