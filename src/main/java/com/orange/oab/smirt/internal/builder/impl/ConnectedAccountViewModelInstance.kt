package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance

/** Invokes the view model constructor with the already resolved arguments. */
internal class ConnectedAccountViewModelInstance(
    private val args: Array<Any>,
    private val constructor: Constructor<*>
) : () -> Any {
    /**
     * Same call as the factory's non-debug branch, wrapped as a function for measureDurationForResult.
     */
    override fun invoke(): Any =
        createInstance(args, constructor)
}
