/*
 * Tab fragment that hosts a navigation graph of tournament screens and maps the visible screen to
 * a TournamentsState.Section for a view model shared across the activity. The nav controller is
 * taken from the child NavHostFragment in onCreateView, and every call that uses it before then
 * does nothing. Calling setGraph again restarts navigation at the graph's start. reloadData does
 * this unless the intent carries the doNotRefreshPlayGamesTab extra, and that extra is removed
 * once the tab is hidden. Showing the tab locks the screen to portrait. hideKeyboard unlocks it
 * and pops back to the tournament screen.
 */
package com.velvevel.talk.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velvevel.talk.R
import com.velvevel.talk.databinding.FragmentContainerBinding as FragmentPlayGamesBinding
import com.velvevel.talk.tournaments.view.TournamentsFragment
import com.velvevel.talk.tournaments.view.faq.FaqFragment
import com.velvevel.talk.tournaments.view.tournament.TournamentFragment
import com.velvevel.talk.tournaments.view.tournaments_list.TournamentsListFragment
import com.velvevel.talk.tournaments.viewmodel.TournamentsState
import com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel
import com.velvevel.talk.views.EarningsFragLayout

class TournamentsNavFragment : VisibleViewFragment<EarningsFragLayout>() {
    private lateinit var binding: FragmentPlayGamesBinding
    private var navController: NavController? = null

    /**
     * Scoped to the activity's ViewModelStore, so other fragments of the same activity get the
     * same instance.
     */
    private val tournamentsViewModel by ViewModelLazy(TournamentsViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })

    /**
     * Looked up on every access; the non-null cast throws if the child manager does not hold a
     * NavHostFragment under this id.
     */
    private val navHostFragment get() = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private val currentTabType: TournamentsState.Section
        get() {
            val fragment = navHostFragment.childFragmentManager.fragments.filterIsInstance<TournamentsFragment>()
            // Without a TournamentsFragment the section falls back to OTHER
            return if (fragment.isNotEmpty()) {
                // Only the first TournamentsFragment is checked: a TournamentFragment gives
                // DETAILED and a TournamentsListFragment gives LIST.
                when (fragment.first().getCurrentFragment()) {
                    is TournamentFragment -> TournamentsState.Section.DETAILED
                    is TournamentsListFragment -> TournamentsState.Section.LIST
                    else -> TournamentsState.Section.OTHER
                }

            } else {
                TournamentsState.Section.OTHER
            }
        }

    private fun resetTabState() {
        tournamentsViewModel.closeDialog(TournamentsState.Section.OTHER)
        // Pops back to tournamentFragment and keeps it on top; if that destination is not on the
        // back stack, nothing is popped.
        navController?.popBackStack(R.id.tournamentFragment, false)
    }

    override fun getContentView(): EarningsFragLayout? = null

    override fun onConnectionChanged() {
        //Not needed
    }

    override fun reloadData() {
        // The check is against false, so when the activity or its intent is null the expression is
        // null and the graph is not reset either.
        if (activity?.intent?.hasExtra("doNotRefreshPlayGamesTab") == false)
            navController?.setGraph(R.xml.play_games_nav_graph)

        if (isAdded && this.getActivity() != null) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {

    }

    override fun onBroadcastIntent(intent: Intent) {
        //Nothing needed here
    }

    override fun isReady(): Boolean {
        // The tab counts as ready only while the FAQ screen is showing, and in that case resetting
        // the graph also navigates away from it.
        val fragments = navHostFragment.childFragmentManager.fragments.filterIsInstance<FaqFragment>()

        val v = fragments.isNotEmpty()
        if (v) {
            navController?.setGraph(R.xml.play_games_nav_graph)
        }
        return v
    }

    override fun hideKeyboard() {
        if (isAdded && this.getActivity() != null) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            resetTabState()
        }
    }

    override fun onCallStateChanged() {
        // Not needed
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (!visible) {
            // Drop the one-shot "do not refresh" flag once the tab is hidden
            if (activity != null && activity!!.intent != null &&
                activity!!.intent.hasExtra("doNotRefreshPlayGamesTab")
            ) {
                if (activity != null) {
                    val intent = activity!!.intent
                    intent?.removeExtra("doNotRefreshPlayGamesTab")
                }
            }
        }
    }

    override fun setBusy(busy: Boolean) {
        //We don't do anything with busy State
    }

    fun onTabSelected(toUserCallsTab: Boolean) {
        // Closes dialogs for whichever section is visible at the moment of the call;
        // onTabDeselected does the same.
        tournamentsViewModel.closeDialog(currentTabType)
    }

    fun onTabDeselected(toUserCallsTab: Boolean) {
        tournamentsViewModel.closeDialog(currentTabType)
    }

    fun navigateBack() {
        navController?.navigate(R.id.action_rewardTabFragment_to_tournamentsListFragment)
    }


    /**
     * Opens the tournaments FAQ (the host's FAQ toolbar item). isReady() leaves it again.
     */
    fun showFaq() {
        navController?.navigate(R.id.faqFragment)
    }

    fun refreshTab(withPermissions: Boolean) {
        // The section is read once, so closing and the rewarded video both target the same
        // section.
        val currentTab = currentTabType

        tournamentsViewModel.closeDialog(currentTab)
        if (withPermissions)
            tournamentsViewModel.showRewardedVideo(currentTab)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without a parent.
        binding = FragmentPlayGamesBinding.inflate(layoutInflater)
        // Needs the nav_host_fragment from the layout to be present in childFragmentManager right
        // after inflation.
        navController = navHostFragment.navController
        navController?.setGraph(R.xml.play_games_nav_graph)
        return binding.root
    }
}
