package com.velvevel.talk.new_arch.kt.settings.notifications.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.R
import com.velvevel.talk.databinding.RecyclerListBinding2
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.CompetitionsNotificationsViewModel
import com.velvevel.talk.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Notification settings screen with the country and club competition toggles.
 */
@AndroidEntryPoint
class CompetitionsNotificationsSettingsFragment : Hilt_CompetitionsNotificationsSettingsFragment(R.layout.fragment_competitions_settings) {

    private val viewModel: CompetitionsNotificationsViewModel by ViewModelLazy(CompetitionsNotificationsViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private val binding by viewBinding(RecyclerListBinding2::bind)

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe(viewLifecycleOwner, state = ::renderState)
    }
}
