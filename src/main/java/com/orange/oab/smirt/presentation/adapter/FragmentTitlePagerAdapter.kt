/*
 * Supplies a fixed set of fragments and their tab titles to a view pager by position. The page
 * count comes from the title list, so the fragment list must hold at least as many entries or
 * getItem throws IndexOutOfBoundsException. The resume-only-current behavior keeps pages other
 * than the visible one out of the resumed state.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * This adapter provides fragment to display with the
 * associated title for the view pager.
 * @property fragmentTitles : List of fragment title
 */
class FragmentTitlePagerAdapter(
    fm: FragmentManager,
    mFragmentTitleList: List<String?> = ArrayList<String?>(),
    mFragmentList: List<Fragment> = ArrayList<Fragment>(),
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentTitles: List<String?> = mFragmentTitleList
    private val fragments: List<Fragment> = mFragmentList

    override fun getCount(): Int {
        return fragmentTitles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): String? {
        return fragmentTitles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        super.destroyItem(container, position, view)
    }
}
