package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor

/** Invokes the view model constructor with the already resolved arguments. */
internal class WebViewViewModelInstance(
    private val args: Array<Any?>,
    private val constructor: Constructor<*>
) : () -> Any {
    /**
     * Same call as the factory's non-debug branch, wrapped as a function for r8.a_2.b.
     */
    override fun invoke(): Any =
        t8.a_2.a(args, constructor)
}
