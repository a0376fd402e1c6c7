/*
 * Builds the view model imported here as WebViewViewModel, which is DownloadViewModel under an
 * import alias, so every class reference below, including the logged full name, points at
 * DownloadViewModel. Creation picks a public constructor, resolves its arguments from the Scope,
 * then invokes it. At DEBUG level both steps are timed through WebViewViewModelArgs and
 * WebViewViewModelInstance, and the durations are logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.DownloadViewModel as WebViewViewModel
import kotlin.reflect.KClass
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

/**
 * Koin factory definition that builds [WebViewViewModel] through its first public constructor,
 * timing argument resolution and instantiation when debug logging is enabled.
 */
internal object WebViewViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return createWebViewViewModel(scope, params)
    }

    private fun createWebViewViewModel(scope: Scope, params: ParametersHolder): ViewModel {
        val clazz: KClass<WebViewViewModel> = WebViewViewModel::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // No public constructor means an empty array and an IllegalStateException with the class
        // name instead of a view model.
        val constructor = clazz.java.constructors.firstOrNull()
            ?: error("No constructor found for class '${clazz.getFullName()}'")
        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = measureDurationForResult(WebViewViewModelArgs(scope, constructor))
            scope.logger.debug("!- got arguments in " + duration + " ms")
            value
        } else {
            getArguments(constructor, scope)
        }
        // Runs only after args exists, since the constructor call needs the resolved values.
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (value, duration) = measureDurationForResult(WebViewViewModelInstance(args, constructor))
            scope.logger.debug("!- created instance in " + duration + " ms")
            value
        } else {
            createInstance(args, constructor)
        }
        return instance as WebViewViewModel
    }
}
