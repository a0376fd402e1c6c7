/*
 * Builds an AvailabilityViewModel by reflection, filling its first public constructor with
 * instances resolved from the Koin scope. When the scope logger is at DEBUG, argument lookup and
 * construction go through DefaultViewModelArguments and DefaultViewModelInstance so each duration
 * is logged; otherwise the same Koin helpers run directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.AvailabilityViewModel
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

internal object AvailabilityViewModelFactory {
    /**
     * Parameters passed at injection time are ignored; every constructor argument is resolved from
     * the scope instead.
     */
    private fun createAvailabilityViewModel(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): ViewModel {
        val clazz = AvailabilityViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // Public constructors come back in no fixed order, so a class with several may be built
        // with any of them; with none this throws.
        val constructor = clazz.java.constructors.firstOrNull() ?: throw IllegalStateException("No constructor found for class '" + clazz.getFullName() + "'")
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
        return instance as AvailabilityViewModel
    }

    /**
     * Exposes the builder as a plain function value taking the scope and the parameters holder.
     */
    val availabilityViewModelFactory = { scope: Scope, parameters: ParametersHolder -> createAvailabilityViewModel(scope, parameters) }
}
