package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import parameter.ParametersHolder
import provider.Provider
import qualifier.Qualifier
import reflect.ClassRef
import state.StateRegistryOwner

/**
 * Only clazz and viewModelStore are required. The other four fields default to null.
 */
class DefinitionParams<T>(
    val clazz: ClassRef<T>,
    val qualifier: Qualifier? = null,
    val parameters: Provider<ParametersHolder>? = null,
    val initialState: Bundle? = null,
    val viewModelStore: ViewModelStore,
    val registryOwner: StateRegistryOwner? = null
)
