package com.orange.oab.smirt.internal.builder.impl

import builder.ConstructorInvoker
import java.lang.reflect.Constructor

/**
 * Defers ConstructorInvoker.createInstance so DurationTimer.measure can time it. Callers cast the
 * untyped result.
 */
class CreateInstance(
    private val args: Array<Any?>,
    private val constructor: Constructor<*>
) : () -> Any? {
    override fun invoke(): Any? {
        return ConstructorInvoker.createInstance(args, constructor)
    }
}
