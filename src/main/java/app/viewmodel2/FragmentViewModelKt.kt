package app.viewmodel2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * Fragment extension for resolving a view model
 */
fun <T : ViewModel> Fragment.getViewModel(
    qualifier: p8.a_2?,
    state: a6.a_2<Bundle>?,
    owner: a6.a_2<c8.a_2>,
    clazz: h6.b_2<T>,
    parameters: a6.a_2<out o8.a_2>?
): T {
    // Same call as the activity version, but with the fragment as receiver.
    return f8.a_2.a(a8.a_2.a(this), qualifier, state, owner, clazz, parameters)
}
