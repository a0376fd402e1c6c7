/*
 * Produces a SearchWalkItineraryViewModel for a Koin scope. It finds the class's first public
 * constructor, has the scope supply a value for each of that constructor's parameters, and calls
 * the constructor through reflection with those values. When the logger is at DEBUG, argument
 * resolution and construction are each timed and their durations written to the log.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.SearchWalkItineraryViewModel
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

/**
 * Factory for [SearchWalkItineraryViewModel], built through its first public constructor
 * with arguments resolved from the [Scope].
 */
object SearchWalkItineraryViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val clazz = SearchWalkItineraryViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // If the class exposes no public constructor, error throws an IllegalStateException that
        // names the class.
        val constructor = clazz.java.constructors.firstOrNull()
            ?.let { it ->
                it
            } ?: error("No constructor found for class '${clazz.getFullName()}'")
        // A failure to resolve any parameter propagates out of this call, so no instance is
        // created.
        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (res, dur) = measureDurationForResult {
                getArguments(constructor, scope)
            }
            scope.logger.debug("!- got arguments in $dur ms")
            res
        } else getArguments(constructor, scope)
        if (scope.logger.isAt(Level.DEBUG)) {
            val (res, dur) = measureDurationForResult {
                createInstance(args, constructor)
            }
            scope.logger.debug("!- created instance in $dur ms")
            return res as SearchWalkItineraryViewModel
        } else return createInstance(args, constructor) as SearchWalkItineraryViewModel
    }
}
