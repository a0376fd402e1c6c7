/*
 * Builds a TravelSearchViewModel, imported here under the alias MainViewModel, from a Koin scope
 * by reflection. It takes one constructor, resolves that constructor's parameters from the scope
 * and invokes it with the result. Timing of both steps, and the two log lines that report it,
 * happen only when the logger is at DEBUG.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.TravelSearchViewModel as MainViewModel
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

/**
 * Factory for [MainViewModel], built through its first public constructor
 * with arguments resolved from the [Scope].
 */
object MainViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Every later use of MainViewModel, including both casts, refers to TravelSearchViewModel
        // through the import alias.
        val clazz = MainViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        val constructor = clazz.java.constructors.firstOrNull()
            ?.let { it ->
                it
            } ?: error("No constructor found for class '${clazz.getFullName()}'")
        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (res, dur) = measureDurationForResult {
                getArguments(constructor, scope)
            }
            scope.logger.debug("!- got arguments in $dur ms")
            res
        } else getArguments(constructor, scope)
        // As with argument resolution, the instance is created exactly once on either path.
        if (scope.logger.isAt(Level.DEBUG)) {
            val (res, dur) = measureDurationForResult {
                createInstance(args, constructor)
            }
            scope.logger.debug("!- created instance in $dur ms")
            return res as MainViewModel
        } else return createInstance(args, constructor) as MainViewModel
    }
}
