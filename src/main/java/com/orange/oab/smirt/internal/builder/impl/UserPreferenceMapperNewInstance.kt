package com.orange.oab.smirt.internal.builder.impl

import instance.ConstructorInvoker
import java.lang.reflect.Constructor

/**
 * Takes already resolved arguments, so the timing covers only the constructor call.
 */
class UserPreferenceMapperNewInstance(
    private val args: Array<Any?>,
    private val constructor: Constructor<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return ConstructorInvoker.newInstance(args, constructor)
    }
}
