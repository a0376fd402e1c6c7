/*
 * Fragment extension that gets the Koin instance for the fragment and asks it for a ViewModel,
 * passing on the qualifier, the optional state Bundle supplier, the owner supplier, the class and
 * the parameters.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Fragment extension for resolving a view model
 */
fun <T : ViewModel> Fragment.getViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: ParametersDefinition?
): T {
    // The arguments keep the order that Koin's getViewModel expects.
    return getKoin().getViewModel(qualifier, state, owner, clazz, parameters)
}
