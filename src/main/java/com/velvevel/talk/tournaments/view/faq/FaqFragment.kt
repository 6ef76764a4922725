/*
 * Shows tournament FAQ questions in an expandable list driven by an Orbit view model. State
 * updates replace the list items and open or close groups, and the NavigateBack side effect pops
 * the back stack. Back presses and question taps are forwarded to the view model, which decides
 * the next state or navigation. The list adapter is created in setupList before observing starts,
 * and render relies on that.
 */
package com.velvevel.talk.tournaments.view.faq

import android.os.Bundle
import android.text.SpannedString
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import com.velvevel.talk.adapter.HelpExpandableAdapter
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.LvExpBinding as FragmentFaqBinding
import com.velvevel.talk.tournaments.model.models.Question
import com.velvevel.talk.tournaments.viewmodel.faq.FaqFragmentViewModel
import com.velvevel.talk.tournaments.viewmodel.faq.FaqSideEffect
import com.velvevel.talk.tournaments.viewmodel.faq.FaqState
import com.velvevel.talk.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class FaqFragment : FaqBaseFragment(R.layout.fragment_faq) {

    /**
     * Scoped to this fragment's own ViewModelStore, so the view model lives as long as the
     * fragment, not the activity.
     */
    private val viewModel by ViewModelLazy(FaqFragmentViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private val binding by viewBinding(FragmentFaqBinding::bind)

    private lateinit var listAdapter: HelpExpandableAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so back is intercepted only while the
        // fragment is alive and is routed through the view model instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        viewModel.logEvent("A_G_FAQ")

        // State and side effects arrive only while the view lifecycle is active; setupList has
        // already run, so listAdapter is initialised when render first uses it.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::sideEffect
        )
    }

    private fun setupList() {
        listAdapter = HelpExpandableAdapter(requireContext())

        listAdapter.setClickListener {
            viewModel.onQuestionClicked(it)
        }

        binding.listView.setAdapter(listAdapter)
    }

    private fun sideEffect(sideEffect: FaqSideEffect) {
        when (sideEffect) {
            is FaqSideEffect.NavigateBack -> findNavController().popBackStack()
            else -> {}
        }
    }

    private fun render(state: FaqState) {
        // The whole item list is replaced on every state update, before the selection is applied.
        listAdapter.setItems(state.questions.mapFAQ())
        val position = state.currentQuestionPosition

        // Picking the already open question closes it; picking another closes the first open group
        // found and expands the new one with animation.
        if(position != null) {
            if(binding.listView.isGroupExpanded(position)) {
                binding.listView.collapseGroup(position)
            } else {
                // Only one group stays open: collapse the first expanded one before opening the selected group
                for (i in 0..listAdapter.groupCount) {
                    if (binding.listView.isGroupExpanded(i)) {
                        binding.listView.collapseGroup(i)
                        break
                    }
                }

                binding.listView.expandGroup(position, true)
            }
        } else {
            // No question selected: collapse the first expanded group, if any
            for (i in 0..listAdapter.groupCount) {
                if(binding.listView.isGroupExpanded(i)) {
                    binding.listView.collapseGroup(i)
                    return
                }
            }
        }
    }

    /**
     * Turns each question into an adapter item, wrapping the plain description in a SpannedString.
     */
    private fun List<Question>.mapFAQ(): List<HelpExpandableAdapter.HelpItem> =
        map {
            HelpExpandableAdapter.HelpItem(
                header = it.header,
                description = SpannedString(it.description)
            )
        }

    companion object
}
