package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.experimental.builder.createInstance

/**
 * Defers createInstance(args, constructor) into a no-argument call for timing.
 */
internal class ConstructorInstanceSupplier(private val args: Array<Any>, private val constructor: Constructor<*>) : () -> Any?{
    override fun invoke(): Any? {
        return createInstance(args, constructor)
    }

}
