/*
 * Shows the after-call screens in one navigation host and moves between rating, interstitial and
 * detailed feedback as the view model's state changes. Call details arrive as intent extras and
 * are passed to the view model in onCreate and again in onNewIntent. View model side effects
 * either switch to the feedback screen or close the activity. A broadcast announcing a new call
 * also closes it. When a push-started flow exits, a posted check may stop the app's service.
 */
package com.velvevel.talk.new_arch.kt.aftercall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velvevel.talk.R
import com.velvevel.talk.databinding.FragmentHostBinding
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.new_arch.kt.aftercall.view.feedback.FeedbackFragment
import com.velvevel.talk.new_arch.kt.aftercall.view.rating.RatingFragment
import com.velvevel.talk.utils.AppUtils
import com.velvevel.talk.utils.DeviceUtils
import com.velvevel.talk.utils.ads.singleplacement.AdPlacementListener
import com.velvevel.talk.utils.logUnexpected
import com.velvevel.talk.utils.navigateTo
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class AfterCallFeedbackActivity : Hilt_AfterCallFeedbackActivity() {

    companion object Launcher {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AfterCallFeedbackActivity::class.java)
        }
    }

    // The creation extras (saved-state owner, arguments) are passed on, as Hilt's view model factory needs them.
    private val viewModel: AfterCallFeedbackViewModel by ViewModelLazy(AfterCallFeedbackViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    private var navController: NavController? = null
    /**
     * Main-looper handler that defers the restart check until after the current message, which has
     * already called finish.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var binding: FragmentHostBinding

    private val callStartFilter = IntentFilter().apply {
        addAction("ACTION_CALL_START")
    }

    /**
     * An ACTION_CALL_START broadcast closes the feedback flow; the filter admits no other action,
     * so the else branch only logs.
     */
    private val callStartReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_CALL_START" -> {
                    finish()
                }
                else -> {
                    logUnexpected()
                }
            }
        }
    }

    override fun createAdPlacement(): AdPlacementListener? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if nav_host holds anything but a NavHostFragment; setGraph then opens
        // the graph's start destination.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navController = host.navController
        navController?.setGraph(R.xml.feedback_nav)

        // Registered before any navigation, so a call that starts while this screen is open
        // finishes it; onDestroy unregisters it.
        AppUtils.registerAppReceiver(this, callStartReceiver, callStartFilter)

        viewModel.observe(this, state = ::render, sideEffect = ::sideEffect)

        // setShowWhenLocked is available only from API 27 (O_MR1), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        }

        DeviceUtils.dismissKeyguard(this)
        // Extras are applied after observation is set up, so the state they produce reaches
        // render.
        handleIntentExtras(intent)

        viewModel.startObservingAds()
    }

    override fun onDestroy() {
        unregisterReceiver(callStartReceiver)
        super.onDestroy()
    }

    /**
     * setIntent makes getIntent return the latest call's intent instead of the first one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntentExtras(intent)
    }

    /**
     * Each state navigates to its screen's destination with arguments taken from that state; NONE
     * has no screen and is only logged.
     */
    private fun render(state: AfterCallFeedbackState) {
        when (state.currentScreen) {
            AfterCallFeedbackState.ScreenType.RATING -> {
                this.navController?.let { controller ->
                    controller.navigateTo(
                        R.id.ratingFragment,
                        RatingFragment.createArguments(state.conversationId, state.contactName, state.duration)
                    )
                }
            }
            AfterCallFeedbackState.ScreenType.INTERSTITIAL -> {
                this.navController?.let { controller ->
                    controller.navigateTo(
                        R.id.interstitialFragment
                    )
                }
            }
            AfterCallFeedbackState.ScreenType.FEEDBACK -> {
                this.navController?.let { controller ->
                    controller.navigateTo(
                        R.id.detailedFeedbackFragment,
                        FeedbackFragment.createArguments(state.callInstanceId)
                    )
                }
            }
            AfterCallFeedbackState.ScreenType.NONE -> {
                logUnexpected()
            }
        }
    }

    private fun handleIntentExtras(intent: Intent?) {
        // Nothing is sent when the intent has no extras; a missing duration becomes -1 and a
        // missing push flag false.
        if (intent != null && intent.extras != null) {
            viewModel.setCallInfo(
                conversationId = intent.getStringExtra("com.velvevel.talk.android.CONVERSATION_ID"),
                callInstanceId = intent.getStringExtra("com.velvevel.talk.android.CALL_INSTANCE_ID"),
                contactName = intent.getStringExtra("com.velvevel.talk.android.CALL_FIRST_NAME"),
                duration = intent.getLongExtra("com.velvevel.talk.android.CALL_DURATION", -1L),
                isFromPush = intent.getBooleanExtra("CALL_INITIATED_FROM_PUSH", false)
            )
        }
    }

    private fun sideEffect(sideEffect: AfterCallFeedbackSideEffect) {
        when (sideEffect) {
            is AfterCallFeedbackSideEffect.OpenDetailedFeedback -> {
                // Only the view model's screen changes here; the resulting FEEDBACK state then
                // drives navigation in render.
                viewModel.toFeedbackScreen()
            }
            is AfterCallFeedbackSideEffect.Exit -> {
                finish()
                // finish only requests closing, so the check scheduled next still runs against
                // this activity.
                scheduleRestartCheck(sideEffect.fromPush)
            }
        }
    }

    /**
     * Only push-started flows are checked. The posted block stops the service when the user is
     * fully logged in, this activity is its task's root and no call is in progress.
     */
    private fun scheduleRestartCheck(fromPush: Boolean) {
        if (fromPush) {
            mainHandler.post {
                val signedIn = AppContainer.getInstance().userCache.isFullyLoggedIn
                if (signedIn && isTaskRoot) {
                    val currentCall = AppContainer.getInstance().callManager.currentCall
                    if (currentCall == null) {
                        AppUtils.stopWoowService(this)
                    }
                }
            }
        }
    }
}
