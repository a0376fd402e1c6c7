/*
 * Acts as a zero-argument function that resolves an ItineraryDetailsViewModel for the fragment by
 * passing its stored qualifier, state supplier, owner supplier and parameters unchanged to
 * getViewModel. An activity-based owner supplier would share the instance across fragments. Each
 * invoke repeats the call, typed only as ViewModel.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.orange.oab.smirt.presentation.viewmodel.ItineraryDetailsViewModel
import app.viewmodel2.getViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class SharedItineraryDetailsViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: (() -> Bundle)?, private val owner: () -> ViewModelOwner, private val parameters: ParametersDefinition?) : Lambda<ViewModel>(0), () -> ViewModel {
    override fun invoke(): ViewModel = fragment.getViewModel(qualifier, state, owner, ItineraryDetailsViewModel::class, parameters)
}
