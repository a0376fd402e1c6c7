package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.getArguments

/** Resolves the constructor arguments of the view model from the scope. */
internal class ConnectionViewModelArgs(
    private val scope: Scope,
    private val constructor: Constructor<*>
) : () -> Array<Any> {
    /**
     * Same call as the factory's non-debug branch, wrapped as a function for measureDurationForResult.
     */
    override fun invoke(): Array<Any> =
        getArguments(constructor, scope)
}
