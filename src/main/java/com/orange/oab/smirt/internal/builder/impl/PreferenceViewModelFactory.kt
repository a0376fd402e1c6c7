/*
 * Produces a PreferenceViewModel for a Koin scope via reflection. A public constructor is chosen,
 * its parameters are resolved from the scope, and the constructor is invoked with them. The object
 * itself is the (Scope, a_2) -> ViewModel function.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.PreferenceViewModel
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

object PreferenceViewModelFactory : (Scope, a_2) -> ViewModel {
	override fun invoke(scope: Scope, parameters: a_2): ViewModel {
		val clazz = PreferenceViewModel::class
		scope.logger.debug("!- creating class:${clazz.getFullName()}")

		val constructor = clazz.java.constructors.firstOrNull()
			?: error("No constructor found for class '${clazz.getFullName()}'")

		// Both branches resolve the same arguments; the DEBUG branch only adds timing and a log
		// line.
		val ctorArgs = if (scope.logger.isAt(Level.DEBUG)) {
			val (res, duration) = measureDurationForResult { getArguments(constructor, scope) }
			scope.logger.debug("!- got arguments in $duration ms")
			res
		} else getArguments(constructor, scope)

		// Creation uses the already-resolved ctorArgs, so a resolution failure stops before any
		// instance is made.
		val instance: Any = if (scope.logger.isAt(Level.DEBUG)) {
			val (res, duration) = measureDurationForResult { createInstance(ctorArgs, constructor) }
			scope.logger.debug("!- created instance in $duration ms")
			res
		} else createInstance(ctorArgs, constructor)
		return instance as PreferenceViewModel
	}
}
