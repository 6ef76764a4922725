/*
 * Builds and shows the app's alert dialog in several variants: OK only, OK/cancel, custom
 * two-button, and a text-input dialog. Static flags govern showing for every instance: show() does
 * nothing until enableShow() sets shown, and while enabled is true (set after a successful show,
 * cleared by dismiss or reset) further show() calls are ignored. The static backAction is set
 * through any Builder and runs on a cancelable back press of any instance until it is replaced.
 * The Builder picks the layout by AlertType, fills the title and body, applies cancel and position
 * settings, and binds the buttons per type, each dismissing the dialog before running its action.
 */
package com.velvevel.talk.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.URLSpanNoActivity;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.velvevel.talk.views.customwidgets.WoowEditTextRegular;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;

/**
 * Custom AlertDialog. 
 * It has actions bindable to the positive and negative button.
 */
public class WoowAlertDialog extends Dialog {

    /**
     * Despite its name, this marks a dialog as currently showing: it is set after super.show
     * succeeds and cleared by dismiss and reset.
     */
    private static boolean enabled = false;
    /**
     * Acts as the permission gate: only enableShow sets it and only reset clears it; show() does
     * nothing while it is false.
     */
    private static boolean shown = false;
    /**
     * Static and left untouched by reset, so a back action set for one dialog stays in effect for
     * later dialogs until setBackAction is called again.
     */
    private static Runnable backAction = null;
    private String message;
    private boolean cancelable = true;

    protected WoowAlertDialog(Context context){
        super(context);
    }

    public static void enableShow(){
        WoowAlertDialog.shown = true;
    }

    public static void reset(){
        WoowAlertDialog.enabled = false;
        WoowAlertDialog.shown = false;
    }
    
    public String getMessage() {
        return message;
    }

    public boolean isCancelableOnBack() {
        return cancelable;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WoowAlertDialog.enabled = false;
    }


