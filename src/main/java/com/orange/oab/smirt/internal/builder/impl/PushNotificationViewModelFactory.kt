/*
 * Creates a PushNotificationViewModel by reflection: the first public constructor is taken, its
 * arguments are resolved from the Koin scope, and the constructor is invoked with them. At DEBUG
 * log level each of these two steps is run through a timing wrapper and its duration logged; at
 * other levels Koin's helpers are called directly with identical results.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

internal object PushNotificationViewModelFactory {
    /**
     * The parameters holder is never read, so any values supplied at injection time do not reach
     * the constructor.
     */
    private fun createPushNotificationViewModel(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): ViewModel {
        val clazz = PushNotificationViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        val constructor = clazz.java.constructors.firstOrNull() ?: throw IllegalStateException("No constructor found for class '" + clazz.getFullName() + "'")
        // measureDurationForResult returns the computed value paired with the elapsed
        // milliseconds; first holds the arguments array and second is what gets logged.
        val arguments: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val snapshotA = measureDurationForResult(DefaultViewModelArguments(scope, constructor))
            scope.logger.debug("!- got arguments in " + snapshotA.second + " ms")
            snapshotA.first
        } else getArguments(constructor, scope)
        val instance: Any = if (scope.logger.isAt(Level.DEBUG)) {
            val snapshotB = measureDurationForResult(DefaultViewModelInstance(arguments, constructor))
            scope.logger.debug("!- created instance in " + snapshotB.second + " ms")
            snapshotB.first
        } else createInstance(arguments, constructor)
        return instance as PushNotificationViewModel
    }

    /**
     * Function value matching the (Scope, ParametersHolder) shape, delegating to the private
     * builder.
     */
    val pushNotificationViewModelFactory = { scope: Scope, parameters: ParametersHolder -> createPushNotificationViewModel(scope, parameters) }
}
