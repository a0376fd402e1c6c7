package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Wraps argument resolution for the given constructor as a no-argument function.
 */
class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault41Args(private val `$this$create`: Scope, private val constructor: Constructor<*>) : Lambda<Array<Any?>>(0),
    () -> Array<Any?> {
    override fun invoke(): Array<Any?> = t8.a_2.b(constructor, `$this$create`)
}
