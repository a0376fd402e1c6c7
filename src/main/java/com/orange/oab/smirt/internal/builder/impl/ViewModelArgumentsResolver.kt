package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments

// Deferred resolution of the constructor arguments, so the call can be timed.
class ViewModelArgumentsResolver(
    private val scope: Scope,
    private val constructor: Constructor<*>
) : () -> Array<Any> {
    /**
     * Each call resolves the arguments afresh from the scope; nothing is cached between calls.
     */
    override fun invoke(): Array<Any> = getArguments(constructor, scope)
}
