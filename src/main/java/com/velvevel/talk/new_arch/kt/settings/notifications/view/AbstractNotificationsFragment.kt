/*
 * Base fragment that shows a title header above a list of settings in one RecyclerView, backed by
 * a view model shared by all fragments of the activity. When the view is created, setupContent
 * joins the header and list adapters into a merge adapter, attaches it to the RecyclerView that
 * the subclass supplies, and sends back presses to the view model. renderState is the entry point
 * for new states: it sets the header title and hands the settings rows to the list adapter.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.view

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsState
import com.velvevel.talk.new_arch.kt.settings.notifications.utils.notificationsAdapter
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.NotificationsSharedViewModel
import com.velvevel.talk.new_arch.kt.settings.view.adapter.SettingsListAdapter
import com.velvevel.talk.new_arch.kt.settings.view.adapter.TitleHeaderAdapter
import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter

abstract class AbstractNotificationsFragment(
        @LayoutRes private val layoutRes: Int) : Fragment(layoutRes) {

    /**
     * Uses the activity's store, factory and extras, so every fragment hosted by the same activity
     * gets the same view model instance.
     */
    protected val sharedViewModel by ViewModelLazy(NotificationsSharedViewModel::class, { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    private val headerAdapter: TitleHeaderAdapter = TitleHeaderAdapter()
    protected val listAdapter: SettingsListAdapter by notificationsAdapter {
        sharedViewModel
    }
    private val mergeAdapter: RecyclerViewMergeAdapter = RecyclerViewMergeAdapter()

    /**
     * Called from setupContent during onViewCreated, so it must return a view that already exists
     * in the inflated layout.
     */
    protected abstract fun getRecyclerView(): RecyclerView

    protected open fun renderState(state: NotificationsState) {
        // -1 means the state has no header; the title already set stays in that case.
        if (state.headerResId != -1) {
            headerAdapter.setTitle(getString(state.headerResId))
        }

        listAdapter.submitList(state.settings)
    }

    protected open fun setupContent() {
        // setupContent runs on every onViewCreated while the adapters live as long as the
        // fragment, so clearing first keeps a recreated view from showing the header and list
        // twice.
        mergeAdapter.clearAdapters()
        mergeAdapter.addAdapter(headerAdapter)
        mergeAdapter.addAdapter(listAdapter)
        getRecyclerView().adapter = mergeAdapter

        // Owned by the fragment's view, so the callback is dropped when the view is destroyed; back
        // presses go to the view model.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
        ) { sharedViewModel.onBackClicked() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContent()
    }
}
