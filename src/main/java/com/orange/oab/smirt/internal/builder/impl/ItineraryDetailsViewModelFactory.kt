/*
 * Builds an ItineraryDetailsViewModel by reflection against a Koin scope: it picks the first
 * public constructor, resolves that constructor's arguments from the scope, then calls the
 * constructor with them. The two steps always run in that order. Only when the scope logger is at
 * DEBUG is each step wrapped in a timer whose duration is logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.ItineraryDetailsViewModel
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

/**
 * Factory for [ItineraryDetailsViewModel], built through its first public constructor
 * with arguments resolved from the [Scope].
 */
object ItineraryDetailsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val clazz = ItineraryDetailsViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // Class.getConstructors returns only public constructors, so a class without one stops
        // here with an IllegalStateException before any argument is resolved.
        val constructor = clazz.java.constructors.firstOrNull()
            ?.let { it ->
                it
            } ?: error("No constructor found for class '${clazz.getFullName()}'")
        // Both branches yield the same argument array, and below DEBUG the timing wrapper is
        // skipped.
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
            return res as ItineraryDetailsViewModel
        } else return createInstance(args, constructor) as ItineraryDetailsViewModel
    }
}
