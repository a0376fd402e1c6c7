/*
 * Turns pager page changes into a LiveData of the selected index, which starts at 0 before any
 * page is selected.
 */
package com.orange.oab.smirt.presentation.adapter

import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager

class PageSelectionListener(
) : ViewPager.SimpleOnPageChangeListener() {

    private val selectedPosition = MutableLiveData(0)

    override fun onPageSelected(position: Int) {
        // postValue sets the value asynchronously on the main thread, so observers see the new
        // page shortly after this callback, not during it.
        selectedPosition.postValue(position)
    }

    fun getSelectedPosition(): MutableLiveData<Int> {
        return selectedPosition
    }
}
