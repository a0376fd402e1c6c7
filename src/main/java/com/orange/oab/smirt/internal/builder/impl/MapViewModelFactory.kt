package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.MapViewModel
import instancebuilder.ConstructorInvoker
import app.names.FullNameCache
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import parameter.ParametersHolder
import timing.measureDuration

internal object MapViewModelFactory {
    /**
     * Definition lambda: the receiver scope supplies the dependencies, and the parameters are
     * passed on but never read.
     */
    val instance: Scope.(ParametersHolder) -> ViewModel = { params ->
        createInstance(this,params)
    }

    // Builds the view model through its first public constructor, timing each step when debug logging is on
    @Suppress("UNUSED_PARAMETER")
    private fun createInstance(scope: Scope, params: ParametersHolder) : MapViewModel {
        scope.logger.debug("!- creating class:" + FullNameCache.fullName(MapViewModel::class))
        // Only public constructors are listed. If there are none, this fails with
        // IllegalStateException before any argument is resolved.
        val cls = MapViewModel::class.java.constructors.firstOrNull() ?: error("No constructor found for class '${FullNameCache.fullName(MapViewModel::class)}'")

        var args:Array<Any?>
        // Both branches make the same call. Debug logging only adds the elapsed milliseconds.
        if(scope.logger.isAt(Level.DEBUG)) {
            val pair = measureDuration<Array<Any?>> {
                ConstructorInvoker.resolveArguments(cls, scope)
            }
            args = pair.first
            scope.logger.debug("!- got arguments in ${pair.second} ms")
        } else {
            args = ConstructorInvoker.resolveArguments(cls, scope)
        }

        val result:Any?
        if(scope.logger.isAt(Level.DEBUG)) {
            val pair = measureDuration<Any?>{
                ConstructorInvoker.newInstance(args, cls)
            }
            result= pair.first
            scope.logger.debug("!- created instance in ${pair.second} ms")
        } else {
            result = ConstructorInvoker.newInstance(args, cls)
        }
        // A null or differently typed result fails this cast instead of being returned.
        return result as MapViewModel
    }
}
