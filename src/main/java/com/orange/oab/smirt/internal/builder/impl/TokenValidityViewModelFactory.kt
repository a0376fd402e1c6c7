/*
 * Instantiates TokenValidityViewModel reflectively from its first public constructor, taking every
 * argument from the Koin scope rather than from call parameters. Argument lookup and construction
 * happen in that order; at DEBUG log level each is wrapped in DefaultViewModelArguments or
 * DefaultViewModelInstance so its duration is logged, and otherwise the Koin helpers are called
 * directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.TokenValidityViewModel
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

internal object TokenValidityViewModelFactory {
    private fun createTokenValidityViewModel(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): ViewModel {
        val clazz = TokenValidityViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // With several public constructors the one picked is not fixed, since their order is
        // unspecified; a class with none throws IllegalStateException.
        val constructor = clazz.java.constructors.firstOrNull() ?: throw IllegalStateException("No constructor found for class '" + clazz.getFullName() + "'")
        val arguments: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val snapshotA = measureDurationForResult(DefaultViewModelArguments(scope, constructor))
            scope.logger.debug("!- got arguments in " + snapshotA.second + " ms")
            snapshotA.first
        } else getArguments(constructor, scope)
        // Does the same work as the else branch; the DEBUG check only decides whether construction
        // is timed and logged.
        val instance: Any = if (scope.logger.isAt(Level.DEBUG)) {
            val snapshotB = measureDurationForResult(DefaultViewModelInstance(arguments, constructor))
            scope.logger.debug("!- created instance in " + snapshotB.second + " ms")
            snapshotB.first
        } else createInstance(arguments, constructor)
        return instance as TokenValidityViewModel
    }

    /**
     * Function value taking the scope and parameters, delegating to the private builder.
     */
    val tokenValidityViewModelFactory = { scope: Scope, parameters: ParametersHolder -> createTokenValidityViewModel(scope, parameters) }
}
