/*
 * Shows a loading spinner and label while referral data is fetched, and swaps them for a message
 * and retry panel when showError is called. After inflation the spinner animation starts. A retry
 * tap hides the panel, restarts the spinner and label and calls the listener, which
 * setViewListener must have set first, since it is called without a null check.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdkUtils;
import com.velvevel.talk.R;

public class ReferralPreloadView extends BaseLayout {

    Button retryButton;
    TextView retryLabel;
    ImageView spinner;
    RelativeLayout retryPanel;
    TextView messageText;

    ReferralPreloadListener viewListener;

    public interface ReferralPreloadListener {

        void onRetryClicked();

    }

    public ReferralPreloadView(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public ReferralPreloadListener getViewListener() {
        return viewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        retryButton = (Button)findViewById( R.id.preload_referral_retry );
        // The handler uses fields looked up below; they are assigned before inflation finishes,
        // and so before any click can arrive.
        retryButton.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {
                retryPanel.setVisibility( View.GONE );
                spinner.setVisibility( View.VISIBLE );
                // Starting the AnimationDrawable is posted so it runs after the spinner is
                // attached and laid out.
                spinner.post( new Runnable() {
                    @Override
                    public void run() {
                        ((AnimationDrawable)spinner.getBackground()).start();
                    }
                } );
                retryLabel.setVisibility( View.VISIBLE );
                viewListener.onRetryClicked();
            }
        } );

        messageText = (TextView)findViewById( R.id.preload_referral_message_text );
        retryPanel = (RelativeLayout)findViewById( R.id.preload_referral_retry_panel );
        retryLabel = (TextView)findViewById( R.id.preload_referral_loading_text );
        spinner = (ImageView)findViewById( R.id.preload_referral_spinner );
        // The initial animation start is posted for the same reason, once the spinner has been
        // found.
        spinner.post( new Runnable() {
            @Override
            public void run() {
                ((AnimationDrawable)spinner.getBackground()).start();
            }
        } );
    }

    public void setViewListener( ReferralPreloadListener listener ) {
        viewListener = listener;
    }

    // Stop the spinner, hide it and the label, and show the given message
    // together with the retry panel.
    public void showError( String message ) {
        // Both steps go through the main thread, so showError can be called from a background
        // thread.
        spinner.post( () -> stopSpinner() );
        AppLovinSdkUtils.runOnUiThread( () -> showMessage( message ) );
    }

    private void stopSpinner() {
        AnimationDrawable spinnerAnimation = (AnimationDrawable)spinner.getBackground();
        spinnerAnimation.stop();
    }

    private void showMessage( String message ) {
        spinner.setVisibility( View.GONE );
        retryLabel.setVisibility( View.GONE );
        retryPanel.setVisibility( View.VISIBLE );
        messageText.setText( message );
    }
}
