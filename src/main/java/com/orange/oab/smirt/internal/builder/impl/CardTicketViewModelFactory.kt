/*
 * Gives Koin a definition that builds CardTicketViewModel by reflection. It picks a public
 * constructor, resolves each argument from the requesting scope, then invokes the constructor,
 * logging each step's time only at DEBUG level.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.CardTicketViewModel
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

internal object CardTicketViewModelFactory {
    /**
     * Koin definition lambda run with the requesting Scope as receiver. The ParametersHolder is
     * forwarded but never read, so any parameters passed at injection time are ignored.
     */
    val instance: Scope.(ParametersHolder) -> ViewModel = { params ->
        createInstance(this,params)
    }

    // Builds the view model through its first public constructor, timing each step when debug logging is on
    @Suppress("UNUSED_PARAMETER")
    private fun createInstance(scope: Scope, params: ParametersHolder) : CardTicketViewModel {
        scope.logger.debug("!- creating class:" + CardTicketViewModel::class.getFullName())
        // Throws IllegalStateException if the class has no public constructor.
        val cls = CardTicketViewModel::class.java.constructors.firstOrNull() ?: error("No constructor found for class '${CardTicketViewModel::class.getFullName()}'")

        var args:Array<Any>
        // The level check keeps timing off the normal path, and both branches yield the same
        // argument array.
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
                // Overload resolution binds this call to Koin's createInstance(args, constructor),
                // not to this private method, so it does not recurse.
                createInstance(args, cls)
            }
            result= pair.first
            scope.logger.debug("!- created instance in ${pair.second} ms")
        } else {
            result = createInstance(args, cls)
        }
        return result as CardTicketViewModel
    }
}
