/*
 * Koin definition producing a ModalityInfosConnectorImpl through reflection: it reads the public
 * constructors of the JVM class, asks the current scope for one value per parameter, then invokes
 * the constructor with those values. The logger level is checked separately before each of the two
 * steps.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.ModalityInfosConnectorImpl
import org.koin.core.definition.Definition
import org.koin.core.logger.Level
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

// Builds the instance through its first public constructor, timing each step when debug logging is on
internal val ModalityInfosConnectorSingle: Definition<ModalityInfosConnectorImpl> = {
    val kClass = ModalityInfosConnectorImpl::class
    logger.debug("!- creating class:" + kClass.getFullName())
    val constructors = kClass.java.constructors
    val constructor = constructors.firstOrNull()
    if (constructor == null) {
      throw IllegalStateException("No constructor found for class '" + kClass.getFullName() + "'")
    } else {
      val args: Array<Any> = if (logger.isAt(Level.DEBUG)) {
        // this is the resolving scope, and a parameter type it cannot supply fails here, before
        // any instance exists.
        val measured = measureDurationForResult { getArguments(constructor, this) }
        logger.debug("!- got arguments in " + measured.second + " ms")
        measured.first
      } else {
        getArguments(constructor, this)
      }
      val instance: ModalityInfosConnectorImpl = if (logger.isAt(Level.DEBUG)) {
        // second holds the duration in milliseconds, logged below.
        val measured = measureDurationForResult { createInstance(args, constructor) as ModalityInfosConnectorImpl }
        logger.debug("!- created instance in " + measured.second + " ms")
        measured.first
      } else {
        createInstance(args, constructor) as ModalityInfosConnectorImpl
      }
      // This is the last expression, so it is the definition's result.
      instance
    }
}
