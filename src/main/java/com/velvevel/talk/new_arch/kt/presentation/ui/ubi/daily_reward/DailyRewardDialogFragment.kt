/*
 * Hosts the daily reward flow as a translucent dialog whose only content is a container that child
 * fragments are swapped into. The dialog owns a DailyRewardParentViewModel, and
 * DailyRewardParentFragment reaches the same instance through its parent fragment. Each navigation
 * value the view model emits either replaces the child in root_container or closes the dialog.
 * While the dialog is resumed, the activity is held in portrait.
 */
package com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.velvevel.talk.R
import com.velvevel.talk.databinding.FrameLayoutBinding

class DailyRewardDialogFragment: DialogFragment() {
    companion object {
        fun create() = DailyRewardDialogFragment()
    }

    lateinit var binding: FrameLayoutBinding
    private val viewModel by viewModels<DailyRewardParentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run in onCreate, before the dialog is built. It gives a see-through window
        // with no title bar for the child screens.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Releases the portrait lock set in onResume, so the system chooses the orientation again
        // while the dialog is not in front.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each value replaces the current child without adding it to the back stack. LiveData
        // hands its latest value to each new observer, so a recreated view repeats the last
        // transaction.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                DailyRewardNavigation.OPEN_DAILY_REWARD_SCREEN -> {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.root_container,
                        DailyRewardCollectFragment.create()
                    )
                    transaction.commit()
                }
                DailyRewardNavigation.OPEN_TUTORIAL_FIRST_SCREEN -> {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.root_container,
                        DailyRewardFragment.newInstance()
                    )
                    transaction.commit()
                }
                DailyRewardNavigation.OPEN_TUTORIAL_LAST_SCREEN -> {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.root_container,
                        DailyRewardParentFragment.create()
                    )
                    transaction.commit()
                }
                DailyRewardNavigation.DISMISS -> dismiss()
                // NONE leaves the current child in place.
                DailyRewardNavigation.NONE -> Unit
            }
        }
    }
}
