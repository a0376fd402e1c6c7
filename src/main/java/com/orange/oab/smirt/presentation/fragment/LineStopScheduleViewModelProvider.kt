package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.LineStopScheduleViewModel
import app.viewmodel2.b_2
import kotlin.jvm.internal.Lambda

/**
 * Resolves a LineStopScheduleViewModel; which instance comes back depends on the store owner that
 * the owner lambda supplies.
 */
class LineStopScheduleViewModelProvider(private val fragment: Fragment, private val qualifier: p8.a_2?, private val state: (() -> Bundle)?, private val owner: () -> c8.a_2, private val parameters: (() -> Any)?) : Lambda<ViewModel>(0), () -> ViewModel {
    override fun invoke(): ViewModel = b_2.a(fragment, qualifier, state, owner, LineStopScheduleViewModel::class, parameters)
}
