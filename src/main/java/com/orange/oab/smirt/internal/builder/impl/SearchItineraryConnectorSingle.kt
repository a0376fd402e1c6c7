/*
 * Koin definition creating a SearchItineraryConnectorImpl by reflection, in two ordered steps:
 * resolve constructor arguments from the scope, then call the constructor with them. Timing wraps
 * each step only at DEBUG level, so other levels take the plain calls in the else branches.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.SearchItineraryConnectorImpl
import org.koin.core.definition.Definition
import org.koin.core.logger.Level
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

// Builds the instance through its first public constructor, timing each step when debug logging is on
internal val SearchItineraryConnectorSingle: Definition<SearchItineraryConnectorImpl> = {
    val kClass = SearchItineraryConnectorImpl::class
    logger.debug("!- creating class:" + kClass.getFullName())
    val constructors = kClass.java.constructors
    val constructor = constructors.firstOrNull()
    if (constructor == null) {
      // An empty public constructor array ends here, with the class's full name in the message.
      throw IllegalStateException("No constructor found for class '" + kClass.getFullName() + "'")
    } else {
      // Both branches yield the same array; only the logging differs.
      val args: Array<Any> = if (logger.isAt(Level.DEBUG)) {
        val measured = measureDurationForResult { getArguments(constructor, this) }
        logger.debug("!- got arguments in " + measured.second + " ms")
        measured.first
      } else {
        getArguments(constructor, this)
      }
      val instance: SearchItineraryConnectorImpl = if (logger.isAt(Level.DEBUG)) {
        val measured = measureDurationForResult { createInstance(args, constructor) as SearchItineraryConnectorImpl }
        logger.debug("!- created instance in " + measured.second + " ms")
        measured.first
      } else {
        // Same construction as the timed branch, without measurement.
        createInstance(args, constructor) as SearchItineraryConnectorImpl
      }
      instance
    }
}
