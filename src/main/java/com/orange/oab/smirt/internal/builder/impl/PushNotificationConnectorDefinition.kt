/*
 * Builds a PushNotificationConnectorImpl by reflection, as a Koin factory taking a scope and a
 * parameter holder. The first public constructor on the class is used: the scope supplies its
 * argument array, and the constructor is then called with those arguments. Both steps can be
 * timed, and the durations are logged in milliseconds.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.PushNotificationConnectorImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

/**
 * Definition of PushNotificationConnector bean
 *
 */
object PushNotificationConnectorDefinition: (Scope, a_2) -> PushNotificationConnectorImpl {
    /**
     * Creates an instance of PushNotificationConnector bean
     *
     * @param scope the dependency injection scope
     * @param it the parameter holder
     * @return a bean instance - [PushNotificationConnectorImpl]
     */
    override fun invoke(scope: Scope, it: a_2): PushNotificationConnectorImpl {
        with(scope) {
            val rClass = PushNotificationConnectorImpl::class
            logger.debug("!- creating class:" + rClass.getFullName())
            // Only public constructors are listed, so a class lacking one makes this throw an
            // IllegalStateException with its full name.
            val constructor = rClass.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${rClass.getFullName()}'")

            var value: Any?
            var duration: Double
            // Begins empty so it is initialised; one of the two branches below always sets the
            // real arguments.
            var args = arrayOf<Any>()
            // Timed only when debug logging is enabled
            if (logger.isAt(Level.DEBUG)) {
                // The pair holds the arguments first and the time taken, in milliseconds, second.
                measureDurationForResult { getArguments(constructor, scope) }.also { result ->
                    args = result.first
                    duration = result.second
                    logger.debug("!- got arguments in $duration ms")
                }
            } else {
                getArguments(constructor, scope).also { result ->
                    args = result
                }
            }

            if (logger.isAt(Level.DEBUG)) {
                // Timing wraps only the constructor call; the instance is the pair's first part
                // and the duration its second.
                measureDurationForResult { createInstance(args, constructor) }.also { result ->
                    value = result.first
                    duration = result.second
                    logger.debug("!- created instance in $duration ms")
                }
            } else {
                createInstance(args, constructor).also { result ->
                    value = result
                }
            }

            // Value is held as Any?, so it is cast back to the bean type here.
            return value as PushNotificationConnectorImpl
        }
    }
}
