/*
 * Shows an about screen. onCreate finds the version label, the close button, the terms and privacy
 * links and five arrow views, then configures each of them in turn. The activity itself handles
 * clicks on both links by opening a site path through UrlLauncher. If consumeIntent reports the
 * launch intent as handled, the activity finishes before any layout is set.
 */
package com.velvevel.talk.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UrlLauncher;

import java.util.ArrayList;
import java.util.List;

public class AboutWoowActivity extends WoowRootActivity implements View.OnClickListener {

    private TextView versionText;

    private Button closeButton;

    private TextView termsText;

    private TextView policiesText;

    /**
     * Filled in onCreate in order from arrow1 to arrow5 and read only by updateArrowIcons.
     */
    private List<AppCompatTextView> arrowViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle arg0) {
        if(consumeIntent(getIntent())) {
            finish();
            return;
        }
        super.onCreate(arg0);
        setContentView(R.layout.activity_about_woow);
        versionText = (TextView) findViewById(R.id.version_text);
        closeButton = (Button) findViewById(R.id.close_button);

        termsText = (TextView)findViewById(R.id.terms_of_service);
        policiesText = (TextView)findViewById(R.id.privacy_policy);
        arrowViews.add((AppCompatTextView) findViewById(R.id.arrow1));
        arrowViews.add((AppCompatTextView) findViewById(R.id.arrow2));
        arrowViews.add((AppCompatTextView) findViewById(R.id.arrow3));
        arrowViews.add((AppCompatTextView) findViewById(R.id.arrow4));
        arrowViews.add((AppCompatTextView) findViewById(R.id.arrow5));
        // The setup calls use the fields assigned just above, so the findViewById lines must run
        // first.
        setupCloseButton();
        setupPlaceholder();
        setupVersionText();
        setupTermsLink();
        setupPoliciesLink();

        updateArrowIcons();
    }

    private void setupPoliciesLink() {
        policiesText.setOnClickListener(this);

    }

    private void setupTermsLink() {
        termsText.setOnClickListener(this);
    }

    private void setupPlaceholder() {

    }

    private void setupVersionText() {
        // The version shown is a constant appended after the localized label; nothing here reads
        // it from the installed package.
        versionText.setText(getString(R.string.version) + " 81.5.4");
    }

    private void setupCloseButton() {
        closeButton.setText(TextFormatUtils.replaceSpacesWithNbsp(getString(R.string.close)));
        // ORing in LEFT keeps whatever vertical gravity the button already has.
        closeButton.setGravity(closeButton.getGravity() | Gravity.LEFT);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void updateArrowIcons() {
        // Only right-to-left locales are changed; in other locales the drawables from the layout
        // stay. The call replaces all four compound drawables, so any left, top or bottom drawable
        // on these views is cleared.
        if(DeviceUtils.isRtlLocale()){
            for(TextView textView : arrowViews){
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_left, 0);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Both links share this listener, and clicks on any other id do nothing.
        switch(v.getId()) {
            case R.id.terms_of_service :
                UrlLauncher.openUrlFromPath(this, "/terms");
                break;

            case R.id.privacy_policy :
                UrlLauncher.openUrlFromPath(this, "/policies");
                break;
        }
    }
}
