/*
 * Koin definition building a WebUserConnectorImpl by reflection: the scope supplies one value per
 * parameter of a public constructor, and that constructor is then invoked with the values. Any
 * failure in resolving or constructing propagates out of the definition uncaught.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.WebUserConnectorImpl
import org.koin.core.definition.Definition
import org.koin.core.logger.Level
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

// Builds the instance through its first public constructor, timing each step when debug logging is on
internal val WebUserConnectorSingle: Definition<WebUserConnectorImpl> = {
    val kClass = WebUserConnectorImpl::class
    logger.debug("!- creating class:" + kClass.getFullName())
    val constructors = kClass.java.constructors
    val constructor = constructors.firstOrNull()
    if (constructor == null) {
      // Thrown when the class has no public constructor to resolve.
      throw IllegalStateException("No constructor found for class '" + kClass.getFullName() + "'")
    } else {
      val args: Array<Any> = if (logger.isAt(Level.DEBUG)) {
        val measured = measureDurationForResult { getArguments(constructor, this) }
        logger.debug("!- got arguments in " + measured.second + " ms")
        measured.first
      } else {
        // Each value is looked up in the scope by its parameter's type.
        getArguments(constructor, this)
      }
      val instance: WebUserConnectorImpl = if (logger.isAt(Level.DEBUG)) {
        val measured = measureDurationForResult { createInstance(args, constructor) as WebUserConnectorImpl }
        // Logs the elapsed milliseconds from the pair's second value.
        logger.debug("!- created instance in " + measured.second + " ms")
        measured.first
      } else {
        createInstance(args, constructor) as WebUserConnectorImpl
      }
      // Returned as the definition's result.
      instance
    }
}
