/*
 * Confirmation dialog built from a fixed layout with a title, message, check box and confirm and
 * secondary buttons, centered in its window. It cannot be cancelled by back or an outside touch;
 * callers attach Runnables to the buttons and toggle which parts show.
 */
package com.velvevel.talk.views;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvevel.talk.R;

public class ConfirmDialog extends Dialog {

    private CheckBox checkBox;
    private Button confirmButton;
    private TextView titleText;
    private TextView messageText;

    public ConfirmDialog(Context context) {

        // Passing false keeps back presses from closing the dialog, and
        // setCanceledOnTouchOutside(false) below does the same for outside touches.
        super(context, false, (OnCancelListener) null);

        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_confirmation);

        titleText = (TextView) findViewById(R.id.title);
        messageText = (TextView) findViewById(R.id.messagetext);

        checkBox = (CheckBox) findViewById(R.id.checkbox);
        confirmButton = (Button) findViewById(R.id.confirmation_button);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    public CheckBox getCheckBox(){
        return this.checkBox;
    }

    /**
     * The dialog's one check box stands for the user-data consent, so it shows that state.
     */
    public void setUserDataConsentChecked(boolean checked){
        checkBox.setChecked(checked);
    }

    /**
     * Each call replaces the previous click listener, and the click does not dismiss the dialog,
     * so the action has to do that if needed; a null action fails only when the button is clicked.
     */
    public void setConfirmAction(Runnable action){
        confirmButton.setOnClickListener((v)->{
            action.run();
        });
    }

    /**
     * Compact mode hides the title and labels the confirm button with the general OK string
     * instead of the confirm string.
     */
    public void setCompactMode(boolean compact){
        titleText.setVisibility(compact ? View.GONE : View.VISIBLE);
        confirmButton.setText(compact ? R.string.general_ok : R.string.general_confirm);
    }

    public void setMessageHidden(boolean hidden){
        messageText.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setSecondaryAction(Runnable action){
        // The secondary button is looked up on each call, and its click also leaves the dialog
        // open.
        Button button = (Button) findViewById(R.id.secondary_button);
        button.setOnClickListener((v) -> {
            action.run();
        });
    }
}
