package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor

/**
 * Defers t8.a_2.a(args, constructor) into a no-argument call for timing.
 */
internal class ConstructorInstanceSupplier(private val args: Array<Any?>, private val constructor: Constructor<*>) : () -> Any?{
    override fun invoke(): Any? {
        return t8.a_2.a(args, constructor)
    }

}
