/*
 * Holds a Scope and a constructor and, on invoke, calls getArguments with them, letting the caller
 * time the lookup as a zero-argument function.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments

class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault41Args(private val `$this$create`: Scope, private val constructor: Constructor<*>) : Lambda<Array<Any>>(0),
    () -> Array<Any> {
    override fun invoke(): Array<Any> = getArguments(constructor, `$this$create`)
}
