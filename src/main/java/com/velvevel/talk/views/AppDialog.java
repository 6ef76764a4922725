/*
 * Dialog base that keeps at most one instance on screen at a time through static flags shared by
 * every AppDialog. No show() takes effect until allowShow() has been called, and resetShowState()
 * closes that gate again and clears the on-screen flag.
 */
package com.velvevel.talk.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class AppDialog extends Dialog{

    public enum DialogType {
        ALERT_OK,
        ALERT_OK_CUSTOM,
        ALERT_OK_CANCEL,
        ALERT_CUSTOM,
        ALERT_INPUT_OK,
    }

    private static boolean showAllowed;
    protected static boolean showing;

    protected boolean backEnabled = true;
    protected boolean showEnabled = true; //use this to decide if dialog is showed or not.
    /**
     * Set only on the instance whose show() raised the shared flag, so dismissing any other
     * instance leaves the flag raised.
     */
    private boolean holdsShowing;

    protected AppDialog(Context context) {
        super(context);
    }

    public static void allowShow() {
        showAllowed = true;
    }

    public static void resetShowState() {
        showing = false;
        showAllowed = false;
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (holdsShowing) {
            holdsShowing = false;
            showing = false;
        }
    }

    @Override
    public void onBackPressed() {
        if(isBackEnabled()){
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        // Showing is skipped when the context is an Activity that is finishing.
        if(getContext() != null && (!(getContext() instanceof Activity) || !((Activity)getContext()).isFinishing())){
            if(!showing) {
                if (showEnabled && showAllowed) {
                    super.show();
                    showing = true;
                    holdsShowing = true;
                }
            }
        }
    }
}
