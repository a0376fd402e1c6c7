/*
 * Wraps createInstance over an already resolved argument array as a no-argument function, so that
 * construction can be timed.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.instance.createInstance

internal class ApiServiceFactoryInstance (
    val args: Array<Any>,
    val constructor: Constructor<*>
) : () -> Any {
    override fun invoke(): Any {
        return createInstance(args, constructor)
    }
}
