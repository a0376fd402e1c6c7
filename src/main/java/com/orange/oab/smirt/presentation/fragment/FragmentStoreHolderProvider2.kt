/*
 * Supplies a Koin ViewModelOwner taken from the fragment itself, so view models resolved through
 * it are scoped to that fragment.
 */
package com.orange.oab.smirt.presentation.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentStoreHolderProvider2(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    // Owner built from this fragment
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
