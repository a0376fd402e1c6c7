/*
 * Koin definition that ignores its scope and parameters and takes the CookieManager from the
 * builder's provideCookieManager.
 */
package com.orange.oab.smirt.internal.builder.impl

import android.webkit.CookieManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CookieManagerDefinition (
    private val builder: KoinModuleBuilderImpl
) : (Scope, ParametersHolder) -> CookieManager {
    override fun invoke(p1: Scope, p2: ParametersHolder): CookieManager {
        return builder.provideCookieManager()
    }
}
