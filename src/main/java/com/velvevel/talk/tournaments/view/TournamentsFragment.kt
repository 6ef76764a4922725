/*
 * Runs the tournaments screen: a two-page pager of playable and history lists, with tab selection,
 * dialogs and navigation to a tournament's detail all driven by state from an activity-scoped
 * TournamentsViewModel. Tab touches and launch-intent extras become view-model calls, and render
 * then applies the resulting state by selecting tabs, toggling dialogs on the activity's
 * TicketsView and navigating to or popping the detail fragment. Side effects from the view model
 * only close dialogs on that host. setupViewPager must have attached the tabs before render reads
 * the tab binding. Extras are removed once handled, so the repeated calls from onViewCreated and
 * onResume act on them once.
 */
package com.velvevel.talk.tournaments.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.FragmentTournamentsBinding
import com.velvevel.talk.tournaments.databinding.TournamentsViewPagerTabBinding
import com.velvevel.talk.tournaments.view.adapter.TournamentFragmentAdapter as TournamentsPagerAdapter
import com.velvevel.talk.tournaments.view.tournament.TournamentFragment
import com.velvevel.talk.tournaments.view.tournaments_history_list.TournamentsHistoryListFragment
import com.velvevel.talk.tournaments.view.tournaments_list.TournamentsListFragment
import com.velvevel.talk.tournaments.viewmodel.TournamentsEvent as TournamentsSideEffect
import com.velvevel.talk.tournaments.viewmodel.TournamentsState
import com.velvevel.talk.tournaments.viewmodel.TournamentsState.Dialog
import com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketsView
import com.velvevel.talk.utils.navigateSafe
import com.velvevel.talk.utils.viewBinding
import org.orbitmvi.orbit.viewmodel.observe

class TournamentsFragment : TournamentsBaseFragment(R.layout.fragment_tournaments) {

