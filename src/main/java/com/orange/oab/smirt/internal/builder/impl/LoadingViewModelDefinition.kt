package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.presentation.viewmodel.LoadingViewModel
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

internal object LoadingViewModelDefinition {
    fun createLoadingViewModel(scope: Scope, parameters: o8.a_2): LoadingViewModel {
        val clazz = LoadingViewModel::class
        scope.logger.debug("!- creating class:${u8.a_2.a(clazz)}")
        // Only the first public constructor is used, and Java gives no order for these, so adding
        // a second public constructor makes the choice unpredictable.
        val constructor = clazz.java.constructors.firstOrNull()
            ?: error("No constructor found for class '${u8.a_2.a(clazz)}'")
        // The duration is measured and logged only at DEBUG level; other levels take the direct
        // call.
        val arguments = if (scope.logger.isAt(Level.DEBUG)) {
            val (arguments, time) = r8.a_2.b { t8.a_2.b(constructor, scope) }
            scope.logger.debug("!- got arguments in $time ms")
            arguments
        } else t8.a_2.b(constructor, scope)
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (instance, time) = r8.a_2.b { t8.a_2.a(arguments, constructor) }
            scope.logger.debug("!- created instance in $time ms")
            instance
        } else t8.a_2.a(arguments, constructor)
        // Throws ClassCastException if the created instance is not a LoadingViewModel.
        return instance as LoadingViewModel
    }
}
