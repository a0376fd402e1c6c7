package com.orange.oab.smirt.presentation.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * requireActivity throws if the fragment is not attached when this is invoked.
 */
class ActivityStoreHolderProvider(private val fragment: Fragment) : Lambda<c8.a_2>(0), () -> c8.a_2 {
    // Owner built from the hosting activity
    override fun invoke(): c8.a_2 = c8.a_2.c.a(fragment.requireActivity(), fragment.requireActivity())
}
