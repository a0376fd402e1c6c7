/*
 * Builds a FavoriteItineraryViewModel reflectively from its first public constructor, with every
 * argument looked up in the Koin scope. Both steps give the same result at any log level; at DEBUG
 * they are wrapped in DefaultViewModelArguments and DefaultViewModelInstance so their times in
 * milliseconds can be logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.FavoriteItineraryViewModel
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

internal object FavoriteItineraryViewModelFactory {
    private fun createFavoriteItineraryViewModel(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): ViewModel {
        val clazz = FavoriteItineraryViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // Relies on there being a single public constructor, since their order is unspecified; a
        // class with none throws IllegalStateException here.
        val constructor = clazz.java.constructors.firstOrNull() ?: throw IllegalStateException("No constructor found for class '" + clazz.getFullName() + "'")
        val arguments: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val snapshotA = measureDurationForResult(DefaultViewModelArguments(scope, constructor))
            scope.logger.debug("!- got arguments in " + snapshotA.second + " ms")
            snapshotA.first
        } else getArguments(constructor, scope)
        // Arguments are fully resolved before this step, so a dependency missing from the scope
        // fails before any constructor runs.
        val instance: Any = if (scope.logger.isAt(Level.DEBUG)) {
            val snapshotB = measureDurationForResult(DefaultViewModelInstance(arguments, constructor))
            scope.logger.debug("!- created instance in " + snapshotB.second + " ms")
            snapshotB.first
        } else createInstance(arguments, constructor)
        return instance as FavoriteItineraryViewModel
    }

    /**
     * Function value taking the scope and parameters, which simply delegates to the private
     * builder.
     */
    val favoriteItineraryViewModelFactory = { scope: Scope, parameters: ParametersHolder -> createFavoriteItineraryViewModel(scope, parameters) }
}
