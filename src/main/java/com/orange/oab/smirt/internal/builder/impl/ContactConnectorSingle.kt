/*
 * Koin definition that builds a ContactConnectorImpl by reflection: it takes a public constructor
 * from the JVM class, resolves that constructor's parameters from the calling scope, and passes
 * the resulting array to the constructor. Resolution has to come first because the constructor
 * call consumes its array.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.ContactConnectorImpl
import org.koin.core.definition.Definition
import org.koin.core.logger.Level
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

// Builds the instance through its first public constructor, timing each step when debug logging is on
internal val ContactConnectorSingle: Definition<ContactConnectorImpl> = {
    val kClass = ContactConnectorImpl::class
    logger.debug("!- creating class:" + kClass.getFullName())
    val constructors = kClass.java.constructors
    val constructor = constructors.firstOrNull()
    if (constructor == null) {
      // Reached when the class exposes no public constructor, so resolution stops here.
      throw IllegalStateException("No constructor found for class '" + kClass.getFullName() + "'")
    } else {
      val args: Array<Any> = if (logger.isAt(Level.DEBUG)) {
        // Pair of the resolved array and elapsed milliseconds.
        val measured = measureDurationForResult { getArguments(constructor, this) }
        logger.debug("!- got arguments in " + measured.second + " ms")
        measured.first
      } else {
        getArguments(constructor, this)
      }
      val instance: ContactConnectorImpl = if (logger.isAt(Level.DEBUG)) {
        // The cast only narrows the reflective result.
        val measured = measureDurationForResult { createInstance(args, constructor) as ContactConnectorImpl }
        logger.debug("!- created instance in " + measured.second + " ms")
        measured.first
      } else {
        createInstance(args, constructor) as ContactConnectorImpl
      }
      instance
    }
}
