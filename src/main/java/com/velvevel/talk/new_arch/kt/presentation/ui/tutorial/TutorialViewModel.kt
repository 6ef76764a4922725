package com.velvevel.talk.new_arch.kt.presentation.ui.tutorial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvevel.talk.fragments.NetworkStatusFragment

/**
 * Represents the ViewModel of a collection of Tutorial pages.
 * Holds the pages and the event that finishes the tutorial.
 */
class TutorialViewModel : ViewModel() {
    val finishEvent = MutableLiveData(false)

    /**
     * The ViewModel outlives configuration changes, so the page list survives rotation along with
     * the finish flag.
     */
    var pages = arrayListOf<NetworkStatusFragment>()

    var completed = false
    val isCompleted: Boolean get() = completed
}
