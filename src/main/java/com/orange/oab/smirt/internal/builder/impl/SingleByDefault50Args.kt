package com.orange.oab.smirt.internal.builder.impl

import org.koin.core.scope.Scope
import java.lang.reflect.Constructor

/**
 * Defers argument lookup so the caller can time it.
 */
class SingleByDefault50Args(
    private val scope: Scope,
    private val constructor: Constructor<*>,
) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = t8.a_2.b(constructor, scope)
}
