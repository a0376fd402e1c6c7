package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.NotificationsViewModel
import instancebuilder.ConstructorInvoker
import app.names.FullNameCache
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import parameter.ParametersHolder
import timing.measureDuration

internal object NotificationsViewModelFactory {
    /**
     * Definition lambda: dependencies come from the receiver scope. The parameters holder is
     * handed on but ignored.
     */
    val instance: Scope.(ParametersHolder) -> ViewModel = { params ->
        createInstance(this,params)
    }

    // Builds the view model through its first public constructor, timing each step when debug logging is on
    @Suppress("UNUSED_PARAMETER")
    private fun createInstance(scope: Scope, params: ParametersHolder) : NotificationsViewModel {
        scope.logger.debug("!- creating class:" + FullNameCache.fullName(NotificationsViewModel::class))
        // Public constructors only. If none exists, IllegalStateException is thrown here with the
        // class name.
        val cls = NotificationsViewModel::class.java.constructors.firstOrNull() ?: error("No constructor found for class '${FullNameCache.fullName(NotificationsViewModel::class)}'")

        var args:Array<Any?>
        // Both paths resolve the arguments the same way. DEBUG level just logs how many
        // milliseconds it took.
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
        // This cast throws for a null or differently typed instance instead of returning it.
        return result as NotificationsViewModel
    }
}
