package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.experimental.builder.createInstance

/**
 * Defers createInstance so measureDurationForResult can time it. Callers cast the
 * untyped result.
 */
class CreateInstance(
    private val args: Array<Any>,
    private val constructor: Constructor<*>
) : () -> Any? {
    override fun invoke(): Any? {
        return createInstance(args, constructor)
    }
}
