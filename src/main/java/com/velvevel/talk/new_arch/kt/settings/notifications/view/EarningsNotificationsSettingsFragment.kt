package com.velvevel.talk.new_arch.kt.settings.notifications.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.R
import com.velvevel.talk.databinding.RecyclerListHostBinding
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.EarningsNotificationsViewModel
import com.velvevel.talk.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Notification settings screen with the hourly and daily earnings toggles.
 */
@AndroidEntryPoint
class EarningsNotificationsSettingsFragment : Hilt_EarningsNotificationsSettingsFragment(R.layout.fragment_earnings_settings) {

    private val viewModel: EarningsNotificationsViewModel by ViewModelLazy(EarningsNotificationsViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private val binding by viewBinding(RecyclerListHostBinding::bind)

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe(viewLifecycleOwner, state = ::renderState)
    }
}
