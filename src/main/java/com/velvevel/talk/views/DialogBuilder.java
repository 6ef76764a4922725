/*
 * Abstract base for builders of AppDialog windows. A subclass implements build() by calling
 * createDialog() with its layout, which must contain a message view and the buttons its type
 * needs; createDialog() makes the dialog through newDialog(), then applies back handling,
 * placement, background, message and buttons. Button labels and actions are gathered beforehand
 * through the chained setters.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;

public abstract class DialogBuilder {

    //Dialog parameters
    private Context context;
    private AppDialog.DialogType type;
    private String message;
    /**
     * Copied to the dialog's back handling in createDialog(); outside touches are decided
     * separately by dialog type.
     */
    protected boolean cancelable = true;
    
    //ui elements
    WoowButtonRegular positiveButton;
    WoowButtonRegular negativeButton;

    private String positiveLabel;
    private String negativeLabel;

    private Runnable positiveAction;
    private Runnable negativeAction;

    /**
     * Both at -1 means centered placement; see createDialog().
     */
    private int offsetX = -1;
    private int offsetY = -1;

    /**
     * Type 1 sets up the positive button and type 2 the negative one; any other value does
     * nothing. An empty or null label falls back to the general OK or Cancel string, written back
     * to the field so later builds reuse it. A click dismisses the dialog before running the
     * action.
     */
    private void applyButton(int type, final AppDialog dialog) {

        switch (type) {
            case 1:

                if (positiveLabel == null || positiveLabel.equals("")) {
                    positiveLabel = context.getString(R.string.general_ok);
                }

                positiveButton = (WoowButtonRegular) dialog.findViewById(R.id.positivebutton);
                positiveButton.setVisibility(View.VISIBLE);

                positiveButton.setText(positiveLabel);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        if (positiveAction != null) {
                            positiveAction.run();
                        }
                    }
                });

                break;
            case 2:

                if (negativeLabel == null || negativeLabel.equals("")) {
                    negativeLabel = context.getString(R.string.general_cancel);
                }

                negativeButton = (WoowButtonRegular) dialog.findViewById(R.id.negativebutton);
                negativeButton.setVisibility(View.VISIBLE);

                negativeButton.setText(negativeLabel);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        if (negativeAction != null) {
                            negativeAction.run();
                        }
                    }
                });

                break;
        }
    }

    public DialogBuilder(Context context, AppDialog.DialogType type, String message) {
        this.context = context;
        this.type = type;
        this.message = message;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * The dialog instance createDialog sets up; builders of AppDialog subclasses return their own.
     */
    protected AppDialog newDialog(Context context) {
        return new AppDialog(context);
    }

    protected AppDialog createDialog(boolean addButtons, int layoutId) {
        final AppDialog dialog = newDialog(getContext());
        dialog.setBackEnabled(cancelable);

        // The no-title feature has to be requested before setContentView() below, as Android
        // requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();

        // If either offset differs from -1 the window is pinned top-left with both applied, so
        // offsetX 10 with offsetY -1 gives x 10 and y -1.
        if (offsetY == -1 && offsetX == -1) {
            wl.gravity = Gravity.CENTER;
        } else {
            wl.gravity = Gravity.TOP | Gravity.LEFT;
            wl.x = offsetX;
            wl.y = offsetY;
        }

        dialog.getWindow().setAttributes(wl);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(layoutId);

        TextView messageTextView = (TextView) dialog.findViewById(R.id.message);

        // An empty or null message hides the message view rather than leaving blank space.
        if (message != null && !message.equals("")) {
            messageTextView.setText(message);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        dialog.setCanceledOnTouchOutside(false);

        // ALERT_INPUT_OK gets no buttons here, and ALERT_OK_CANCEL is the only type that may be
        // closed by touching outside.
        if (addButtons) {
            switch (type) {
                case ALERT_OK:
                case ALERT_OK_CUSTOM:
                    applyButton(1, dialog);
                    break;
                case ALERT_OK_CANCEL:
                    applyButton(1, dialog);
                    applyButton(2, dialog);
                    dialog.setCanceledOnTouchOutside(true);
                    break;
                case ALERT_CUSTOM:
                    applyButton(1, dialog);
                    applyButton(2, dialog);
                    break;
            }
        }

        return dialog;
    }

    /**
     * Returns this for chaining; the label and action take effect only when build() calls
     * createDialog().
     */
    public DialogBuilder setPositiveAction(String label, Runnable action) {
        positiveLabel = label;
        positiveAction = action;
        return this;
    }

    public DialogBuilder setNegativeAction(String label, Runnable action) {
        negativeLabel = label;
        negativeAction = action;
        return this;
    }

    public abstract AppDialog build();
}
