package com.velvevel.talk.new_arch.kt.presentation.ui.tutorial.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velvevel.talk.fragments.NetworkStatusFragment

/**
 * Adapter to handle fragments as tutorial screens using a view pager
 *
 * @param fragmentList List of tutorial screen fragments
 * @param fm Fragment manager
 * @param lifecycle Lifecycle scope owner
 *
 * @see androidx.fragment.app.Fragment
 */
class TutorialFragmentAdapter(
    private val fragmentList: ArrayList<NetworkStatusFragment>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Page count follows the list size, so an empty list shows no pages.
     */
    override fun getItemCount() = fragmentList.size

    /**
     * Returns the instance already held in the list, so position must stay within 0 until
     * itemCount.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]

}
