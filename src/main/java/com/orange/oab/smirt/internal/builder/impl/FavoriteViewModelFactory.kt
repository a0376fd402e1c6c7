package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import kotlin.reflect.KClass
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

/**
 * Koin factory definition that builds [FavoriteViewModel] through its first public constructor,
 * timing argument resolution and instantiation when debug logging is enabled.
 */
internal object FavoriteViewModelFactory : (Scope, o8.a_2) -> ViewModel {
    override fun invoke(scope: Scope, params: o8.a_2): ViewModel {
        return createFavoriteViewModel(scope, params)
    }

    /**
     * Arguments are resolved before the instance is built because construction needs the finished
     * argument array, so these two steps cannot swap.
     */
    private fun createFavoriteViewModel(scope: Scope, params: o8.a_2): ViewModel {
        val clazz: KClass<FavoriteViewModel> = FavoriteViewModel::class
        scope.i().b("!- creating class:" + u8.a_2.a(clazz))
        // Java reflection lists only public constructors, so a class without one stops here with
        // IllegalStateException.
        val constructor = clazz.java.constructors.firstOrNull()
            ?: error("No constructor found for class '${u8.a_2.a(clazz)}'")
        // Both branches make the same call. The DEBUG branch only adds a logged duration.
        val args = if (scope.i().g(Level.DEBUG)) {
            val (value, duration) = r8.a_2.b(FavoriteViewModelArgs(scope, constructor))
            scope.i().b("!- got arguments in " + duration + " ms")
            value
        } else {
            t8.a_2.b(constructor, scope)
        }
        val instance = if (scope.i().g(Level.DEBUG)) {
            val (value, duration) = r8.a_2.b(FavoriteViewModelInstance(args, constructor))
            scope.i().b("!- created instance in " + duration + " ms")
            value
        } else {
            t8.a_2.a(args, constructor)
        }
        // Throws ClassCastException if the built object is not a FavoriteViewModel.
        return instance as FavoriteViewModel
    }
}
