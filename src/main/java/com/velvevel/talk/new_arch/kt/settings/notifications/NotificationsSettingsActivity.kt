/*
 * Mirrors a view model's state on screen: render moves the navigation host to the screen named by
 * currentScreen and shows or hides a no-connection dialog, while onSideEffect finishes the
 * activity or shows a toast for one-shot events. The toolbar logo and the dialog's back action
 * both call onBackClicked, and the dialog's button calls onRefreshRequested. onCreate sets the
 * content view and the navigation graph before it starts observing, so that render can find the
 * host fragment and navigate.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velvevel.talk.R
import com.velvevel.talk.databinding.FragmentHostWithTopBarBinding
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsEvent as NotificationsSettingsActivitySideEffect
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState.Screen.COMPETITIONS
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState.Screen.EARNINGS
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState.Screen.MAIN
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState.Screen.TOURNAMENTS
import com.velvevel.talk.new_arch.kt.settings.notifications.view.MainNotificationsSettingsFragment
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.NotificationsSharedViewModel
import com.velvevel.talk.utils.navigateTo
import com.velvevel.talk.views.WoowAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class NotificationsSettingsActivity: Hilt_NotificationsSettingsActivity() {

    private lateinit var binding: FragmentHostWithTopBarBinding

    private var navController: NavController? = null

    private fun render(state: NotificationsSettingsActivityState) {
        when (state.currentScreen) {
            MAIN -> {
                // Pop back to the main screen unless it is already the one shown
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
                // Only the first child of the host fragment is checked, and one popBackStack
                // removes only the top destination, so a single pop is what returns to the main
                // screen here.
                if (navHostFragment.childFragmentManager.fragments[0] !is MainNotificationsSettingsFragment) {
                    navController?.popBackStack()
                }
            }
            // Each other screen maps to one destination id; while navController is null the
            // navigation is skipped.
            EARNINGS -> navController?.let { navigateTo(it, R.id.fragmentEarningsNotifications) }
            COMPETITIONS -> navController?.let { navigateTo(it, R.id.fragmentCompetitionsNotifications) }
            TOURNAMENTS -> navController?.let { navigateTo(it, R.id.fragmentTournamentsNotifications) }
        }

        // The dialog is shown or dismissed on every render, so it follows showNetworkDialog; the
        // lazy property builds it the first time render reaches this line.
        if (state.showNetworkDialog) {
            noConnectionDialog.show()
        } else {
            noConnectionDialog.dismiss()
        }
    }

    /**
     * Side effects are handled once per event, unlike state, which render may receive again.
     */
    private fun onSideEffect(sideEffect: NotificationsSettingsActivitySideEffect) {
        when (sideEffect) {
            is NotificationsSettingsActivitySideEffect.Dismissed -> finish()
            is NotificationsSettingsActivitySideEffect.Shown -> showToastResource(R.string.tap_to_dismiss)
        }
    }

    private fun bindViews() {
        binding.includedToolbar.titleText.text = resources.getString(R.string.notifications)
        binding.includedToolbar.logo.setOnClickListener {
            viewModel.onBackClicked()
        }
    }

    /**
     * The view model is scoped to this activity's viewModelStore and is created on first access,
     * here or from the logo click.
     */
    private val viewModel: NotificationsSharedViewModel by ViewModelLazy(NotificationsSharedViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private val noConnectionDialog: WoowAlertDialog by lazy {
        WoowAlertDialog.Builder(
            this,
            WoowAlertDialog.AlertType.ALERT_OK,
            getString(R.string.we_need_to_go_offline)
        )
            .setPositiveButton(null) { viewModel.onRefreshRequested() }
            .buildWithBackAction { viewModel.onBackClicked() }
            .apply {
                // With cancelling disabled, touches outside the dialog do not close it; it closes
                // through its button, its back action or a later render.
                setCancelable(false)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentHostWithTopBarBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        navController = navHostFragment.navController
        // The graph is set in code before observe, so the first render already has destinations to
        // navigate to.
        navController?.setGraph(R.xml.notifications_navigation)

        bindViews()

        // The view model's state and side effects are collected only while this activity's
        // lifecycle allows.
        viewModel.observe(
            lifecycleOwner = this,
            state = ::render,
            sideEffect = ::onSideEffect
        )
    }
}
