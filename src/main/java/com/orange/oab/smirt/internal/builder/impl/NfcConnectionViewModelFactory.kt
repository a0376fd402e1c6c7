/*
 * Builds an NfcConnectionViewModel by reflection inside a Koin scope and returns it typed as
 * ViewModel. A constructor is chosen, its parameters are resolved from the scope, and only then is
 * it invoked with them. At DEBUG level each of those two steps is wrapped in a duration
 * measurement that gets logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.NfcConnectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import app.names.getFullName

object NfcConnectionViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val definitionClass = NfcConnectionViewModel::class
        scope.logger.debug("!- creating class:${definitionClass.getFullName()}")

        val constructors = definitionClass.java.constructors
        val constructor = constructors.firstOrNull() ?: error("No constructor found for class '${definitionClass.getFullName()}'")
        val arguments = if (scope.logger.isAt(Level.DEBUG)) {
            // The measurement returns a pair of the resolved arguments and the elapsed
            // milliseconds, which this destructures.
            val (createdParameters, timeCreateParameters) = measureDuration {
                getArguments(constructor, scope)
            }
            scope.logger.debug("!- got arguments in $timeCreateParameters ms")
            createdParameters
        } else {
            getArguments(constructor, scope)
        }

        // The instance is the pair's first element, taken after the also block has logged the
        // second element, the duration.
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            measureDuration {
                createInstance(arguments, constructor)
            }.also {
                scope.logger.debug("!- created instance in ${it.second} ms")
            }.first
        } else {
            createInstance(arguments, constructor)
        }

        return instance as NfcConnectionViewModel
    }
}
