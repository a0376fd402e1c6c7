/*
 * Creates a StopScheduleViewModel for a Koin scope by reflection, in two steps: resolve every
 * argument of the class's first public Java constructor from the scope, then call that
 * constructor. Each step is timed and logged only when the scope logger is at DEBUG level, so runs
 * at other levels skip the timing.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.presentation.viewmodel.StopScheduleViewModel
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

internal object StopScheduleViewModelDefinition {
    fun createStopScheduleViewModel(scope: Scope, parameters: ParametersHolder): StopScheduleViewModel {
        val clazz = StopScheduleViewModel::class
        scope.logger.debug("!- creating class:${clazz.getFullName()}")
        val constructor = clazz.java.constructors.firstOrNull()
            ?: error("No constructor found for class '${clazz.getFullName()}'")
        val arguments = if (scope.logger.isAt(Level.DEBUG)) {
            val (arguments, time) = measureDurationForResult { getArguments(constructor, scope) }
            scope.logger.debug("!- got arguments in $time ms")
            arguments
        } else getArguments(constructor, scope)
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (instance, time) = measureDurationForResult { createInstance(arguments, constructor) }
            scope.logger.debug("!- created instance in $time ms")
            instance
        } else createInstance(arguments, constructor)
        // The cast is needed because createInstance returns an untyped value.
        return instance as StopScheduleViewModel
    }
}
