package com.orange.oab.smirt.presentation.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Passes the fragment as both arguments and makes no requireActivity call.
 */
class FragmentStoreHolderProvider(private val fragment: Fragment) : Lambda<c8.a_2>(0), () -> c8.a_2 {
    // Owner built from this fragment
    override fun invoke(): c8.a_2 = c8.a_2.c.a(fragment, fragment)
}
