/*
 * Koin definition that fetches a Context from the calling scope and hands it to the builder's
 * provideSharedPreferences. The lookup throws when the scope cannot supply a Context.
 */
package com.orange.oab.smirt.internal.builder.impl

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SharedPreferencesDefinition (
    private val builder: KoinModuleBuilderImpl
) : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedPreferences {
        return builder.provideSharedPreferences(p1.get<Context>())
    }
}
