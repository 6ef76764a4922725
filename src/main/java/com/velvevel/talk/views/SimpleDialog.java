/*
 * Generic two-button dialog: it inflates the simple dialog layout, builds the Dialog from it, then
 * looks up the title, message, positive and negative views. It hands each view to the matching
 * inherited setter, setTitle, setMessage, setPositiveButton and setNegativeButton, which decide
 * what each view shows and does. The dialog is built before the views are configured; this works
 * because the setters change the same view objects inside it.
 */
package com.velvevel.talk.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvevel.talk.R;

public final class SimpleDialog extends BaseDialog {

    //region FRAGMENT METHODS
    //region Public
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Inflated with no parent; the view only becomes part of a window through the Dialog built
        // on the next line.
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_simple,
            null);
        final Dialog dialog = getDialog(dialogView);

        final TextView titleTextView = dialogView.findViewById(
            R.id.dialog_simple_title_text_view);
        final TextView messageTextView = dialogView.findViewById(
            R.id.dialog_simple_message_text_view);
        final TextView positiveButton = dialogView.findViewById(
            R.id.dialog_simple_positive_button);
        final TextView negativeButton = dialogView.findViewById(
            R.id.dialog_simple_negative_button);

        // Each inherited setter receives its view directly, so this method only finds the views
        // and wires them up, in this fixed order.
        setTitle(titleTextView);
        setMessage(messageTextView);
        setPositiveButton(positiveButton);
        setNegativeButton(negativeButton);

        return dialog;
    }
    //endregion
    //endregion

    //region CONSTANTS
    private static final String TAG = SimpleDialog.class.getSimpleName();
    //endregion
}
