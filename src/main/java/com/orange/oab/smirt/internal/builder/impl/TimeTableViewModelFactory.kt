/*
 * Creates a TimeTableViewModel by reflection inside a Koin scope, resolving the first public
 * constructor's parameters from that scope before invoking it. Resolution must come first because
 * its array is the input to construction. At DEBUG level both stages are timed with
 * measureDurationForResult and the elapsed milliseconds are logged; at other levels they run
 * untimed.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.TimeTableViewModel
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

/**
 * Factory for [TimeTableViewModel], built through its first public constructor
 * with arguments resolved from the [Scope].
 */
object TimeTableViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val clazz = TimeTableViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // Only public constructors are considered, and when there are none, error throws an
        // IllegalStateException.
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
        // The DEBUG check is repeated here rather than stored, so the log level is read separately
        // for each step.
        if (scope.logger.isAt(Level.DEBUG)) {
            val (res, dur) = measureDurationForResult {
                createInstance(args, constructor)
            }
            scope.logger.debug("!- created instance in $dur ms")
            return res as TimeTableViewModel
        } else return createInstance(args, constructor) as TimeTableViewModel
    }
}
