/*
 * Renders the after-call feedback screen from FeedbackViewModel state and forwards the user's
 * input back to it. Each state emission goes through render, which shows or hides the loading
 * dialog, keeps at most one of four alert dialogs open, and binds the audio and video issue rows.
 * Option toggles, back, submit and "other" text edits go from CallFeedbackLayout listeners and the
 * back dispatcher to FeedbackViewModel. Leaving the screen is handled by the activity-scoped
 * AfterCallFeedbackViewModel.exit, which is called on the Dismissed side effect and from the
 * success and error dialogs.
 */
package com.velvevel.talk.new_arch.kt.aftercall.view.feedback

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.velvevel.talk.R
import com.velvevel.talk.databinding.AfterCallFeedbackBinding as FragmentCallFeedbackBinding
import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackViewModel
import com.velvevel.talk.new_arch.kt.aftercall.utils.view.CallFeedbackLayout.OtherTextListener
import com.velvevel.talk.new_arch.kt.aftercall.utils.view.CallFeedbackLayout.ViewListener
import com.velvevel.talk.new_arch.kt.aftercall.utils.view.CallFeedbackLayout.ViewListener.OptionType
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.FeedbackEvent as FeedbackSideEffect
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.FeedbackState
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.FeedbackState.DialogType
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.FeedbackViewModel
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.Issue
import com.velvevel.talk.utils.gone
import com.velvevel.talk.utils.viewBinding
import com.velvevel.talk.utils.visible
import com.velvevel.talk.views.LoadingDialog
import com.velvevel.talk.views.WoowAlertDialog
import org.orbitmvi.orbit.viewmodel.observe

class FeedbackFragment : HiltFeedbackFragment(R.layout.fragment_call_feedback) {

    /**
     * Built on first use, which is the first render. requireContext means it must not be touched
     * before the fragment is attached.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(
                requireContext(),
                resources.getString(R.string.general), resources.getString(R.string.general_please_wait),
                true
        ).apply {
            // Back and outside taps cannot close the loading dialog; only state.inProgress
            // controls it.
            setCancelable(false)
        }
    }

    /**
     * Both the OK button and the dismiss listener call exit. So if this dialog is showing when the
     * state moves to another dialog type or to NONE, dismissDialogsExcept closes it and the
     * listener exits the flow.
     */
    private val successDialog: Dialog by lazy {
        WoowAlertDialog.Builder(requireContext(), WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,
                getString(R.string.save_feedback_success_title), getString(R.string.save_feedback_success_message))
                .setIcon(WoowAlertDialog.IconType.ICO_INFO)
                .setPositiveButton("") {
                    afterCallViewModel.exit()
                }
                .build().apply {
                    // Outside taps are ignored, so the user has to close the dialog on purpose.
                    setCanceledOnTouchOutside(false)
                    setOnDismissListener {
                        afterCallViewModel.exit()
                    }
                }
    }

    /**
     * Unlike successDialog, exit is tied only to the positive button; no dismiss listener is set.
     */
    private val errorDialog: Dialog by lazy {
        WoowAlertDialog.Builder(requireContext(), WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,
                getString(R.string.general_error), getString(R.string.save_feedback_error_message))
                .setIcon(WoowAlertDialog.IconType.ICO_ERROR)
                .setPositiveButton("") {
                    afterCallViewModel.exit()
                }
                .build()
    }

    /**
     * A plain alert with no button action; closing it only dismisses it.
     */
    private val notLoggedInDialog: Dialog by lazy {
        WoowAlertDialog.Builder(requireContext(), WoowAlertDialog.AlertType.ALERT_OK,
                requireContext().getString(R.string.not_logged_in))
                .build()
    }

    private val noConnectionDialog: Dialog by lazy {
        WoowAlertDialog.Builder(requireContext(), WoowAlertDialog.AlertType.ALERT_OK,
                requireContext().getString(R.string.no_connection))
                .build()
    }

    /**
     * Scoped to the host activity, so it is shared with the rest of the after-call flow and owns
     * leaving it.
     */
    private val afterCallViewModel by activityViewModels<AfterCallFeedbackViewModel>()

