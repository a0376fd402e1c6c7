/*
 * Gives a Koin Scope two ways to obtain a ViewModel, both ending in the same
 * DefinitionParams-based path. The detailed overload collects its arguments into DefinitionParams
 * and then delegates to the simpler one.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.viewmodel.DefinitionParams
import app.viewmodel.StoreHolder
import app.viewmodel.getOrCreateViewModel
import app.viewmodel.resolveViewModelProvider
import functions.ParametersList
import org.koin.core.scope.Scope
import parameters.ParametersHolder
import qualifier.Qualifier
import reflection.ClassRef

/**
 * Get the ViewModel described by the given parameters from this scope
 *
 * @param viewModelParameters
 */
fun <T : ViewModel> Scope.getViewModel(viewModelParameters: DefinitionParams<T>): T =
    getOrCreateViewModel(resolveViewModelProvider(this, viewModelParameters), viewModelParameters)

/**
 * Evaluates state here if present, but passes the ParametersHolder supplier through without
 * calling it.
 */
@Suppress("LongParameterList")
fun <T : ViewModel> Scope.getViewModel(
    qualifier: Qualifier?,
    state: ParametersList<Bundle>?,
    owner: ParametersList<StoreHolder>,
    clazz: ClassRef<T>,
    parameters: ParametersList<ParametersHolder>?,
): T {
    // The owner supplier is called exactly once, and it must yield a pair holding the store and
    // the state registry.
    val (store, stateRegistry) = owner.get()

    val viewModelParameters =
        DefinitionParams(
            clazz = clazz,
            qualifier = qualifier,
            parameters = parameters,
            state = state?.get(),
            store = store,
            stateRegistry = stateRegistry,
        )

    return getViewModel(viewModelParameters)
}
