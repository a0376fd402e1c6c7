/*
 * Wraps createInstance over already resolved arguments as a no-argument function, so
 * measureDurationForResult can time construction.
 */
package com.orange.oab.smirt.internal.builder.impl

import org.koin.experimental.builder.createInstance
import java.lang.reflect.Constructor

internal class InstanceCreation(private val args: Array<Any>, private val constructor: Constructor<*>) : () -> Any {
  override fun invoke(): Any = createInstance(args, constructor)
}