    // The creation extras (saved-state owner, arguments) are passed on, as Hilt's view model factory needs them.
    private val feedbackViewModel by ViewModelLazy(FeedbackViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private val binding by viewBinding(FragmentCallFeedbackBinding::bind)

    /**
     * The index is the position within that section's issue list and is passed to the toggle
     * method unchanged.
     */
    private val sectionListener = object : ViewListener {

        override fun onOptionSelected(section: OptionType, index: Int) {
            when (section) {
                OptionType.AUDIO -> feedbackViewModel.toggleAudio(index)
                OptionType.VIDEO -> feedbackViewModel.toggleVideo(index)
            }
        }

        override fun onBackClick() {
            feedbackViewModel.onBackPressed()
        }

        override fun onSubmitClick() {
            feedbackViewModel.sendFeedback()
        }
    }

    /**
     * Binds one issue to its row. The zero-based list index maps to a one-based id name, so index
     * 0 of the video list resolves to video_list_item_1. A list longer than the rows defined in
     * the layout makes the !! lookup throw.
     */
    private fun bindItem(
        context: Context,
        index: Int,
        issue: Issue
    ) {
        // The prefix picks which section's rows to search, so audio and video indexes can overlap
        // without clashing.
        val keysPrefix = when (issue.type) {
            Issue.IssueType.AUDIO -> "audio_list_item_"
            Issue.IssueType.VIDEO -> "video_list_item_"
        }

        // Item views are looked up by their id name, e.g. audio_list_item_1
        val root = binding.feedbackLayout.findViewById<RelativeLayout>(
            resources.getIdentifier("$keysPrefix${index + 1}", "id", context.packageName)
        )!!

        // Only an Other issue gets a visible edit text and a hidden separator. The text can be
        // edited only while its checkbox is checked.
        if (issue is Issue.Other) {
            val descriptionEt = root.findViewById<EditText>(R.id.call_feedback_other_edit_text)!!
            val separator = root.findViewById<View>(R.id.call_feedback_separator)!!

            separator.gone()
            descriptionEt.setText(issue.description)
            // setText runs on every render and moves the cursor, so the cursor is put back at the
            // end.
            descriptionEt.setSelection(descriptionEt.text.length) // cursor on last position
            descriptionEt.isEnabled = issue.isChecked
            descriptionEt.visible()
        }

        // Every issue type, Other included, has its checkbox title and checked state rewritten on
        // each render.
        val checkBox = root.findViewById<CheckBox>(R.id.call_feedback_item_value_checkbox)!!
        checkBox.text = issue.title
        checkBox.isChecked = issue.isChecked
    }

    /**
     * With the default NONE, all four alerts are closed. Calling it also creates any lazy dialog
     * not yet built.
     */
    private fun dismissDialogsExcept(type: DialogType = DialogType.NONE) {
        if (type != DialogType.NO_CONNECTION) {
            noConnectionDialog.dismiss()
        }

        if (type != DialogType.SUCCESS) {
            successDialog.dismiss()
        }

        if (type != DialogType.NOT_LOGGED_IN) {
            notLoggedInDialog.dismiss()
        }

        if (type != DialogType.FAILURE) {
            errorDialog.dismiss()
        }
    }

    private fun hideVideoIssues() {
        binding.videoIssuesList.gone()
    }

    private fun showVideoIssues() {
        binding.videoIssuesList.visible()
    }

    //region RENDERER
    private fun render(state: FeedbackState) = with(binding) {
        val root = feedbackLayout

        // The loading dialog mirrors inProgress on every render, so repeated renders with the same
        // flag keep it in the same state.
        if (state.inProgress) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }

        // For example, a state with dialog FAILURE closes the other three alerts and opens
        // errorDialog. Any DialogType not listed here leaves the alerts as they are.
        when (state.dialog) {
            DialogType.SUCCESS -> showSuccess()
            DialogType.FAILURE -> showFailure()
            DialogType.NO_CONNECTION -> showNoConnection()
            DialogType.NOT_LOGGED_IN -> showNotLoggedIn()
            DialogType.NONE -> dismissDialogsExcept()
            else -> { }
        }

        // Audio rows are always bound; video rows are bound only while their list is visible.
        state.audiIssues.forEachIndexed { index, issue ->
            bindItem(root.context, index, issue)
        }

        // When the video issues are hidden, their rows are not rebound, so they keep whatever they
        // last showed.
        if (state.isVideoIssuesShown) {
            this@FeedbackFragment.showVideoIssues()

            state.videoIssues.forEachIndexed { index, issue ->
                bindItem(root.context, index, issue)
            }
        } else {
            this@FeedbackFragment.hideVideoIssues()
        }
    }

    /**
     * Closing the other alerts first keeps only one alert open. The isShowing check stops repeated
     * renders with the same dialog from calling show again.
     */
    private fun showFailure() {
        dismissDialogsExcept(DialogType.FAILURE)
        if (!errorDialog.isShowing) {
            errorDialog.show()
        }
    }

    private fun showNoConnection() {
        dismissDialogsExcept(DialogType.NO_CONNECTION)
        if (!noConnectionDialog.isShowing) {
            noConnectionDialog.show()
        }
    }

    private fun showNotLoggedIn() {
        dismissDialogsExcept(DialogType.NOT_LOGGED_IN)
        if (!notLoggedInDialog.isShowing) {
            notLoggedInDialog.show()
        }
    }

    private fun showSuccess() {
        dismissDialogsExcept(DialogType.SUCCESS)
        if (!successDialog.isShowing) {
            successDialog.show()
        }
    }
    //endregion

    //region SIDE EFFECT HANDLER
    private fun sideEffect(event: FeedbackSideEffect) {
        // Only Dismissed is acted on; any other side effect is ignored here.
        if (event == FeedbackSideEffect.Dismissed) {
            afterCallViewModel.exit()
        }
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The listeners are attached before observe starts rendering, so the first bound state
            // can already report user input.
            feedbackLayout.viewListener = sectionListener
            feedbackLayout.setOtherTextChangeListener(object : OtherTextListener {
                override fun onOtherAudioTextChanged(text: String) {
                    feedbackViewModel.onAudioOtherChanged(text)
                }

                override fun onOtherVideoTextChanged(text: String) {
                    feedbackViewModel.onVideoOtherChanged(text)
                }
            }, lifecycleScope)
        }

        //region handle back pressed
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            // Back presses are taken from the default handling and sent to the view model. The
            // callback uses the fragment, not its view, as lifecycle owner.
            feedbackViewModel.onBackPressed()
        }
        //endregion

        feedbackViewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = ::render,
            sideEffect = ::sideEffect
        )
    }

    companion object {
        /**
         * Stores the call id under "call_id"; a null id is stored as null.
         */
        fun createArguments(callId: String?): Bundle = bundleOf("call_id" to callId)
    }
}
