package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.scope.Scope

/** Resolves the constructor arguments of the view model from the scope. */
internal class WebViewViewModelArgs(
    private val scope: Scope,
    private val constructor: Constructor<*>
) : () -> Array<Any?> {
    /**
     * Same call as the factory's non-debug branch, wrapped as a function for r8.a_2.b.
     */
    override fun invoke(): Array<Any?> =
        t8.a_2.b(constructor, scope)
}
