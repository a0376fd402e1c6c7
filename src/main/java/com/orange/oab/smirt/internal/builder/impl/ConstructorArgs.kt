/*
 * Wraps getArguments for one constructor and scope as a no-argument function, so
 * measureDurationForResult can time it.
 */
package com.orange.oab.smirt.internal.builder.impl

import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import java.lang.reflect.Constructor

internal class ConstructorArgs(private val scope: Scope, private val constructor: Constructor<*>) : () -> Array<Any> {
  override fun invoke(): Array<Any> = getArguments(constructor, scope)
}
