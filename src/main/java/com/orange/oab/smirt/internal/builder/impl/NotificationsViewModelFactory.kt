/*
 * Provides the Koin factory lambda for NotificationsViewModel. Reflection selects a public
 * constructor, the scope supplies every parameter, and the constructor is invoked, with timings
 * logged only while the logger is at DEBUG.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.NotificationsViewModel
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

internal object NotificationsViewModelFactory {
    /**
     * Invoked with the requesting Scope as receiver; the ParametersHolder it receives is not
     * consulted.
     */
    val instance: Scope.(ParametersHolder) -> ViewModel = { params ->
        createInstance(this,params)
    }

    // Builds the view model through its first public constructor, timing each step when debug logging is on
    @Suppress("UNUSED_PARAMETER")
    private fun createInstance(scope: Scope, params: ParametersHolder) : NotificationsViewModel {
        scope.logger.debug("!- creating class:" + NotificationsViewModel::class.getFullName())
        // Throws IllegalStateException when no public constructor is declared.
        val cls = NotificationsViewModel::class.java.constructors.firstOrNull() ?: error("No constructor found for class '${NotificationsViewModel::class.getFullName()}'")

        var args:Array<Any>
        // The DEBUG check repeats below so each step is timed on its own; outside DEBUG nothing is
        // measured.
        if(scope.logger.isAt(Level.DEBUG)) {
            val pair = measureDuration<Array<Any>> {
                getArguments(cls, scope)
            }
            args = pair.first
            scope.logger.debug("!- got arguments in ${pair.second} ms")
        } else {
            args = getArguments(cls, scope)
        }

        val result:Any?
        if(scope.logger.isAt(Level.DEBUG)) {
            val pair = measureDuration<Any?>{
                // Koin's createInstance overload, chosen by argument types, invokes the
                // constructor with args.
                createInstance(args, cls)
            }
            result= pair.first
            scope.logger.debug("!- created instance in ${pair.second} ms")
        } else {
            result = createInstance(args, cls)
        }
        // The object was built by a NotificationsViewModel constructor, so this cast holds.
        return result as NotificationsViewModel
    }
}
