/*
 * Feeds a ViewPager2 from a caller-supplied list of fragment instances: the page count is the list
 * size, and each position returns the instance stored at that index.
 */
package com.velvevel.talk.tournaments.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TournamentFragmentAdapter(
    list: ArrayList<Fragment>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    private val fragmentList: ArrayList<Fragment> = list

    /**
     * Hands back the stored instance rather than building a new one; a position outside the list
     * throws.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * Reads the same list as createFragment, so callers can reach a page's fragment by position.
     */
    fun getFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    companion object
}
