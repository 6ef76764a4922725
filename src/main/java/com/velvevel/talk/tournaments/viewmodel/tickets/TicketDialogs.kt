/*
 * Builds the three tickets dialogs from their view bindings and returns them unshown. Each has no
 * title, a transparent window background and cannot be cancelled, and each runs its negative or
 * secondary callback on back press. Buttons only run the callbacks they were given and never
 * dismiss the dialog, so the caller's callback must call dismiss. The three one-line wrappers at
 * the end pass their arguments straight to these builders.
 */
@file:JvmName("TicketDialogs")

package com.velvevel.talk.tournaments.viewmodel.tickets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.DialogTournamentOutOfTicketsBinding
import com.velvevel.talk.tournaments.databinding.DialogTournamentsTicketAddedBinding
import com.velvevel.talk.tournaments.databinding.DialogWatchVideoLimitBinding

/**
 * Out-of-tickets dialog: the positive button runs positive, while the close button, the negative
 * button and back press all run negative.
 */
fun createThreeButtonDialog(
    context: Context,
    positive: Runnable?,
    negative: Runnable?
): Dialog {
    // The anonymous subclass exists only to hook back press. Dialog.onBackPressed cancels only a
    // cancelable dialog, and setCancelable(false) below turns that off, so back press runs
    // negative and leaves the dialog open.
    val dialog = object : Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert) {
        override fun onBackPressed() {
            super.onBackPressed()
            negative?.run()
        }
    }

    // Inflating through the dialog's own layoutInflater gives the views the dialog's themed
    // context.
    val binding = DialogTournamentOutOfTicketsBinding.inflate(dialog.layoutInflater)
    // This must come before setContentView, or the platform throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Without this, the default dialog frame would show around the layout's own background.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)

    // A null callback makes the tap do nothing, and the dialog stays visible.
    binding.btnPositive.setOnClickListener {
        positive?.run()
    }
    binding.btnClose.setOnClickListener {
        negative?.run()
    }
    binding.btnNegative.setOnClickListener {
        negative?.run()
    }

    dialog.setContentView(binding.root)
    return dialog
}

/**
 * Ticket-added dialog: it has no negative button, so the close button and back press both run
 * secondary.
 */
fun createTwoButtonDialog(
    context: Context,
    primary: Runnable?,
    secondary: Runnable?
): Dialog {
    val dialog = object : Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert) {
        override fun onBackPressed() {
            super.onBackPressed()
            secondary?.run()
        }
    }

    val binding = DialogTournamentsTicketAddedBinding.inflate(dialog.layoutInflater)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)

    binding.btnPositive.setOnClickListener {
        primary?.run()
    }
    binding.btnClose.setOnClickListener {
        secondary?.run()
    }

    dialog.setContentView(binding.root)
    return dialog
}

/**
 * Works the same as createTwoButtonDialog, but with the watch-video-limit layout.
 */
fun createPlainTwoButtonDialog(
    context: Context,
    primary: Runnable?,
    secondary: Runnable?
): Dialog {
    val dialog = object : Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert) {
        override fun onBackPressed() {
            super.onBackPressed()
            secondary?.run()
        }
    }

    val binding = DialogWatchVideoLimitBinding.inflate(dialog.layoutInflater)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)

    binding.btnPositive.setOnClickListener {
        primary?.run()
    }
    binding.btnClose.setOnClickListener {
        secondary?.run()
    }

    dialog.setContentView(binding.root)
    return dialog
}

/** The host's tournament dialog: out of tickets (three buttons). */
fun createTournamentDialog(context: Context, positive: Runnable?, negative: Runnable?): Dialog =
    createThreeButtonDialog(context, positive, negative)

/** The host's daily offer dialog: ticket added (two buttons). */
fun createDailyOfferDialog(context: Context, primary: Runnable?, secondary: Runnable?): Dialog =
    createTwoButtonDialog(context, primary, secondary)

/** The host's location dialog: watch-video limit (two buttons). */
fun createLocationDialog(context: Context, primary: Runnable?, secondary: Runnable?): Dialog =
    createPlainTwoButtonDialog(context, primary, secondary)
