/*
 * A fragment that lists past tournaments and re-renders whenever the history view model's state
 * changes. Each new state is bound to the layout as a whole, and its filtered history is handed to
 * the list adapter. A tap on a row logs an event and collects that tournament's earnings. A click
 * on a row is sent to the view model and comes back as a TournamentClicked side effect. That side
 * effect is handled by logging analytics and asking the activity-scoped tournaments view model to
 * open the tournament in the HISTORY section. If the activity's intent holds the
 * "checkOnlyEarningsInHistory" extra, the earnings filter is switched on once and the extra is
 * removed.
 */
package com.velvevel.talk.tournaments.view.tournaments_history_list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelLazy
import androidx.fragment.app.viewModels
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.FragmentTournamentsHistoryListBinding
import com.velvevel.talk.tournaments.view.tournaments_history_list.adapter.HistoryAdapter
import com.velvevel.talk.tournaments.viewmodel.TournamentsState
import com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel
import com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListIntent as TournamentsHistoryListSideEffect
import com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListState
import com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListViewModel
import com.velvevel.talk.utils.ignore
import com.velvevel.talk.utils.viewBinding
import org.orbitmvi.orbit.viewmodel.observe

class TournamentsHistoryListFragment : TournamentsHistoryBaseFragment(R.layout.fragment_tournaments_history_list) {

    private val binding by viewBinding(FragmentTournamentsHistoryListBinding::bind)

    /**
     * Scoped to this fragment's own ViewModelStore, so its state lasts only as long as this
     * fragment.
     */
    private val historyViewModel by ViewModelLazy(TournamentsHistoryListViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    /**
     * Scoped to the host activity, so the same instance is shared with anything else in that
     * activity that asks for it.
     */
    private val tournamentsViewModel by ViewModelLazy(TournamentsViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })

    private lateinit var tournamentsHistoryAdapter: HistoryAdapter

    private val adapterListener = object : HistoryAdapter.HistoryAdapterListener {
        override fun onTournamentTapped(tournamentId: String) {
            historyViewModel.logAnalyticsEvent("A_G_H_CollectWowCoins")
            historyViewModel.collectEarnings(tournamentId)
        }

        override fun onTournamentClicked(tournamentId: String) {
            historyViewModel.onTournamentClicked(tournamentId)
        }
    }

    /**
     * Each resume re-checks the intent extra and reloads the list, so returning to this screen
     * refreshes the history.
     */
    override fun onResume() {
        super.onResume()
        applyEarningsFilter()
        historyViewModel.loadTournaments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run before observe, because render uses the lateinit adapter that
        // setupViews creates.
        setupViews()
        applyEarningsFilter()
        historyViewModel.logAnalyticsEvent("A_G_History")
        historyViewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::sideEffects)
    }

    private fun render(state: TournamentsHistoryListState) {
        binding.item = state
        tournamentsHistoryAdapter.submitList(state.filteredHistory)

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        binding.viewModel = historyViewModel
        tournamentsHistoryAdapter = HistoryAdapter(adapterListener)
        binding.recyclerView.adapter = tournamentsHistoryAdapter

        binding.enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onShowOnlyWowcoinsChecked(buttonView, isChecked)
        }
    }

    private fun onShowOnlyWowcoinsChecked(buttonView: CompoundButton, isChecked: Boolean) {
        historyViewModel.logAnalyticsEvent("A_G_H_ShowOnlyWowcoins")
        historyViewModel.switchFilter(buttonView.isChecked)
    }

    private fun sideEffects(sideEffect: TournamentsHistoryListSideEffect) {
        when(sideEffect) {
            is TournamentsHistoryListSideEffect.TournamentClicked -> {
                // Track Analytics events
                historyViewModel.trackTournamentClickAnalytics("A_G_H_Tournament", sideEffect.tournamentId)

                // Open Tournament
                tournamentsViewModel.openTournament(sideEffect.tournamentId, TournamentsState.Section.HISTORY)

            }
        }.ignore()
    }

    //checkOnlyEarningsInHistory
    private fun applyEarningsFilter() {
        // The `== true` test treats a missing activity or intent as no extra. Removing the extra
        // means later resumes won't switch the filter back on after the user has turned it off.
        if (activity?.intent?.hasExtra("checkOnlyEarningsInHistory") == true) {
            historyViewModel.switchFilter(true)
            activity?.intent?.removeExtra("checkOnlyEarningsInHistory")
        }
    }

    companion object
}
