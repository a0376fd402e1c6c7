/*
 * Creates MapViewModel for Koin through reflection. The scoped lambda delegates to createInstance,
 * which resolves a public constructor's arguments from the scope and calls it, with per-step
 * timing logged at DEBUG.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.MapViewModel
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

internal object MapViewModelFactory {
    /**
     * ParametersHolder values are accepted but never used to fill constructor arguments.
     */
    val instance: Scope.(ParametersHolder) -> ViewModel = { params ->
        createInstance(this,params)
    }

    // Builds the view model through its first public constructor, timing each step when debug logging is on
    @Suppress("UNUSED_PARAMETER")
    private fun createInstance(scope: Scope, params: ParametersHolder) : MapViewModel {
        scope.logger.debug("!- creating class:" + MapViewModel::class.getFullName())
        // A missing public constructor ends in IllegalStateException carrying the class's full
        // name.
        val cls = MapViewModel::class.java.constructors.firstOrNull() ?: error("No constructor found for class '${MapViewModel::class.getFullName()}'")

        var args:Array<Any>
        // measureDuration returns the result paired with the elapsed milliseconds, which the debug
        // line prints.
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
                // Binds to Koin's imported createInstance overload, not to this method.
                createInstance(args, cls)
            }
            result= pair.first
            scope.logger.debug("!- created instance in ${pair.second} ms")
        } else {
            result = createInstance(args, cls)
        }
        // The cast holds because the instance came from a MapViewModel constructor.
        return result as MapViewModel
    }
}
