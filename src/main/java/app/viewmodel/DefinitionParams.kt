/*
 * Holds what is needed to resolve one ViewModel of type clazz through Koin: an optional qualifier,
 * an optional function supplying parameters, an optional initial Bundle, the required
 * ViewModelStore and an optional SavedStateRegistryOwner.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import org.koin.core.parameter.ParametersHolder
import kotlin.Function0 as Provider
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass as ClassRef
import androidx.savedstate.SavedStateRegistryOwner as StateRegistryOwner

class DefinitionParams<T : Any>(
    val clazz: ClassRef<T>,
    val qualifier: Qualifier? = null,
    val parameters: Provider<ParametersHolder>? = null,
    val initialState: Bundle? = null,
    val viewModelStore: ViewModelStore,
    val registryOwner: StateRegistryOwner? = null
)
