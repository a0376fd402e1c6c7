package com.orange.oab.smirt.internal.builder.impl

import org.koin.core.scope.Scope
import java.lang.reflect.Constructor
import org.koin.experimental.builder.getArguments

/**
 * Presents getArguments for the stored constructor and scope as a no-argument function, so that
 * measureDurationForResult can time it.
 */
class SingleByDefault5Args(
    private val scope: Scope,
    private val constructor: Constructor<*>,
) : () -> Array<Any> {
    override fun invoke(): Array<Any> = getArguments(constructor, scope)
}
