/*
 * Progress dialog with a title, a message, shadow copies of both texts, and two progress
 * containers, normal and indeterminate, that setIndeterminateMode switches between. Every
 * constructor runs inflateLayout, which sets up the window, binds the views and writes the stored
 * title and message. The static helpers build and show a dialog in one call, and back press is
 * swallowed while isBackPressEnabled is false.
 */
package com.velvevel.talk.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;

public class LoadingDialog extends Dialog {

	private ProgressBar progressNormal;
    private ProgressBar progressIndeterminate;
    private TextView titleView;
    private TextView messageView;
    private TextView titleShadowView;
    private TextView messageShadowView;
    private RelativeLayout normalLayout;
    private RelativeLayout indeterminateLayout;
    private boolean isIndeterminate;
    private boolean isBackPressEnabled = true;
    private String title="";
    private String message="";
    private int layout = R.layout.dialog_loading;

    public LoadingDialog(final Context context) {
        super(context);
        inflateLayout(layout);
    }

    /**
     * Shown as non-cancelable, so back press and outside touches don't close it; the caller must
     * dismiss the returned dialog.
     */
    public static LoadingDialog showLoading(Context context, String title, String message, boolean isIndeterminate) {
    	LoadingDialog dialog = new LoadingDialog(context, title, message, isIndeterminate);
        dialog.setCancelable(false);
        dialog.show();

        return dialog;
    }

    public static LoadingDialog showLoadingCancelable(Context context, String title, String message, boolean isIndeterminate, boolean isCancelable) {
    	LoadingDialog dialog = new LoadingDialog(context, title, message, isIndeterminate);
        dialog.setCancelable(isCancelable);
        dialog.show();

        return dialog;
    }

    /**
     * Title and message are stored before inflating so inflateLayout can show them. Because
     * inflateLayout resets isIndeterminate to false, the flag here sets the indeterminate property
     * of the normal progress bar and does not switch containers.
     */
    public LoadingDialog(final Context context, final String title, final String message, final boolean isIndeterminate) {
        super(context);

        this.title=title;
        this.message=message;
        this.layout = R.layout.dialog_loading;
        
        inflateLayout(layout);
        getActiveProgressBar().setIndeterminate(isIndeterminate);
	}
    
    /**
     * The given layout must contain every view id looked up in inflateLayout, since setTitleText
     * and setMessageText use those views without null checks. Title and message start empty.
     */
    public LoadingDialog(final Context context, final int layout) {
    	super(context);
    	
    	this.layout=layout;
    	inflateLayout(layout);
    }

    public LoadingDialog inflateLayout(final int layout) {
        setBackPressEnabled(isBackPressEnabled);

        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(layout);

        progressNormal = (ProgressBar) findViewById(R.id.spinner_loading);
        progressIndeterminate = (ProgressBar) findViewById(R.id.spinner_loading_indeterminate);
        titleView = (TextView) findViewById(R.id.text_loading_title);
        messageView = (TextView) findViewById(R.id.text_loading_description);
        // both shadow fields are bound to the same view
        titleShadowView = (TextView) findViewById(R.id.text_loading_description_shadow);
        messageShadowView = (TextView) findViewById(R.id.text_loading_description_shadow);
        normalLayout = (RelativeLayout) findViewById(R.id.dialog_loading_container_normal);
        indeterminateLayout = (RelativeLayout) findViewById(R.id.dialog_loading_container_indeterminate);
        
        // Every inflate starts in normal mode; call setIndeterminateMode afterwards to switch
        // containers.
        isIndeterminate = false;

        // The title is written first, so the shared shadow view ends up holding the message text.
        setTitleText(title);
        setMessageText(message);
        
        return this;
    }

    /**
     * Follows the mode flag, so after inflateLayout this is the normal bar until
     * setIndeterminateMode(true) is called.
     */
    public ProgressBar getActiveProgressBar() {
        return isIndeterminate ? progressIndeterminate : progressNormal;
    }

    public boolean isBackPressEnabled() {
        return isBackPressEnabled;
    }

    public void setBackPressEnabled(final boolean isBackPressEnabled) {
        this.isBackPressEnabled = isBackPressEnabled;
    }

    public void setMessageText(final String message) {
        messageView.setText(message);
        messageShadowView.setText(message);
    }

    public void setIndeterminateMode(final boolean mode) {
        this.isIndeterminate = mode;

        if (isIndeterminate) {
            indeterminateLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
        } else {
            indeterminateLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleText(final String title) {
        titleView.setText(title);
        titleShadowView.setText(title);
    }

    /**
     * While back press is disabled the event is dropped, whatever the cancelable flag says.
     */
    @Override
    public void onBackPressed() {
        if (isBackPressEnabled()) {
            super.onBackPressed();
        }
    }
}
