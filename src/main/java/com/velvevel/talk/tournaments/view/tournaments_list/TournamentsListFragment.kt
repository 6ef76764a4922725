/*
 * Shows the tournaments screen as a single RecyclerView whose rows come from several adapters
 * stacked in one merge adapter, and picks the stack from the list state: banned, tutorial when
 * tournaments are unavailable, or the normal list. State and one-off events come from a
 * fragment-scoped list view model observed on the view lifecycle. Dialog and tournament-opening
 * events are passed on to the activity-scoped tournaments view model with Section.LIST.
 * setupAdapters must run before observing, because render uses the lateinit adapters, and data is
 * reloaded on every resume.
 */
package com.velvevel.talk.tournaments.view.tournaments_list

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.FragmentTournamentsListBinding
import com.velvevel.talk.tournaments.view.tournaments_list.adapter.SupportBannerAdapter
import com.velvevel.talk.tournaments.view.tournaments_list.adapter.SupportHeaderAdapter
import com.velvevel.talk.tournaments.view.tournaments_list.adapter.TournamentListAdapter
import com.velvevel.talk.tournaments.view.tournaments_list.adapter.TournamentSummaryAdapter
import com.velvevel.talk.tournaments.view.tournaments_list.adapter.TutorialAdapter
import com.velvevel.talk.tournaments.viewmodel.TournamentsState
import com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel
import com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListEvent as TournamentsListSideEffect
import com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListState
import com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListViewModel
import com.velvevel.talk.utils.errorHandler
import com.velvevel.talk.utils.viewBinding
import org.orbitmvi.orbit.viewmodel.observe