    /**
     * Scoped to the host activity's ViewModelStore, so any component using that store shares this
     * instance and its state.
     */
    private val viewModel by ViewModelLazy(TournamentsViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })

    private val binding by viewBinding(FragmentTournamentsBinding::bind)
    /**
     * Reassigned for every tab in configureTab, so after the mediator attaches it holds the
     * binding of the last tab configured, which is the one render updates.
     */
    private lateinit var bindingViewPagerTabCustomLayout: TournamentsViewPagerTabBinding
    private lateinit var viewPagerAdapter: TournamentsPagerAdapter

    /**
     * Throws ClassCastException if this fragment is not hosted directly by a NavHostFragment.
     */
    private fun getNavHostFragment(): NavHostFragment = parentFragment as NavHostFragment
    /**
     * Null when the activity does not implement TicketsView, which turns every dialog call below
     * into a no-op.
     */
    private val ticketsHost get() = requireActivity() as? TicketsView

    // Opens the tournament or tab requested by the launching intent, then consumes the extras.
    private fun handleIntentExtras() {
        // Both keys present (ended push) falls through to the second branch, which also logs the
        // push analytics event.
        if ((activity?.intent?.hasExtra("tournamentId") == true) &&
                (activity?.intent?.hasExtra("openedFromTournamentEndedPush") == false)) {
            // Extras are removed only inside let, so they are consumed only when a tournamentId
            // string is actually present.
            activity?.intent?.extras?.getString("tournamentId")?.let {
                viewModel.openTournament(it, TournamentsState.Section.OTHER)
                activity?.intent?.removeExtra("tournamentId")
            }
        } else if (true == activity?.intent?.hasExtra("openedFromTournamentEndedPush")) {
            viewModel.logAnalyticsEvent("A_Push_Tournaments_Tournament_ended")
            activity?.intent?.extras?.getString("tournamentId")?.let {
                viewModel.openTournament(it, TournamentsState.Section.OTHER)
                activity?.intent?.removeExtra("tournamentId")
                activity?.intent?.removeExtra("openedFromTournamentEndedPush")
            }
        } else if (activity?.intent?.hasExtra("openedFromTournamentEarningsPush") == true) {
            viewModel.logAnalyticsEvent("A_Push_Tournaments_Tournament_earnings")
            // Position 1 is the history tab.
            viewModel.selectPosition(1)
            activity?.intent?.removeExtra("openedFromTournamentEarningsPush")
        }
    }

    private fun handleTabSelection(it: Dialog?) {
        when (it) {
            // ErrorDialog is the closed state (closeDialog).
            is Dialog.ErrorDialog -> {
                ticketsHost?.hideAllDialogs()
            }
            // Out of tickets.
            is Dialog.InfoDialog -> {
                ticketsHost?.setTournamentDialogVisible(true)
            }
            // Ticket awarded.
            is Dialog.ConfirmDialog -> {
                ticketsHost?.setDailyOfferVisible(true)
            }
            // Watch-video limit reached.
            is Dialog.WarningDialog -> {
                ticketsHost?.setLocationDialogVisible(true)
            }
            null -> Unit
        }
    }

    private fun render(tournamentsState: TournamentsState) {
        bindingViewPagerTabCustomLayout.apply {
            item = tournamentsState
            // Guard against re-selecting: select() fires onTabSelected, which calls selectPosition
            // again. Example: state position 1 with the pager on 0 selects tab 1 once; the next
            // render finds them equal and stops.
            if (binding.viewPager.currentItem != tournamentsState.selectedPosition) {
                binding.tabLayout.getTabAt(tournamentsState.selectedPosition)?.select()
            }
        }

        tournamentsState.dialog.let {
            // Dialogs from other origins are applied only while no tournament is open, so
            // list-section dialogs do not act over the detail screen.
            if (it.origin == null ||
                    it.origin == TournamentsState.Section.DETAILED ||
                    it.origin == TournamentsState.Section.OTHER ||
                    tournamentsState.currentTournament == null) {
                handleTabSelection(it)
            }
        }

        // No current tournament means the detail screen must close, so an open TournamentFragment
        // in the nav host is popped.
        if (tournamentsState.currentTournament == null) {
            if (getNavHostFragment().childFragmentManager.fragments.any { it is TournamentFragment }) {
                findNavController().popBackStack()
            }
        } else {
            // navigateSafe is called on every render with a tournament, and the transition is
            // animated only while the state is busy.
            findNavController().navigateSafe(
                    R.id.action_global_toTournamentFragment,
                    bundleOf("tournamentId" to tournamentsState.currentTournament.id),
                    animated = tournamentsState.busy,
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager() {
        // Gives the layout's data binding access to the view model.
        binding.viewModel = viewModel

        val fragments: ArrayList<Fragment> = arrayListOf(TournamentsListFragment(), TournamentsHistoryListFragment())
        viewPagerAdapter = TournamentsPagerAdapter(fragments, childFragmentManager, lifecycle)
        binding.viewPager.adapter = viewPagerAdapter
        // -1 is ViewPager2's default offscreen limit, leaving page retention to the RecyclerView
        // cache.
        binding.viewPager.offscreenPageLimit = -1

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the text colour changes here; the selected position is forwarded so that
                // state, not the tab, becomes the source of truth.
                tab.customView?.findViewById<AppCompatTextView>(R.id.text1)?.setTextColor(
                        resources.getColor(
                                R.color.gen_white
                        )
                )
                viewModel.selectPosition(tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<AppCompatTextView>(R.id.text1)?.setTextColor(
                        resources.getColor(
                                R.color.tabbar_icon_text_color_inactive
                        )
                )
            }
        })

        // The mediator calls configureTab once per adapter page and keeps the tabs and the pager
        // in sync.
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }
        mediator.attach()
    }

    // Tab 0 shows the playable tournaments, tab 1 the history.
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // A fresh tab layout is inflated for each tab, so each tab owns its own views.
        bindingViewPagerTabCustomLayout = TournamentsViewPagerTabBinding.inflate(layoutInflater)
        if (position == 0) {
            tab.setCustomView(bindingViewPagerTabCustomLayout.mRootLayout)
            bindingViewPagerTabCustomLayout.secondText.text = resources.getString(R.string.tournaments_tab_playable)
            // The touch listener returns true, consuming every event so the tab's own click
            // handling never runs; selection goes through the view model and comes back via
            // render.
            tab.customView?.setOnTouchListener { view, event ->
                playableTabTouch(position, view, event)
            }
        } else if (position == 1) {
            tab.setCustomView(bindingViewPagerTabCustomLayout.mRootLayout)
            bindingViewPagerTabCustomLayout.secondText.text = resources.getString(R.string.tournaments_tab_history)
            tab.customView?.setOnTouchListener { view, event ->
                historyTabTouch(position, view, event)
            }
        }
    }

    private fun playableTabTouch(position: Int, view: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN triggers selection, so one press makes one selectPosition call, not one
        // per move or up event.
        if (event.action == MotionEvent.ACTION_DOWN) {
            viewModel.selectPosition(position)
        }
        return true
    }

    /**
     * Same behaviour as playableTabTouch, kept as a separate handler for the history tab.
     */
    private fun historyTabTouch(position: Int, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            viewModel.selectPosition(position)
        }
        return true
    }

    private fun sideEffect(tournamentsSideEffect: TournamentsSideEffect) {
        when (tournamentsSideEffect) {
            is TournamentsSideEffect.ShowRewardedVideo -> {
                ticketsHost?.onClose()
            }
            TournamentsSideEffect.Dismiss -> {
                ticketsHost?.hideAllDialogs()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Handled again on resume so extras from an intent delivered while the screen already
        // exists are picked up, and data is then re-fetched on every resume.
        handleIntentExtras()
        viewModel.getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Render and side effects are tied to the view lifecycle, so they stop when the view is
        // destroyed.
        viewModel.observe(
                lifecycleOwner = viewLifecycleOwner,
                state = ::render,
                sideEffect = ::sideEffect,
        )
        // Must run before any render touches the lateinit tab binding.
        setupViewPager()
        handleIntentExtras()
    }

    /**
     * Prefers an open TournamentFragment in the nav host and otherwise falls back to the first
     * pager page, the playable list; it requires setupViewPager to have created the adapter.
     */
    fun getCurrentFragment(): Fragment? {
        return getNavHostFragment().childFragmentManager.fragments
                .filterIsInstance<TournamentFragment>()
                .firstOrNull()
                ?: viewPagerAdapter.getFragment(0)
    }
}
