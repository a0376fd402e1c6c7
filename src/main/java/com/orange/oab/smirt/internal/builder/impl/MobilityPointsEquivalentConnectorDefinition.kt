/*
 * Creates a MobilityPointsEquivalentConnectorImpl for a Koin scope by reflection, matching the
 * factory shape of a scope plus a parameter holder. The first public constructor found on the
 * class is used. Its arguments come from the scope through getArguments, and createInstance then
 * calls the constructor with that array. The duration of each step is logged in milliseconds only
 * on the debug path.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.MobilityPointsEquivalentConnectorImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

/**
 * Definition of MobilityPointsEquivalentConnector bean
 *
 */
object MobilityPointsEquivalentConnectorDefinition: (Scope, a_2) -> MobilityPointsEquivalentConnectorImpl {
    /**
     * Creates an instance of MobilityPointsEquivalentConnector bean
     *
     * @param scope the dependency injection scope
     * @param it the parameter holder
     * @return a bean instance - [MobilityPointsEquivalentConnectorImpl]
     */
    override fun invoke(scope: Scope, it: a_2): MobilityPointsEquivalentConnectorImpl {
        with(scope) {
            val rClass = MobilityPointsEquivalentConnectorImpl::class
            logger.debug("!- creating class:" + rClass.getFullName())
            // Reflection returns public constructors only; with none, creation fails with an
            // IllegalStateException carrying the full class name.
            val constructor = rClass.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${rClass.getFullName()}'")

            var value: Any?
            var duration: Double
            // Set to an empty array so it is definitely assigned; the argument step below always
            // replaces it.
            var args = arrayOf<Any>()
            // Timed only when debug logging is enabled
            if (logger.isAt(Level.DEBUG)) {
                // The timed call returns a pair whose first part is the argument array and whose
                // second part is the elapsed time in milliseconds.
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
                // The instance comes back as the first element of the pair, and the time spent in
                // the constructor call comes back as the second.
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

            // The value is stored as Any?, so this cast gives back the bean type.
            return value as MobilityPointsEquivalentConnectorImpl
        }
    }
}
