/*
 * Koin definition that instantiates UserAuthenticationConnectorImpl reflectively: it uses
 * whichever public constructor the JVM array lists first, fetches its parameters from the scope
 * passed as this, and has createInstance call it with them. With several public constructors, the
 * choice follows that array order.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.UserAuthenticationConnectorImpl
import org.koin.core.definition.Definition
import org.koin.core.logger.Level
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

// Builds the instance through its first public constructor, timing each step when debug logging is on
internal val UserAuthenticationConnectorSingle: Definition<UserAuthenticationConnectorImpl> = {
    val kClass = UserAuthenticationConnectorImpl::class
    logger.debug("!- creating class:" + kClass.getFullName())
    val constructors = kClass.java.constructors
    val constructor = constructors.firstOrNull()
    if (constructor == null) {
      // No public constructor means there is nothing to call, so creation fails with this
      // exception.
      throw IllegalStateException("No constructor found for class '" + kClass.getFullName() + "'")
    } else {
      val args: Array<Any> = if (logger.isAt(Level.DEBUG)) {
        // measureDurationForResult returns the block's value as first and the milliseconds as
        // second.
        val measured = measureDurationForResult { getArguments(constructor, this) }
        logger.debug("!- got arguments in " + measured.second + " ms")
        measured.first
      } else {
        getArguments(constructor, this)
      }
      val instance: UserAuthenticationConnectorImpl = if (logger.isAt(Level.DEBUG)) {
        // Uses the arguments resolved above, in parameter order.
        val measured = measureDurationForResult { createInstance(args, constructor) as UserAuthenticationConnectorImpl }
        logger.debug("!- created instance in " + measured.second + " ms")
        measured.first
      } else {
        createInstance(args, constructor) as UserAuthenticationConnectorImpl
      }
      instance
    }
}
