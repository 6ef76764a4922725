/*
 * Builds a three-page tutorial: each page is a TutorialPageFragment made from a localized title, a
 * drawable and a description, and the finished list is handed to the inherited viewModel as its
 * pages.
 */
package com.velvevel.talk.new_arch.kt.presentation.ui.ubi.tutorial

import com.velvevel.talk.R
import com.velvevel.talk.fragments.NetworkStatusFragment
import com.velvevel.talk.new_arch.kt.presentation.ui.tutorial.BaseTutorialActivity
import com.velvevel.talk.new_arch.kt.presentation.ui.tutorial.TutorialPageFragment

class UBITutorialActivity: BaseTutorialActivity() {
    override fun setupViews() {
        val viewsList = mutableListOf<NetworkStatusFragment>()
        val title1 = resources.getString(R.string.ubi_title_1)
        val description1 = resources.getString(R.string.ubi_description_1)
        // The first argument is the page's position, 1 to 3, matching the order in which the pages
        // are added to the list.
        viewsList.add(TutorialPageFragment.newInstance(1, title1, R.drawable.get_daily_logs, description1))

        val title2 = resources.getString(R.string.ubi_title_2)
        val description2 = resources.getString(R.string.ubi_description_2)
        viewsList.add(TutorialPageFragment.newInstance(2, title2, R.drawable.get_bonus_logs, description2))

        val title3 = resources.getString(R.string.ubi_title_3)
        val description3 = resources.getString(R.string.ubi_description_3)
        viewsList.add(TutorialPageFragment.newInstance(3, title3, R.drawable.get_congrats_logs, description3))

        // The ArrayList constructor copies the list before it is assigned.
        viewModel.pages = ArrayList(viewsList)
    }

    override fun onTutorialFinished() {
    }
}
