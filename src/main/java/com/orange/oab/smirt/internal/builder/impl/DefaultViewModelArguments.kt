/*
 * Wraps Koin's getArguments in a no-argument function so the factories can time constructor
 * argument resolution with measureDurationForResult.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.experimental.builder.getArguments
import org.koin.core.scope.Scope

internal class DefaultViewModelArguments(private val scope: Scope, private val constructor: Constructor<*>) : () -> Array<Any> {
    override fun invoke(): Array<Any> {
        return getArguments(constructor, scope)
    }
}
