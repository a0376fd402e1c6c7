/*
 * Builds an AuthenticationMapperImpl by reflection for a Koin scope. It takes the first public
 * constructor, resolves each of its parameters from the scope through getArguments, and has
 * createInstance invoke the constructor with those values. At debug level, ResolveArgs and
 * CreateInstance wrap the two steps so measureDurationForResult can time them; otherwise both run
 * directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.mapper.AuthMapperImpl as AuthenticationMapperImpl
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

object AuthMapperDefinition : (Scope, ParametersHolder) -> AuthenticationMapperImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticationMapperImpl {
        val kClass = AuthenticationMapperImpl::class
        scope.logger.debug("!- creating class:${kClass.getFullName()}")
        val javaClass = kClass.java

        // Resolve constructor
        val constructor = javaClass.constructors.firstOrNull()
            ?: error("No constructor found for class '${kClass.getFullName()}'")

        // Resolve arguments and create the instance, timing each step when debug logging is on
        val args: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(ResolveArgs(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        } else getArguments(constructor, scope)
        // The trailing as applies to the whole if expression, so the untyped Any? from either
        // branch becomes the declared AuthenticationMapperImpl return type.
        return if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(CreateInstance(args, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        } else {
            createInstance(args, constructor)
        } as AuthenticationMapperImpl
    }
}
