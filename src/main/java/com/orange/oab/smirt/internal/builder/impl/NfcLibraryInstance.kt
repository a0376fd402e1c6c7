/*
 * Wraps createInstance over resolved arguments as a no-argument function, so that building an
 * instance can be timed.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.instance.createInstance

internal class NfcLibraryInstance (
    val args: Array<Any>,
    val constructor: Constructor<*>
) : () -> Any {
    override fun invoke(): Any {
        return createInstance(args, constructor)
    }
}
