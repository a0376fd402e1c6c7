/*
 * Wraps Koin's createInstance as a no-argument function so the factories can time building an
 * instance from already resolved arguments.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.instance.createInstance

internal class DefaultViewModelInstance(private val args: Array<Any>, private val constructor: Constructor<*>) : () -> Any {
    override fun invoke(): Any {
        return createInstance(args, constructor)
    }
}
