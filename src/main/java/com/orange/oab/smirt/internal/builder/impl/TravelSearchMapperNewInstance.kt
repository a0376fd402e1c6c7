/*
 * Wraps the constructor call as a function so measureDurationForResult can time it; the caller
 * casts the untyped result.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.experimental.builder.createInstance

class TravelSearchMapperNewInstance(
    private val args: Array<Any>,
    private val constructor: Constructor<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return createInstance(args, constructor)
    }
}
