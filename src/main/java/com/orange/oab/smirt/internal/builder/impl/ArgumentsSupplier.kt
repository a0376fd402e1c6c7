/*
 * Wraps Koin's getArguments as a no-argument function, so each call builds the stored
 * constructor's argument array from the stored scope.
 */
package com.orange.oab.smirt.internal.builder.impl

import org.koin.core.scope.Scope
import java.lang.reflect.Constructor
import org.koin.experimental.builder.getArguments

@PublishedApi
@Suppress("UNCHECKED_CAST", "FunctionName")
internal class ArgumentsSupplier(private val scope : Scope,private val constructor: Constructor<*>) : () -> Array<Any> {
    override fun invoke(): Array<Any> = getArguments(constructor, scope)
}
