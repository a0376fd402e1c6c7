/*
 * Acts as a zero-argument function that asks the Koin container reachable from the given component
 * callbacks for a UiHelper, applying the stored qualifier and parameters; the definition's scope
 * decides whether every invoke returns the same instance.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.ComponentCallbacks
import app.util.UiHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import kotlin.jvm.internal.Lambda

class InjectedUiHelper(private val callbacks: ComponentCallbacks, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: ParametersDefinition?) : Lambda<UiHelper>(0), () -> UiHelper {
    override fun invoke(): UiHelper = callbacks.getKoin().get(UiHelper::class, qualifier, parameters)
}
