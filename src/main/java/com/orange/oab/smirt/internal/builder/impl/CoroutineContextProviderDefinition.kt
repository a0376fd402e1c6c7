/*
 * Koin definition whose invoke builds a new DefaultCoroutineContextProvider on every call and
 * never reads the scope or the parameters.
 */
package com.orange.oab.smirt.internal.builder.impl

import coroutines.CoroutineContextProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineContextProviderDefinition : (Scope, ParametersHolder) -> CoroutineContextProvider {
    override fun invoke(p1: Scope, p2: ParametersHolder): CoroutineContextProvider {
        return CoroutineContextProvider.DefaultCoroutineContextProvider()
    }
}
