package com.orange.oab.smirt.internal.builder.impl

import builder.ConstructorInvoker
import java.lang.reflect.Constructor
import org.koin.core.scope.Scope

/**
 * Defers ConstructorInvoker.resolveArgs into a no-argument function so DurationTimer.measure can
 * time it.
 */
class ResolveArgs(
    private val scope: Scope,
    private val constructor: Constructor<*>
) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return ConstructorInvoker.resolveArgs(constructor, scope)
    }
}
