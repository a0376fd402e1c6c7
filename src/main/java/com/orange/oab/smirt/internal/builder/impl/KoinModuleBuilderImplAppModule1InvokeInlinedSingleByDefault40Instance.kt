/*
 * Defers createInstance until invoke runs; the argument array must match the constructor's
 * parameters, as resolved earlier by getArguments.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda
import org.koin.experimental.builder.createInstance

class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault40Instance(private val args: Array<Any>, private val constructor: Constructor<*>) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? = createInstance(args, constructor)
}
