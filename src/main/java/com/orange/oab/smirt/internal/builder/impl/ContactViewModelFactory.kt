/*
 * Registers how Koin builds ContactViewModel. The definition lambda reflects on the class, fills
 * its constructor from the current scope and calls it, timing argument lookup and construction
 * when the logger is at DEBUG.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.ContactViewModel
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult as measureDuration
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

internal object ContactViewModelFactory {
    /**
     * Any ParametersHolder supplied at injection is passed in but unused, so every constructor
     * argument comes from scope lookups.
     */
    val instance: Scope.(ParametersHolder) -> ViewModel = { params ->
        createInstance(this,params)
    }

    // Builds the view model through its first public constructor, timing each step when debug logging is on
    @Suppress("UNUSED_PARAMETER")
    private fun createInstance(scope: Scope, params: ParametersHolder) : ContactViewModel {
        scope.logger.debug("!- creating class:" + ContactViewModel::class.getFullName())
        // error() raises IllegalStateException naming the class when no public constructor exists.
        val cls = ContactViewModel::class.java.constructors.firstOrNull() ?: error("No constructor found for class '${ContactViewModel::class.getFullName()}'")

        var args:Array<Any>
        // Timing is wrapped only at DEBUG; otherwise getArguments runs directly and gives the same
        // array.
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
                // This two-argument call binds to the imported Koin createInstance, which invokes
                // the constructor with args.
                createInstance(args, cls)
            }
            result= pair.first
            scope.logger.debug("!- created instance in ${pair.second} ms")
        } else {
            result = createInstance(args, cls)
        }
        return result as ContactViewModel
    }
}
