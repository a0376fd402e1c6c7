package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments

/**
 * Defers getArguments(constructor, scope) into a no-argument call for timing.
 */
internal class ConstructorArgumentsSupplier(private val scope: Scope, private val constructor: Constructor<*>) : () -> Array<Any>{
    override fun invoke(): Array<Any> {
        return getArguments(constructor, scope)
    }

}
