/*
 * Final tutorial screen, shown after a reward is collected while the tutorial is pending. Its
 * single button ends the tutorial through the dialog's view model, which stores that the tutorial
 * was seen and then dismisses the dialog.
 */
package com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.velvevel.talk.databinding.ItemPlaceholderBinding

class DailyRewardParentFragment : Fragment() {
    companion object {
        fun create() = DailyRewardParentFragment()
    }

    lateinit var binding: ItemPlaceholderBinding
    // Shares the view model of the hosting dialog fragment
    private val viewModel by viewModels<DailyRewardParentViewModel>(
        ownerProducer = { this.requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemPlaceholderBinding.inflate(layoutInflater)
        // Lets the title text scroll when it is longer than its view.
        binding.titleText.movementMethod = ScrollingMovementMethod()

        binding.actionButton.setOnClickListener { onCollectClick(it) }

        return binding.root
    }

    private fun onCollectClick(view: View) {
        // Emits DISMISS on the shared view model, which the parent dialog observes in order to
        // close itself.
        viewModel.onTutorialEnded()
    }
}
