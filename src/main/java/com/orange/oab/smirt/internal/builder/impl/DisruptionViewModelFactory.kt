/*
 * Builds DisruptionViewModel for Koin without generated code. A public constructor is found by
 * reflection, its parameters are resolved from the calling scope, and the constructor is invoked,
 * with durations logged only at DEBUG.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.DisruptionViewModel
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

internal object DisruptionViewModelFactory {
    /**
     * Has the receiver-lambda shape Koin definitions expect; params reaches createInstance but is
     * never read.
     */
    val instance: Scope.(ParametersHolder) -> ViewModel = { params ->
        createInstance(this,params)
    }

    // Builds the view model through its first public constructor, timing each step when debug logging is on
    @Suppress("UNUSED_PARAMETER")
    private fun createInstance(scope: Scope, params: ParametersHolder) : DisruptionViewModel {
        scope.logger.debug("!- creating class:" + DisruptionViewModel::class.getFullName())
        // With no public constructor this throws IllegalStateException; with several, the first in
        // the reflection array is used.
        val cls = DisruptionViewModel::class.java.constructors.firstOrNull() ?: error("No constructor found for class '${DisruptionViewModel::class.getFullName()}'")

        var args:Array<Any>
        if(scope.logger.isAt(Level.DEBUG)) {
            val pair = measureDuration<Array<Any>> {
                getArguments(cls, scope)
            }
            args = pair.first
            scope.logger.debug("!- got arguments in ${pair.second} ms")
        } else {
            args = getArguments(cls, scope)
        }

        // Held as Any? and narrowed to DisruptionViewModel only at the return; the inner
        // createInstance call is Koin's overload, not recursion.
        val result:Any?
        if(scope.logger.isAt(Level.DEBUG)) {
            val pair = measureDuration<Any?>{
                createInstance(args, cls)
            }
            result= pair.first
            scope.logger.debug("!- created instance in ${pair.second} ms")
        } else {
            result = createInstance(args, cls)
        }
        return result as DisruptionViewModel
    }
}
