/*
 * Captures a scope and a constructor so getArguments can run later as a timed no-argument call.
 */
package com.orange.oab.smirt.internal.builder.impl

import kotlin.Function0
import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments

/** Resolves the constructor's arguments from the scope. */
class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault531(
    internal val scope: Scope,
    internal val constructor: Constructor<*>
) : Lambda<Array<Any>>(0), Function0<Array<Any>> {

    /**
     * Resolves the arguments from the scope on each call, with no cached result.
     */
    override fun invoke(): Array<Any> {
        return getArguments(constructor, scope)
    }
}
