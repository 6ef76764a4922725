package com.velvevel.talk.new_arch.kt.settings.notifications.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.R
import com.velvevel.talk.databinding.RecyclerListBinding
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.TournamentNotificationsViewModel
import com.velvevel.talk.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Notification settings screen with the tournament ended and super tournament toggles.
 */
@AndroidEntryPoint
class TournamentsNotificationsSettingsFragment : Hilt_TournamentsNotificationsSettingsFragment(R.layout.fragment_tournaments_settings) {

    private val viewModel: TournamentNotificationsViewModel by ViewModelLazy(TournamentNotificationsViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private val binding by viewBinding(RecyclerListBinding::bind)

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe(viewLifecycleOwner, state = ::renderState)
    }
}
