/*
 * Builds a Koin ViewModelOwner from the fragment's host activity, used as both store and
 * saved-state owner, so view models resolved through it are shared across that activity.
 */
package com.orange.oab.smirt.presentation.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityStoreHolderProvider(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    // Owner built from the hosting activity
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
