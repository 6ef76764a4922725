/*
 * Wires the post-call feedback screen: once inflated, it finds the submit and back buttons and
 * seven audio and seven video option rows. Clicks and option taps go to the settable ViewListener,
 * and edits of each list's "other" text field go to an OtherTextListener. The text flows are
 * collected in a scope the caller supplies, so setOtherTextChangeListener must follow
 * onFinishInflate, which assigns the edit-text fields it reads.
 */
package com.velvevel.talk.new_arch.kt.aftercall.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import com.velvevel.talk.R
import com.velvevel.talk.utils.AppLogger
import com.velvevel.talk.utils.textChanges
import com.velvevel.talk.views.BaseLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("unused")
class CallFeedbackLayout(private val mainContext : Context, attrs : AttributeSet? ) : BaseLayout(mainContext, attrs), View.OnClickListener {

    private lateinit var submitButton : Button
    private lateinit var backButton : Button

    /**
     * Every call through this field uses ?., so while it is null, submit, back and option events
     * are silently dropped.
     */
    var viewListener : ViewListener? = null
    private lateinit var otherAudioOptionEditText: EditText
    private lateinit var otherVideoOptionEditText : EditText

    /**
     * Calling this before onFinishInflate throws, because the lateinit fields are unset. Each call
     * launches two more collectors, which run until scope is cancelled.
     */
    fun setOtherTextChangeListener(listener : OtherTextListener, scope: CoroutineScope) {
        otherAudioOptionEditText
            .textChanges()
            .onEach { listener.onOtherAudioTextChanged(it.toString()) }
            .launchIn(scope)
        otherVideoOptionEditText.textChanges()
            .onEach { listener.onOtherVideoTextChanged(it.toString()) }
            .launchIn(scope)
    }

    interface ViewListener {
        fun onSubmitClick()
        fun onBackClick()
        /**
         * index is zero-based: audio_list_item_1 reports 0, and the seventh, "other" row reports
         * 6.
         */
        fun onOptionSelected(option : OptionType, index : Int)

        enum class OptionType { AUDIO, VIDEO }
    }

    interface OtherTextListener {
        fun onOtherAudioTextChanged(text : String)
        fun onOtherVideoTextChanged(text : String)
    }

    /**
     * Only the submit and back button ids are handled; a click from any other view does nothing.
     */
    override fun onClick(v: View) {

        when(v.id) {
            R.id.call_feedback_submit_button -> {
                viewListener?.onSubmitClick()
            }
            R.id.topbar_gen_backButton -> {
                viewListener?.onBackClick()
            }
        }
    }

    @SuppressLint("DiscouragedApi", "CutPasteId", "ClickableViewAccessibility")
    override fun onFinishInflate() {

        AppLogger.verbose("CallFeedbackLayout", "OnFinishInflate CallFeedbackLayout")

        super.onFinishInflate()

        // The !! makes a layout without this button fail during inflation rather than on the first
        // click.
        submitButton = findViewById<Button>(R.id.call_feedback_submit_button)!!
        submitButton.setOnClickListener(this)

        backButton = findViewById<Button>(R.id.topbar_gen_backButton)!!
        // The generic top-bar back button is given the skip_now label here.
        backButton.text = resources.getString(R.string.skip_now)
        backButton.setOnClickListener(this)

        setupListItems()

        // Both "other" rows (the seventh of each list) reuse call_feedback_other_edit_text, so each
        // lookup is scoped to its own row container.
        otherAudioOptionEditText = ((findViewById<View>(R.id.audio_list_item_7) as RelativeLayout).findViewById<View>(R.id.call_feedback_other_edit_text) as EditText)
        otherVideoOptionEditText = ((findViewById<View>(R.id.video_list_item_7) as RelativeLayout).findViewById<View>(R.id.call_feedback_other_edit_text) as EditText)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListItems() {

        // Rows are found by building their id names at runtime, from audio_list_item_1 and
        // video_list_item_1 up to _7; a name absent from the layout makes the !! throw during
        // inflation.
        var i = 0
        while (i < 7) {

            val audioItem = findViewById<RelativeLayout>(resources.getIdentifier("audio_list_item_" + (i + 1), "id", mainContext.packageName))!!
            val videoItem = findViewById<RelativeLayout>(resources.getIdentifier("video_list_item_" + (i + 1), "id", mainContext.packageName))!!

            val audioCheckBox = audioItem.findViewById<CheckBox>(R.id.call_feedback_item_value_checkbox)!!
            val videoCheckBox = videoItem.findViewById<CheckBox>(R.id.call_feedback_item_value_checkbox)!!

            // Copies i so each lambda captures this pass's value; a captured var would be shared,
            // and every row would report 7.
            val index = i

            audioCheckBox.setOnTouchListener { view, motionEvent ->
                onAudioItemTouch(index, view, motionEvent) }

            videoCheckBox.setOnTouchListener { view, motionEvent ->
                onVideoItemTouch(index, view, motionEvent) }

            i++
        }

    }

    /**
     * Reports the video option only on ACTION_UP, so one tap gives one event. Returning true for
     * every event consumes the touch, so the checkbox's own touch handling never runs and it does
     * not toggle itself.
     */
    private fun onVideoItemTouch(index : Int, view : View, motionEvent : MotionEvent) : Boolean {

        if(motionEvent.action == MotionEvent.ACTION_UP) {
            viewListener?.onOptionSelected(ViewListener.OptionType.VIDEO, index)
        }

        return true
    }

    /**
     * Same as onVideoItemTouch, but reports the AUDIO list.
     */
    private fun onAudioItemTouch(index : Int, view : View, motionEvent : MotionEvent) : Boolean {

        if(motionEvent.action == MotionEvent.ACTION_UP) {
            viewListener?.onOptionSelected(ViewListener.OptionType.AUDIO, index)
        }

        return true
    }

    companion object
}
