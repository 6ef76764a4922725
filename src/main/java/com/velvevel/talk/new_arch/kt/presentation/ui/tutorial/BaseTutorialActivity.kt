/*
 * Base activity for a paged tutorial whose pages live in TutorialViewModel and are shown by a
 * ViewPager2 with tab indicators. Page changes switch two buttons between back, next and finish
 * states. On the last page the first button marks the tutorial completed and fires finishEvent,
 * whose observer closes the activity and then calls the subclass's onTutorialFinished.
 */
package com.velvevel.talk.new_arch.kt.presentation.ui.tutorial

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.velvevel.talk.R
import com.velvevel.talk.activities.WoowRootActivity
import com.velvevel.talk.databinding.TabPagerBinding
import com.velvevel.talk.new_arch.kt.presentation.ui.tutorial.adapter.TutorialFragmentAdapter

abstract class BaseTutorialActivity : WoowRootActivity() {

    val viewModel by viewModels<TutorialViewModel>()

    lateinit var binding: TabPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before the adapter is built from viewModel.pages, so subclasses can fill the page
        // list here.
        setupViews()

        val adapter = TutorialFragmentAdapter(
            fragmentList = viewModel.pages,
            fm = supportFragmentManager,
            lifecycle = lifecycle
        )
        binding.pager.adapter = adapter

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With a single page, position 0 takes the first branch, so the back button stays
                // hidden and the first button keeps its layout text.
                when (position) {
                    0 -> {
                        binding.secondButton.visibility = View.INVISIBLE
                        binding.firstButton.visibility = View.VISIBLE
                        if (adapter.itemCount > 1) binding.firstButton.text = getString(R.string.next)
                    }

                    adapter.itemCount - 1 -> {
                        binding.secondButton.visibility = View.VISIBLE
                        binding.firstButton.visibility = View.VISIBLE
                        binding.firstButton.text = getString(R.string.registration_successful)
                    }

                    else -> {
                        binding.secondButton.visibility = View.VISIBLE
                        binding.firstButton.visibility = View.VISIBLE
                        binding.firstButton.text = getString(R.string.next)
                    }
                }
            }
        })

        // The empty configure lambda gives the tabs no text, so they only mark the current page in
        // step with the pager.
        TabLayoutMediator(binding.tabs, binding.pager) { _, _ -> }.attach()

        binding.secondButton.setOnClickListener {
            var pos = binding.pager.currentItem
            // Clamped at 0, so pressing back on the first page does nothing.
            if (pos > 0) pos--
            binding.pager.currentItem = pos
        }

        binding.firstButton.setOnClickListener {
            var pos = binding.pager.currentItem
            // On the last page the position stays unchanged; the tutorial is completed and the
            // finish event fires instead.
            if (pos < adapter.itemCount - 1) {
                pos++
            } else {
                viewModel.completed = true
                viewModel.finishEvent.value = true
            }
            binding.pager.currentItem = pos
        }

        // Closes the screen on any true event; onTutorialFinished runs after finish() and only if
        // isCompleted, which the first button sets on the last page.
        viewModel.finishEvent.observe(this) {
            if (it) {
                finish()
                if (viewModel.isCompleted) {
                    onTutorialFinished()
                }
            }
        }
    }

    abstract fun onTutorialFinished()

    abstract fun setupViews()
}
