/*
 * Shows a message dialog with an optional header icon, a row of footer icons, an HTML message with
 * links, and two text buttons. Two static flags control showing for every instance: show() does
 * nothing until enable() is called, and once a dialog is up a second show() is ignored until
 * dismiss() or reset() clears shown. The Builder inflates the layout, fills the views, and wires
 * the buttons so that the action runs first and the dialog closes afterward. A cancelable back
 * press runs the negative action before the default back handling.
 */
package com.velvevel.talk.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.URLSpanNoActivity;

public class IconMessageDialog extends Dialog {
    /**
     * Static flag shared by all instances: set after a successful show and cleared by dismiss and
     * reset.
     */
    private static boolean shown = false;
    /**
     * Static permission gate; only enable() sets it and reset() clears it.
     */
    private static boolean enabled = false;
    private boolean cancelable = true;
    private Runnable backAction;
    
    public static void enable(){
        enabled = true;
    }

    /**
     * Private, so it is only set from build, where it receives the negative action.
     */
    private void setBackAction(Runnable backAction){
        this.backAction = backAction;
    }

    public static void reset(){
        IconMessageDialog.shown = false;
        IconMessageDialog.enabled = false;
    }

    public void setCancelableOnBack(final boolean cancelable){
        this.cancelable = cancelable;
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the shared flag lets the next dialog be shown.
        IconMessageDialog.shown = false;
    }

    @Override
    public void onBackPressed() {
        // When not cancelable, the press is ignored. Otherwise the back action runs before the
        // default handling closes the dialog.
        if(this.cancelable) {
            if (this.backAction != null) {
                this.backAction.run();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        //don't show the dialog if it's already being showed
        if(!shown && IconMessageDialog.enabled) {
            try {
                // A BadTokenException is swallowed, so shown stays false and a later show() can
                // try again.
                super.show();
                IconMessageDialog.shown = true;
            }catch(WindowManager.BadTokenException e){
            }
        }
    }
    
    /**
     * Private, so instances come only from Builder.build.
     */
    private IconMessageDialog(Context context){
        super(context);
    }

    public static class Builder{
        private Context context;
        private Drawable headerIcon;
        private Drawable[] icons;
        private String message;
        private Runnable positiveAction;
        private Runnable negativeAction;
        private String positiveText;
        private String negativeText;
        private boolean cancelable = true;

        public Builder(Context context, Drawable[] icons, String message){
            this.context = context;
            this.icons = icons;
            this.message = message;
        }

        public Builder(Context context, Drawable headerIcon, Drawable[] icons, String message){
            this.context = context;
            this.icons = icons;
            this.message = message;
            this.headerIcon = headerIcon;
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

        private void onPositiveClick(IconMessageDialog dialog, View v){
            // The action runs before the dialog closes; dismiss is skipped if the action already
            // closed it.
            positiveAction.run();
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        private void onNegativeClick(IconMessageDialog dialog, View v){
            // Unlike the positive path, a null negative action is allowed and the dialog simply
            // closes.
            if(negativeAction != null) {
                negativeAction.run();
            }
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public IconMessageDialog build(){
            final IconMessageDialog dialog = new IconMessageDialog(this.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelableOnBack(this.cancelable);
            if(dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            dialog.setContentView(R.layout.dialog_woow_iconmessage);

            LinearLayout ll = (LinearLayout)dialog.findViewById(R.id.ll_footer);

            // One ImageView per drawable, in array order. Every icon except the last gets 5 pixels
            // of right padding; for three icons, the first two are padded.
            for(int i  = 0; i < this.icons.length; i++) {
                ImageView iv = new ImageView(this.context);
                iv.setImageDrawable(this.icons[i]);
                if(this.icons.length > 1 && i != this.icons.length -1) {
                    iv.setPadding(0, 0, 5, 0);
                }
                ll.addView(iv);
            }
            TextView messageTV = (TextView) dialog.findViewById(R.id.text_iconmessage);
            // The message is parsed as HTML, so markup such as links becomes spans.
            SpannableString ss = new SpannableString(Html.fromHtml(this.message));

            if(messageTV != null){
                messageTV.setMovementMethod(LinkMovementMethod.getInstance());
                messageTV.setText(ss);
                // Any exception from replaceUrlSpans is swallowed, leaving the text set on the
                // line above.
                try { URLSpanNoActivity.replaceUrlSpans(this.context, messageTV, true, true, this.context.getResources().getColor(R.color.blue_url));}catch(Exception e){}
            }
            ImageView headerIcon = (ImageView) dialog.findViewById(R.id.image_icon);

            // Without a header icon, the layout's own image stays.
            if(this.headerIcon != null){
                headerIcon.setImageDrawable(this.headerIcon);
            }


            TextView positiveTV = (TextView) dialog.findViewById(R.id.text_btn_positive);
            // The labels are set even when null, which shows an empty button text.
            positiveTV.setText(positiveText);
            positiveTV.setOnClickListener((v -> onPositiveClick(dialog, v)));

            TextView negativeTV = (TextView) dialog.findViewById(R.id.text_btn_negative);
            negativeTV.setText(negativeText);
            negativeTV.setOnClickListener((v) -> onNegativeClick(dialog, v));

            // Back and the negative button share the same action.
            dialog.setBackAction(negativeAction);

            return dialog;
        }
    }
}
