package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.experimental.builder.createInstance

/**
 * Keeps the arguments and constructor so createInstance can be called later as a timed no-argument
 * function.
 */
class SingleByDefault48Instance(
    private val args: Array<Any>,
    private val constructor: Constructor<*>,
) : () -> Any? {
    override fun invoke(): Any? = createInstance(args, constructor)
}
