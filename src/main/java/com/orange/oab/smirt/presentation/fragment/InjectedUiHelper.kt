package com.orange.oab.smirt.presentation.fragment

import android.content.ComponentCallbacks
import app.util.UiHelper
import kotlin.jvm.internal.Lambda

/**
 * Each invoke runs the UiHelper lookup again, passing the qualifier and parameters through.
 */
class InjectedUiHelper(private val callbacks: ComponentCallbacks, private val qualifier: p8.a_2?, private val parameters: (() -> Any)?) : Lambda<UiHelper>(0), () -> UiHelper {
    override fun invoke(): UiHelper = a8.a_2.a(callbacks).e().i().g(UiHelper::class, qualifier, parameters)
}
