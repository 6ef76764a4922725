/*
 * Drives a call-quality feedback screen through an Orbit MVI container that holds FeedbackState
 * and emits FeedbackEvent side effects. On creation it reads the focused call state once to decide
 * whether video issues are shown, and fills two seven-entry checklists of audio and video issues
 * from string resources. The toggle and text methods replace one entry of a list by copy and
 * reduce the new list into state. sendFeedback checks connectivity and login, marks progress, then
 * sends the checked titles and Other texts through the socket manager, whose callbacks start new
 * intents to clear progress and show a success or failure dialog.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.requestbodies.feedback.CQFRating
import com.torlarex.networklib.pojos.responses.StringMapResponse
import com.velvevel.talk.R
import com.velvevel.talk.exceptions.TalkException
import com.velvevel.talk.managers.CallManager
import com.velvevel.talk.managers.WsManager
import com.velvevel.talk.new_arch.kt.util.ConnectivityChecker
import com.velvevel.talk.tournaments.utils.ResourceProvider
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.Issue.IssueType
import javax.inject.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class FeedbackViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val webHelper: ConnectivityChecker,
    private val wsManager: WsManager,
    private val callManager: CallManager,
    private val resourceProvider: ResourceProvider
) : ViewModel(), ContainerHost<FeedbackState, FeedbackEvent> {

    override val container = container<FeedbackState, FeedbackEvent>(FeedbackState.default) {
        callManager.focusedCallState.let {
            // Video issues are offered only when the focused call is a favorite or blocked; the
            // value is read once at container creation, so later changes to the call don't reach
            // this screen.
            val videoIssuesShown = it.isFavorite || it.isBlocked
            intent {
                reduce {
                    state.copy(isVideoIssuesShown = videoIssuesShown,
                        audiIssues = buildAudioIssues(),
                        videoIssues = buildVideoIssues())
                }
            }
        }
    }

    /**
     * Back press only emits Dismissed as a side effect and leaves state unchanged.
     */
    fun onBackPressed() = intent { postSideEffect(FeedbackEvent.Dismissed) }

    fun sendFeedback() = intent {
        // The checks run in order: no network wins over not logged in, and a send already in
        // progress makes further taps do nothing, so a double tap can't send twice.
        when {
            !webHelper.isNetworkAvailable() -> reduce {
                state.copy(dialog = FeedbackState.DialogType.NO_CONNECTION)
            }
            !webHelper.isLoggedIn() -> reduce {
                state.copy(dialog = FeedbackState.DialogType.NOT_LOGGED_IN)
            }
            state.inProgress -> {}
            else -> {
                // Progress is set before the request so the inProgress guard above sees it on any
                // repeated call.
                reduce { state.copy(inProgress = true) }
                try {
                    // The rating is always BAD, and only titles of checked entries plus each Other
                    // text are sent; both callbacks run outside this intent, so they go through
                    // changeProgress and the dialog helpers, which each launch their own intent.
                    wsManager.sendCallQualityFeedback(
                        ResponseHandler<StringMapResponse> {
                            changeProgress(false)
                            showSuccessDialog()
                        },
                        CQFRating.BAD,
                        callId(),
                        state.audiIssues.checkedIssueTitles(),
                        state.videoIssues.checkedIssueTitles(),
                        state.audiIssues.otherDescription(),
                        state.videoIssues.otherDescription()
                    ) { _, _ ->
                        changeProgress(false)
                        showErrorDialog()
                    }
                } catch (e: TalkException) {
                    e.printStackTrace()
                    // A TalkException thrown while sending clears progress and dismisses any
                    // dialog, without showing the failure dialog.
                    reduce { state.copy(inProgress = false, dialog = FeedbackState.DialogType.NONE) }
                }
            }
        }
    }


    fun toggleAudio(index: Int) = intent {
        // Works on a mutable copy so the list held by the current state isn't altered; the copy
        // then replaces it in a single reduce.
        val list = state.audiIssues.toMutableList()
        toggleIssue(list, index)
        reduce { state.copy(audiIssues = list) }
    }

    fun toggleVideo(index: Int) = intent {
        val list = state.videoIssues.toMutableList()
        toggleIssue(list, index)
        reduce { state.copy(videoIssues = list) }
    }

    fun onAudioOtherChanged(text: String) = intent {
        reduce {
            // withOtherDescription yields a new list carrying the typed text, which replaces the
            // audio list; the two logs show the list before and after.
            val list = state.audiIssues.withOtherDescription(text)
            Log.d("text_checker", "older list: ${state.audiIssues}")
            Log.d("text_checker", "new list list: ${list}")
            state.copy(audiIssues = list)
        }
    }

    fun onVideoOtherChanged(text: String) = intent {
        reduce { state.copy(videoIssues = state.videoIssues.withOtherDescription(text)) }
    }

    /**
     * Runs as its own intent so the network callbacks, which have no intent scope, can update
     * state.
     */
    private fun changeProgress(progress: Boolean) = intent {
        reduce { state.copy(inProgress = progress) }
    }

    private fun buildAudioIssues(): List<Issue> {
        val list = mutableListOf<Issue>()
        // Indices 0 to 5 become Normal issues whose titles are looked up by the names
        // call_feedback_audio_1 to call_feedback_audio_6; index 6 is the unchecked Other entry
        // with an empty description, giving seven entries.
        for (i in 0..6) {
            if (i == 6)
                list.add(Issue.Other(false,
                    resourceProvider.getString(R.string.call_feedback_other),
                    IssueType.AUDIO,
                    resourceProvider.getString(R.string.call_feedback_write_configure_other_hint),
                    ""))
            else
                list.add(Issue.Normal(
                    false,
                    resourceProvider.getString(resourceProvider.getResourceId("call_feedback_audio_${i + 1}")),
                    IssueType.AUDIO
                ))
        }
        // Returns a read-only copy so the state never holds the mutable builder list.
        return list.toList()
    }

    /**
     * Mirrors buildAudioIssues, using the call_feedback_video_ names and the VIDEO type.
     */
    private fun buildVideoIssues(): List<Issue> {
        val list = mutableListOf<Issue>()
        for (i in 0..6) {
            if (i == 6)
                list.add(Issue.Other(false,
                    resourceProvider.getString(R.string.call_feedback_other),
                    IssueType.VIDEO,
                    resourceProvider.getString(R.string.call_feedback_write_configure_other_hint),
                    ""))
            else
                list.add(
                    Issue.Normal(
                        false,
                        resourceProvider.getString(resourceProvider.getResourceId("call_feedback_video_${i + 1}")),
                        IssueType.VIDEO
                    )
                )
        }
        return list.toList()
    }

    /**
     * Returns null when the saved state has no call_id string, and that null is passed on to the
     * feedback request as is.
     */
    private fun callId(): String? = savedStateHandle.get<String>("call_id")

    private fun showErrorDialog() = intent {
        reduce { state.copy(dialog = FeedbackState.DialogType.FAILURE) }
    }

    private fun showSuccessDialog() = intent {
        reduce { state.copy(dialog = FeedbackState.DialogType.SUCCESS) }
    }

    // The last entry (index 6) is always the "Other" issue.
    private fun toggleIssue(list: MutableList<Issue>, index: Int) {
        Log.d("toggle_check", "toggled issue: $index")
        Log.d("text_checker", "before other: ${(list[6] as Issue.Other).description}")
        // Normal issues only flip isChecked; for Other, unchecking a checked entry with text
        // "slow" leaves it unchecked with an empty description, while checking it keeps its
        // existing text.
        val toggled = when (val cur = list[index]) {
            is Issue.Normal -> cur.copy(isChecked = !cur.isChecked)
            is Issue.Other -> {
                Log.d("text_checker", "issue Other: isChecked - ${cur.isChecked}, desc - ${cur.description}")
                cur.copy(isChecked = !cur.isChecked, description = if(cur.isChecked) "" else cur.description)
            }
        }
        Log.d("text_checker", "after other: ${(list[6] as Issue.Other).description}")
        // The toggled copy goes back at the same index, so list order and the Other position stay
        // fixed.
        list[index] = toggled
    }

    companion object {

    }
}
