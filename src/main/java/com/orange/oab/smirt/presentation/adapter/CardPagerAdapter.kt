/*
 * Supplies a pager with a replaceable list of card fragments; each setCards call swaps the whole
 * list and, because every item reports POSITION_NONE, the pager rebuilds its pages.
 */
package com.orange.oab.smirt.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as v_2

class CardPagerAdapter(fm: FragmentManager) :
    v_2(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Clears first, so the new cards replace the old ones rather than adding to them; an empty
     * list leaves the pager with no pages.
     */
    fun setCards(cards: List<Fragment>) {
        fragments.clear()
        if (cards.isNotEmpty()){
            fragments.addAll(cards)
        }
        notifyDataSetChanged()

    }

    /**
     * Returning POSITION_NONE for every item makes notifyDataSetChanged drop and recreate all
     * pages, so new fragments from setCards actually appear.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
