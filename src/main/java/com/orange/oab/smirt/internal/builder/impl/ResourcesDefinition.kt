/*
 * Koin definition that resolves a Context from the calling scope and passes it to the builder's
 * provideResources. Koin's get throws if no Context can be found.
 */
package com.orange.oab.smirt.internal.builder.impl

import android.content.Context
import android.content.res.Resources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ResourcesDefinition (
    private val builder: KoinModuleBuilderImpl
) : (Scope, ParametersHolder) -> Resources {
    override fun invoke(p1: Scope, p2: ParametersHolder): Resources {
        return builder.provideResources(p1.get<Context>())
    }
}