class TournamentsListFragment : HiltTournamentsListFragment(R.layout.fragment_tournaments_list) {
    /**
     * Shared with the activity, so dialogs and tournament opening go through one model;
     * Section.LIST marks this screen as the origin.
     */
    // The creation extras (saved-state owner) are passed on, as Hilt's view model factory needs them.
    private val tournamentsViewModel: TournamentsViewModel by ViewModelLazy(TournamentsViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    /**
     * Scoped to this fragment's own store, so the list state lives with the fragment rather than
     * the activity.
     */
    private val tournamentsListViewModel: TournamentsListViewModel by ViewModelLazy(TournamentsListViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private val binding by viewBinding(FragmentTournamentsListBinding::bind)

    /**
     * The RecyclerView keeps this one adapter for its whole life; switching section swaps the
     * adapters inside it instead of replacing recyclerView.adapter.
     */
    private val mergeAdapter = me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter()

    /**
     * All five are created in setupAdapters; touching any of them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tournamentsHeaderAdapter: TournamentSummaryAdapter
    private lateinit var tournamentsAdapter: TournamentListAdapter
    private lateinit var tournamentsFooterAdapter: SupportHeaderAdapter
    private lateinit var tournamentsBannedAdapter: SupportBannerAdapter
    private lateinit var tournamentsTutorialAdapter: TutorialAdapter

    /**
     * Rebuilds the stack from empty, so the order of addAdapter calls is the on-screen order:
     * header or banner first, footer last in every section. Only NORMAL keeps an item animator and
     * variable size, so list updates there can animate.
     */
    private fun applySection(section: Section) {
        mergeAdapter.clearAdapters()

        when (section) {
            Section.BANNED -> {
                binding.recyclerView.itemAnimator = null
                binding.recyclerView.setHasFixedSize(true)
                mergeAdapter.addAdapter(tournamentsBannedAdapter)
                mergeAdapter.addAdapter(tournamentsFooterAdapter)
            }
            Section.NORMAL -> {
                binding.recyclerView.itemAnimator = DefaultItemAnimator()
                binding.recyclerView.setHasFixedSize(false)
                mergeAdapter.addAdapter(tournamentsHeaderAdapter)
                mergeAdapter.addAdapter(tournamentsAdapter)
                mergeAdapter.addAdapter(tournamentsFooterAdapter)
            }

            Section.TUTORIAL -> {
                binding.recyclerView.itemAnimator = null
                binding.recyclerView.setHasFixedSize(true)
                mergeAdapter.addAdapter(tournamentsHeaderAdapter)
                mergeAdapter.addAdapter(tournamentsTutorialAdapter)
                mergeAdapter.addAdapter(tournamentsFooterAdapter)
            }
        }

        // The set of adapters changed, so item positions shift and the whole merged list is
        // redrawn.
        mergeAdapter.notifyDataSetChanged()
    }

    /**
     * isBanned is checked first and overrides tournamentsUnavailable. The tutorial and normal
     * branches rebuild only when their key adapter is missing. Two tutorial states in a row apply
     * TUTORIAL once and then only update the timer and header. The banned branch rebuilds on every
     * state.
     */
    private fun render(state: TournamentsListState) {
        binding.setItem(state)

        when {
            state.isBanned -> applySection(Section.BANNED)

            // Tournaments unavailable: show the tutorial
            state.tournamentsUnavailable -> {

                if (!mergeAdapter.containsAdapter(tournamentsTutorialAdapter)) {
                    applySection(Section.TUTORIAL)
                }

               // A null timer text clears the timer instead of leaving the previous value.
               state.timerText?.let {
                   tournamentsTutorialAdapter.setTimerText(it)
               } ?: tournamentsTutorialAdapter.clearTimerText()


                tournamentsHeaderAdapter.setTournament(state.ticketsInfo)
            }

            // Otherwise show the tournament list
            else -> {
                if (!mergeAdapter.containsAdapter(tournamentsAdapter)) {
                    applySection(Section.NORMAL)
                }

                // List and header data are pushed on every render, even when the section did not
                // change.
                tournamentsAdapter.submitList(state.tournaments)
                tournamentsHeaderAdapter.setTournament(state.ticketsInfo)
            }
        }
    }

    /**
     * Wires clicks to the view models. A tournament click goes to the list view model, and its
     * OnTournamentOpen event comes back through sideEffects. The banner reaches the activity
     * model's support action. The footer logs an event before opening games.
     */
    private fun setupAdapters() {
        tournamentsHeaderAdapter = TournamentSummaryAdapter()
        tournamentsAdapter = TournamentListAdapter{ tournamentsListViewModel.onOpenTournamentClicked(it) }
        tournamentsBannedAdapter = SupportBannerAdapter{tournamentsViewModel.onSupportTeamClicked()}
        tournamentsFooterAdapter = SupportHeaderAdapter {
            tournamentsListViewModel.logAnalyticsEvent("A_G_MoreGames")
            tournamentsListViewModel.onOpenGamesClicked()
        }
        tournamentsTutorialAdapter = TutorialAdapter()



        // Starts in the normal layout so the list has a stack before the first state arrives.
        applySection(Section.NORMAL)

        binding.recyclerView.adapter = mergeAdapter
    }

    private fun navigateToOutOfTickets() {
        tournamentsViewModel.showOutOfTicketsDialog(TournamentsState.Section.LIST)
    }

    /**
     * Uses the application context, so the toast does not hold on to the fragment's context.
     */
    private fun showNoInternetMessage() {
        Toast.makeText(
            requireContext().applicationContext,
            R.string.chat_private_no_internet_message,
            Toast.LENGTH_SHORT
        )
            .show()
    }

    private fun navigateToTicketAwarded() {
        tournamentsViewModel.showTicketAwardedDialog(TournamentsState.Section.LIST)
    }

    private fun navigateToWatchVideoLimit() {
        tournamentsViewModel.showWatchVideoLimitDialog(TournamentsState.Section.LIST)
    }

    /**
     * A NONE dialog type closes any dialog open for this screen.
     */
    private fun navigateToNoTickets(){
        tournamentsViewModel.closeDialog(TournamentsState.Section.LIST)
    }

    /**
     * The when is used as an expression over every event type, and its result is passed to
     * errorHandler.
     */
    private fun sideEffects(event: TournamentsListSideEffect) =
        when (event) {
            is TournamentsListSideEffect.OpenDialog ->{
                when(event.dialog){
                    TournamentsListState.TicketDialogType.NONE -> navigateToNoTickets()
                    TournamentsListState.TicketDialogType.OUT_OF_TICKETS ->{
                        navigateToOutOfTickets()
                    }
                    TournamentsListState.TicketDialogType.TICKET_AWARDED ->{
                        navigateToTicketAwarded()
                    }
                    TournamentsListState.TicketDialogType.WATCH_VIDEO_LIMIT ->{
                        navigateToWatchVideoLimit()
                    }
                }
            }

            // The back-pressed event is answered only with the no-internet toast.
            TournamentsListSideEffect.OnBackPressed -> {
                showNoInternetMessage()
            }
            is TournamentsListSideEffect.OnTournamentOpen -> {
                // The click is tracked with the tournament id before the activity model opens that
                // tournament.
                tournamentsListViewModel.trackTournamentClickAnalytics("A_G_Tournament", event.tournamentId)
                tournamentsViewModel.openTournament(event.tournamentId, TournamentsState.Section.LIST)
            }
        }.errorHandler


    /**
     * Data is requested each time the screen resumes, including on return from another screen.
     */
    override fun onResume() {
        super.onResume()

        tournamentsListViewModel.getData()
    }

    /**
     * Adapters are set up before observing, because render needs them and the RecyclerView.
     * Observing on viewLifecycleOwner stops delivery once the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapters()

        tournamentsListViewModel.logAnalyticsEvent("A_G_Tournaments")
        tournamentsListViewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::sideEffects)
    }

    /**
     * Picks the adapter stack; this is separate from TournamentsState.Section, which tells the
     * activity model which screen an action came from.
     */
    enum class Section {
        NORMAL,
        BANNED,
        TUTORIAL
    }

    companion object
}
