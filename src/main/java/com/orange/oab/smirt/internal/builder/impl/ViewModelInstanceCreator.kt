package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.experimental.builder.createInstance

// Deferred constructor invocation, so the call can be timed.
class ViewModelInstanceCreator(
    private val args: Array<Any>,
    private val constructor: Constructor<*>
) : () -> Any? {
    /**
     * Each call invokes the constructor again with the same stored args.
     */
    override fun invoke(): Any? = createInstance(args, constructor)
}
