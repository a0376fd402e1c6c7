/*
 * Creates an ItineraryAutoCompleteViewModel by reflection for a Koin scope. It picks a public
 * constructor, resolves that constructor's arguments from the scope, and then invokes it with
 * them. When the scope logger is at DEBUG, both steps are timed and their durations are logged;
 * otherwise they run untimed and give the same result.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.ItineraryAutoCompleteViewModel
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

object ItineraryAutoCompleteViewModelFactory : (Scope, a_2) -> ViewModel {
	override fun invoke(scope: Scope, parameters: a_2): ViewModel {
		val clazz = ItineraryAutoCompleteViewModel::class
		scope.logger.debug("!- creating class:${clazz.getFullName()}")

		// Takes the first public constructor that reflection returns; if there is none, error
		// throws an IllegalStateException that names the class.
		val constructor = clazz.java.constructors.firstOrNull()
			?: error("No constructor found for class '${clazz.getFullName()}'")

		val ctorArgs = if (scope.logger.isAt(Level.DEBUG)) {
			val (res, duration) = measureDurationForResult { getArguments(constructor, scope) }
			scope.logger.debug("!- got arguments in $duration ms")
			res
		} else getArguments(constructor, scope)

		val instance: Any = if (scope.logger.isAt(Level.DEBUG)) {
			val (res, duration) = measureDurationForResult { createInstance(ctorArgs, constructor) }
			scope.logger.debug("!- created instance in $duration ms")
			res
		} else createInstance(ctorArgs, constructor)
		// The cast holds because the constructor was taken from this class.
		return instance as ItineraryAutoCompleteViewModel
	}
}
