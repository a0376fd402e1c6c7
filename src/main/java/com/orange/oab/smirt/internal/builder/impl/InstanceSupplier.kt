/*
 * Wraps Koin's createInstance as a no-argument function that calls the stored constructor with the
 * argument array prepared beforehand.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.experimental.builder.createInstance

@PublishedApi
@Suppress("UNCHECKED_CAST", "FunctionName")
internal class InstanceSupplier(private val args : Array<Any>,private val constructor: Constructor<*>) : () -> Any? {
    override fun invoke(): Any? = createInstance(args, constructor)
}
