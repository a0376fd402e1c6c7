package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor

/**
 * Defers instance creation; returns Any?, so the caller must cast.
 */
class SingleByDefault47Instance(
    private val args: Array<Any?>,
    private val constructor: Constructor<*>,
) : () -> Any? {
    override fun invoke(): Any? = t8.a_2.a(args, constructor)
}