    public void setCancelableOnBack(boolean cancelable) {
        this.cancelable = cancelable;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onBackPressed() {
        // When not cancelable, back is ignored entirely. Otherwise the shared back action runs
        // before the default handling closes the dialog.
        if(isCancelableOnBack()) {
            //if back is being set in this dialog, execute it
            if (WoowAlertDialog.backAction != null) {
                WoowAlertDialog.backAction.run();
            }
            super.onBackPressed();
        }
    }

    public void show(){
        //don't show the dialog if it's already being showed
        if(!enabled && WoowAlertDialog.shown) {
            try {
                // A BadTokenException is swallowed and enabled stays false, so a later show() can
                // try again.
                super.show();
                WoowAlertDialog.enabled = true;
            }catch(WindowManager.BadTokenException e){

            }
        }
    }

    /**
     * Types of alerts
     */
    public enum AlertType{
        ALERT_OK,
        ALERT_OK_CUSTOM,
        ALERT_OK_CANCEL,
        ALERT_CUSTOM,
        ALERT_INPUT_OK,
        SINGLE_CHOICE,
        MULTIPLE_CHOICE
    }

    /**
     * Types of icons
     */
    public enum IconType{
        ICO_ERROR,
        ICO_WARNING,
        ICO_INFO,
        ICO_NONE,
        ICO_UPGRADE
    }

    public static class Builder{
        private AlertType type;
        private Context context;
        private String body;
        private String title;
        private String hint;
        private Runnable positiveAction;
        private Runnable negativeAction;
        WoowButtonRegular negativeButton;
        WoowButtonRegular positiveButton;
        private String positiveText;
        private String negativeText;
        private int offsetX = -1;
        private int offsetY = -1;
        private boolean cancelable = true;
        private ColorStateList messageColor;
        private boolean usingEmoji = false; //by default no emoji in a dialog
        private boolean useAltLayout = false;
        private Runnable dismissAction;

        public Builder(Context context, AlertType type, String body){
            this.context = context;
            this.type = type;
            this.body = body;
        }

        //another copy of the constructor but now using string resources
        public Builder(Context context, AlertType type, int titleId, int bodyId){
            // Delegates with null title and body, then loads both from resources; a missing
            // resource becomes an empty string, and an empty title hides the title view at build
            // time.
            this(context, type, null, null);

            //try to set title and body from the string resources
            try {
                this.title = context.getString(titleId);
            }catch(Resources.NotFoundException e){
                this.title = "";
            }

            try {

                this.body = context.getString(bodyId);
            }catch(Resources.NotFoundException e){
                this.body = "";
            }
        }

        public Builder(Context context, AlertType type, String title, String body){
            this.context = context;
            this.type = type;
            this.body = body;
            this.title = title;
        }

        public Builder setAltLayout(boolean useAltLayout) {
            this.useAltLayout = useAltLayout;
            return this;
        }

        public Builder setPositiveButton(String text, Runnable action){
            this.positiveText = text;
            this.positiveAction = action;
            return this;
        }

        public Builder setNegativeButton(String text, Runnable action){
            this.negativeText = text;
            this.negativeAction = action;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        /**
         *Sets icon to be used on the title
         * @param iconType type of the icon
         * @return builder instance
         */
        public Builder setIcon(IconType iconType){
            return this;
        }

        public Builder setBackAction(Runnable action){
            WoowAlertDialog.backAction = action;
            return this;
        }

        /**
         * Define if the texts of the current dialog have emoji.
         * If they have, the text styles of them  have to be different.
         * By default is false
         *
         * @param usingEmoji whether the title uses emoji
         */
        public Builder setUsingEmoji(final boolean usingEmoji) {
            this.usingEmoji = usingEmoji;
            return this;
        }

        /**
         * Text colour of the negative button.
         */
        public Builder setButtonTextColor(ColorStateList color) {
            // Despite the field's name, this color is only applied to the negative button text in
            // bindButtons.
            this.messageColor = color;
            return this;
        }

        /**
         * Runs the action when the built dialog is dismissed, whichever way that happens.
         */
        public Builder setOnDismissListener(Runnable action) {
            // For ALERT_INPUT_OK, build replaces the listener set from this action with
            // onInputDismiss, which still runs the action once.
            this.dismissAction = action;
            return this;
        }

        public WoowAlertDialog build(){
            return buildWithBackAction(null);
        }

        /**
         * A non-null backAction creates an anonymous subclass whose back press only runs that
         * action. It skips the cancelable check, the static backAction and the default close, so
         * the dialog stays open unless the action closes it.
         */
        public WoowAlertDialog buildWithBackAction(Runnable backAction){
            final WoowAlertDialog dialog;
            if (backAction != null){
                dialog = new WoowAlertDialog(this.context) {
                    @Override
                    public void onBackPressed() {
                        backAction.run();
                    }
                };
            }else{
                dialog = new WoowAlertDialog(this.context);
            }
            // The single cancelable setting drives back cancel, outside-touch cancel and the
            // class's own back check.
            dialog.setCancelable(this.cancelable);
            dialog.setCanceledOnTouchOutside(this.cancelable);
            dialog.setCancelableOnBack(this.cancelable);
            // Must come before setContentView, which happens further down.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //define popup pos
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            // Both offsets at -1 means a centered dialog; otherwise it is anchored top-left at the
            // offsets.
            if(offsetX == -1 && offsetY == -1){
                params.gravity = Gravity.CENTER;
            }
            else {
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.x = offsetX;
                params.y = offsetY;
            }
            dialog.getWindow().setAttributes(params);
            if (dismissAction != null) {
                dialog.setOnDismissListener(di -> dismissAction.run());
            }
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // The input layout has no message view, so the body is used as the field's initial
            // text instead; the soft keyboard is toggled on as the dialog is built.
            if(type == AlertType.ALERT_INPUT_OK){
                //define the layout
                dialog.setContentView(R.layout.dialog_woow_input);

                //set focus to the input field
                InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
            else{
                //this is the standard layout for a woow dialog
                if(!this.useAltLayout) {
                    dialog.setContentView(R.layout.dialog_woow_default);
                }else{
                    dialog.setContentView(R.layout.dialog_woow_alt);
                }
                // A null body becomes an empty string before the HTML parse; exceptions from
                // replaceUrlSpans are swallowed, leaving the parsed text.
                TextView messageTV = (TextView) dialog.findViewById(R.id.message_textview);
                if(messageTV != null){
                    messageTV.setMovementMethod(LinkMovementMethod.getInstance());
                    messageTV.setText(Html.fromHtml(this.body != null ? this.body : ""));
                    try { URLSpanNoActivity.replaceUrlSpans(this.context, messageTV, true, true, this.context.getResources().getColor(R.color.blue_url));}catch(Exception e){}
                }
            }

            // The title view is looked up in whichever layout was chosen above.
            WoowTextViewEmoji tvEmoji = (WoowTextViewEmoji) dialog.findViewById(R.id.text_message);
            tvEmoji.setUsingEmoji(usingEmoji);

            if(title != null && !title.equals("")) {
                tvEmoji.setText(title);
            }
            else{
                //add more vertical spacing
                RelativeLayout rl = (RelativeLayout)dialog.findViewById(R.id.relativelayout_container);
                if(rl != null){
                    // With no title, the container's top padding doubles; for example 16 becomes
                    // 32, while the other sides keep their values.
                    rl.setPadding(rl.getPaddingLeft(), rl.getPaddingTop()*2, rl.getPaddingRight(), rl.getPaddingBottom());
                }
                //hide title view in this case
                tvEmoji.setVisibility(View.GONE);
            }

            /**
             * Bind buttons to their actions
             */
            switch(type){
                // The OK types bind only the positive button; OK_CANCEL and CUSTOM bind both;
                // SINGLE_CHOICE and MULTIPLE_CHOICE fall to default and bind none.
                case ALERT_OK:
                case ALERT_OK_CUSTOM:
                    bindButtons(1, dialog);
                    break;
                case ALERT_OK_CANCEL:
                    bindButtons(1, dialog);
                    bindButtons(2, dialog);
                    break;
                case ALERT_CUSTOM:
                    bindButtons(1, dialog);
                    bindButtons(2, dialog);
                    break;
                case ALERT_INPUT_OK:
                    //bind the EditText hint
                    WoowEditTextRegular inputRF = (WoowEditTextRegular) dialog.findViewById(R.id.input_field);
                    if(hint != null){
                        inputRF.setHint(this.hint);
                    }
                    //set the default text of the input
                    if(body != null){
                        // Setting the selection to the body length puts the cursor after the text;
                        // "abc" gives position 3.
                        inputRF.setText(body);
                        inputRF.setSelection(body.length());
                    }

                    // A null or empty label falls back to the OK string resource, as in
                    // bindButtons.
                    if(positiveText == null || positiveText.equals("")){
                        positiveText = context.getString(R.string.comic_1_OK);
                    }
                    positiveButton = (WoowButtonRegular)dialog.findViewById(R.id.btn_cam_maybe_later);
                    positiveButton.setText(positiveText);

                    //when the dialog is dismissed
                    dialog.setOnDismissListener(di -> onInputDismiss(dialog, di));

                    //when button is pressed
                    positiveButton.setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    onInputConfirm(dialog, inputRF, v);
                                }});
                    break;
                default:
                    break;
            }

            return dialog;
        }

        /**
         * Button 1 is positive and 2 negative; other values bind nothing. Labels fall back to
         * string resources when null or empty. Actions are read when clicked, so later setters
         * still affect a built dialog.
         */
        private void bindButtons(int button, final WoowAlertDialog dialog){
            switch (button) {
                case 1:
                    if(positiveText == null || positiveText.equals("")){
                        positiveText = context.getString(R.string.comic_1_OK);
                    }
                    positiveButton = (WoowButtonRegular)dialog.findViewById(R.id.btn_cam_maybe_later);
                    positiveButton.setText(positiveText);
                    positiveButton.setOnClickListener(
                            new View.OnClickListener() {
                        public void onClick(View v) {
                            // Dismissing first clears the static enabled flag before the action
                            // runs.
                            dialog.dismiss();
                            //if a runnable is set to be executed when button is pressed, run it
                            if(positiveAction != null){
                                positiveAction.run();
                            }
                        }});
                    break;
                case 2:
                    if(negativeText == null || negativeText.equals("")){
                        negativeText = context.getString(R.string.comic_2_cancel);
                    }
                    negativeButton = (WoowButtonRegular)dialog.findViewById(R.id.btn_negative);
                    // The custom color, when set, replaces the layout's color for the negative
                    // label only.
                    if(this.messageColor != null){
                        negativeButton.setTextColor(this.messageColor);
                    }

                    negativeButton.setVisibility(View.VISIBLE);
                    negativeButton.setText(negativeText);
                    negativeButton.setOnClickListener((view) -> onNegativeClick(dialog, view));
                    break;
            }
        }

        private void onNegativeClick(WoowAlertDialog dialog, View view){
            dialog.dismiss();
            //if a runnable is set to be executed when button is pressed, run it
            if(negativeAction != null){
                negativeAction.run();
            }
        }

        //method called when the dialog gets dismissed
        private void onInputDismiss(WoowAlertDialog dialog, DialogInterface dialogInterface){
            // Runs as the input dialog's dismiss listener: it calls dismiss again, which clears
            // the static flag, then runs dismissAction, because this listener replaced the one set
            // from that action.
            dialog.dismiss();
            if (dismissAction != null) {
                dismissAction.run();
            }
        }

        private void onInputConfirm(WoowAlertDialog dialog, WoowEditTextRegular inputRF, View v){
            //hide keyboard
            InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the positive button's window token before the dialog
            // closes.
            imm.hideSoftInputFromWindow(positiveButton.getApplicationWindowToken(), 0);

            dialog.dismiss();

            //if a runnable is set to be executed when button is pressed, run it
            if(positiveAction != null){
                // The action takes no arguments, so it does not receive the typed text.
                positiveAction.run();
            }
        }
    }
}
