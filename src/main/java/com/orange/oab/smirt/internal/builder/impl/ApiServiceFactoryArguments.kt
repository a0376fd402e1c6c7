/*
 * Wraps Koin's getArguments for one constructor and scope as a no-argument function, so that its
 * resolution time can be measured.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.experimental.builder.getArguments
import org.koin.core.scope.Scope

internal class ApiServiceFactoryArguments (
    val scope: Scope,
    val constructor: Constructor<*>
) : () -> Array<Any> {
    override fun invoke(): Array<Any> {
        return getArguments(constructor, scope)
    }
}
