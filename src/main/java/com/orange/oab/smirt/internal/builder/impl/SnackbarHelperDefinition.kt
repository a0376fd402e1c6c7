/*
 * Koin definition that exposes a SnackbarHelper as UiHelper, built from the scope's Context and an
 * activity supplied by the caller.
 */
package com.orange.oab.smirt.internal.builder.impl

import android.app.Activity
import android.content.Context
import app.snackbar.SnackbarHelper
import app.util.UiHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SnackbarHelperDefinition : (Scope, ParametersHolder) -> UiHelper {
    override fun invoke(p1: Scope, p2: ParametersHolder): UiHelper {
        // The hosting activity is passed as the first factory parameter
        val hostActivity = p2.elementAt<Activity>(0, Activity::class)
        // elementAt fails when the caller passes no parameter at index 0, or one of another type.
        return SnackbarHelper(p1.get<Context>(), hostActivity)
    }
}
