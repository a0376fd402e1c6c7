/*
 * Holds arguments and a constructor so the reflective creation can be run, and timed, as a
 * no-argument function.
 */
package com.orange.oab.smirt.internal.builder.impl

import kotlin.Function0
import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda
import org.koin.experimental.builder.createInstance

/** Invokes the constructor with the resolved arguments. */
class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault552(
    internal val args: Array<Any>,
    internal val constructor: Constructor<*>
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Calling this more than once builds a separate object each time.
     */
    override fun invoke(): Any? {
        return createInstance(args, constructor)
    }
}
