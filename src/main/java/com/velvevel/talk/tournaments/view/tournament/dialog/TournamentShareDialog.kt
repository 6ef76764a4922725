/*
 * A dialog fragment with share, confirm and cancel buttons that passes each press, and the Back
 * key, to an optional Listener. The Cancel button and a Back key press both call onCancel. The
 * dialog can't be cancelled by Back or by touching outside it, and nothing here dismisses it, so
 * closing it is up to whoever handles the listener calls. In onStart its width is set to five
 * sixths of the screen width.
 */
package com.velvevel.talk.tournaments.view.tournament.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.DialogTournamentShareBinding

class TournamentShareDialog : DialogFragment(R.layout.dialog_tournament_share) {

    /**
     * While this is null, button presses and Back presses are silently dropped.
     */
    var listener: Listener? = null

    /**
     * Assigned in onCreateView, which replaces the layout given to the constructor; reading it
     * earlier throws.
     */
    lateinit var binding: DialogTournamentShareBinding

    private fun handleKeyEvent(dialog: DialogInterface?, key: Int, event: KeyEvent?): Boolean {
        // Only the key-down half of a Back press calls onCancel, so one press gives one call;
        // returning true consumes it.
        return if (key == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            listener?.onCancel()
            true
        } else {
            false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnKeyListener { dialog, key, event ->
            return@setOnKeyListener this.handleKeyEvent(dialog, key, event)
        }

        // Together with setCancelable(false), Back and outside touches can't close the dialog on
        // their own, so the key listener and buttons are the only exits.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTournamentShareBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val metrics: DisplayMetrics = resources.displayMetrics
        // Multiplication comes before the integer division, so a 1080 px wide screen gives 5 *
        // 1080 / 6 = 900 px.
        val width: Int = 5 * metrics.widthPixels / 6
        val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

        // Change the width and height to the Dialog
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.shareOutBtn.setOnClickListener {
            handleShareClick(it)
        }

        binding.shareInWowBtn.setOnClickListener {
            handleConfirmClick(it)
        }

        binding.cancelBtn.setOnClickListener {
            handleCancelClick(it)
        }

    }

    private fun handleShareClick(view: View) {
        listener?.onShare()
    }

    private fun handleConfirmClick(view: View) {
        listener?.onConfirm()
    }

    private fun handleCancelClick(view: View) {
        listener?.onCancel()
    }

    interface Listener {
        fun onShare()
        fun onConfirm()
        fun onCancel()
    }

}
