package com.velvevel.talk.new_arch.kt.settings.notifications.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.R
import com.velvevel.talk.databinding.ChatRecyclerBinding
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.MainNotificationsViewModel
import com.velvevel.talk.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Notification settings screen with the top-level notification settings: the three group rows and the new awards toggle.
 */
@AndroidEntryPoint
class MainNotificationsSettingsFragment : Hilt_MainNotificationsSettingsFragment(R.layout.fragment_main_notifications_settings) {

    private val viewModel: MainNotificationsViewModel by ViewModelLazy(MainNotificationsViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private val binding by viewBinding(ChatRecyclerBinding::bind)

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe(viewLifecycleOwner, state = ::renderState)
    }
}
