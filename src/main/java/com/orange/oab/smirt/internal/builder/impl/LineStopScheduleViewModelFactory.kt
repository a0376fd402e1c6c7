/*
 * Creates a LineStopScheduleViewModel for a Koin scope through reflection. Arguments for the first
 * public constructor are looked up in the scope first, and that array is then handed to the
 * constructor, so instantiation never starts if a dependency cannot be resolved. When the logger
 * is at DEBUG, each step is timed and its duration logged in milliseconds.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.LineStopScheduleViewModel
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

/**
 * Factory for [LineStopScheduleViewModel], built through its first public constructor
 * with arguments resolved from the [Scope].
 */
object LineStopScheduleViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val clazz = LineStopScheduleViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        val constructor = clazz.java.constructors.firstOrNull()
            ?.let { it ->
                it
            } ?: error("No constructor found for class '${clazz.getFullName()}'")
        // measureDurationForResult returns the block's result paired with the elapsed time,
        // destructured here into res and dur.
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
            // The cast holds because the object was built from this class's own constructor.
            return res as LineStopScheduleViewModel
        } else return createInstance(args, constructor) as LineStopScheduleViewModel
    }
}
