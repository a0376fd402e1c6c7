package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments

/**
 * Defers getArguments into a no-argument function so measureDurationForResult can
 * time it.
 */
class ResolveArgs(
    private val scope: Scope,
    private val constructor: Constructor<*>
) : () -> Array<Any> {
    override fun invoke(): Array<Any> {
        return getArguments(constructor, scope)
    }
}
