package com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.velvevel.talk.databinding.ButtonImageTextBinding

/**
 * Class in charge of all user vision and interaction with the first Daily Reward screen.
 *
 * @see androidx.fragment.app.Fragment
 */
class DailyRewardFragment : Fragment() {

    companion object {

        /**
         * Creates the new instance.
         *
         * @return New instance of [DailyRewardFragment].
         */
        fun newInstance(): DailyRewardFragment {
            return DailyRewardFragment()
        }

    }

    /**
     * Set in onCreateView. Reading it before then throws.
     */
    lateinit var binding: ButtonImageTextBinding

    // Shared with the parent fragment
    private val viewModel by viewModels<DailyRewardParentViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Listener to handle when user clicks on the binding's button
     */
    private fun onCloseClicked(view: View) {
        // The view model belongs to the parent fragment, so the parent sees this completion and
        // handles what comes next.
        viewModel.onFirstTutorialDone()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent view, so whoever hosts this fragment attaches the returned root.
        binding = ButtonImageTextBinding.inflate(layoutInflater)

        // Lets a long title scroll within its bounds instead of being cut off.
        binding.titleText.movementMethod = ScrollingMovementMethod()

        binding.button.setOnClickListener(this::onCloseClicked)

        return binding.root
    }

}
