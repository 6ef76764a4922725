/*
 * Shows a locally stored website in a WebView, chosen by name and language and optionally suffixed
 * with a fragment. These three values come from the launch extras on a fresh start or from the
 * saved state on recreation, under the same keys. The offline websites manager's active id records
 * which site is displayed. loadOfflineWebsite loads only when the site exists and differs from
 * that id, and onCreate, back press and the back button clear the id. Loading is attempted on
 * every resume and on each OFFLINE_WEBSITES_LOADED broadcast, whose receiver is registered in
 * onResume.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.velvevel.talk.R;
import com.velvevel.talk.features.offlinewebsites.LocalOfflineWebsite;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppUtils;

public class WebTutorialActivity extends WoowRootActivity {

    private WebView webView;
    private Button backButton;

    /**
     * Set only through restoreState and written back in onSaveInstanceState, so they survive
     * recreation.
     */
    private String websiteName;
    private String websiteLanguage;
    private String websiteFragment;

    /**
     * Starts false and is never reset, so the reload in onPageFinished happens at most once per
     * activity instance.
     */
    private boolean pageLoaded;

    /**
     * A null bundle leaves the fields unchanged. A missing key sets that field to null.
     */
    private void restoreState(Bundle inState) {

        if (inState == null)
            return;

        this.websiteName = inState.getString("WebTutorialActivity.EXTRA_WEBSITE_NAME", null);
        this.websiteLanguage = inState.getString("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", null);
        this.websiteFragment = inState.getString("WebTutorialActivity.EXTRA_WEBSITE_FRAGMENT", null);
    }

    private void loadOfflineWebsite() {

        LocalOfflineWebsite website = AppContainer.getInstance().getOfflineWebsitesManager().getWebsite(websiteName, websiteLanguage);
        // A missing site does nothing, so a later broadcast can retry. A site that is already
        // active is not reloaded on each resume or broadcast. An empty or null fragment adds
        // nothing to the location URL.
        if (website != null && !website.getId().equals(AppContainer.getInstance().getOfflineWebsitesManager().getActiveWebsiteId())) {
            AppContainer.getInstance().getOfflineWebsitesManager().setActiveWebsiteId(website.getId());
            webView.loadUrl(website.getLocationUrl() + (TextUtils.isEmpty(websiteFragment) ? "" : websiteFragment));
        }
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);

        // Only the offline-websites-loaded action triggers a load attempt; other actions are left
        // to the superclass.
        if (intent.getAction().equals("com.velvevel.talk.android.OFFLINE_WEBSITES_LOADED")) {
            loadOfflineWebsite();
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the id means the next opening of the same site passes the check in
        // loadOfflineWebsite and loads again.
        AppContainer.getInstance().getOfflineWebsitesManager().setActiveWebsiteId(null);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            this.finish();
            return;
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.offline_website_layout);


        this.webView = (WebView) findViewById(R.id.offline_website_webview);

        // These settings let the local pages run scripts, use DOM storage and read files.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // reload the first finished page once
                if (!pageLoaded) {
                    view.loadUrl(url);
                    pageLoaded = true;
                }
            }
        });

        // A newly created screen starts with no active id, so its first load is not skipped
        // because of a site shown earlier.
        AppContainer.getInstance().getOfflineWebsitesManager().setActiveWebsiteId(null);

        backButton = (Button) findViewById(R.id.woow_title_back_button);
        backButton.setText(getResources().getString(R.string.back_button_text));
        backButton.setGravity(backButton.getGravity() | Gravity.LEFT);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineWebsitesManager().setActiveWebsiteId(null);
                WebTutorialActivity.this.finish();
            }
        });

        // Both sources use the same keys, so restoreState reads either one.
        if (savedInstanceState == null) {
            restoreState(getIntent().getExtras());
        } else {
            restoreState(savedInstanceState);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        // This runs before onResume, so the fields are restored before loadOfflineWebsite reads
        // them there.
        restoreState(inState);
        super.onRestoreInstanceState(inState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.OFFLINE_WEBSITES_LOADED"));

        // Covers the case where the site is already available and no broadcast will arrive.
        loadOfflineWebsite();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same keys as the launch extras, so restoreState handles saved state and intent
        // extras alike.
        outState.putString("WebTutorialActivity.EXTRA_WEBSITE_NAME", websiteName);
        outState.putString("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", websiteLanguage);
        outState.putString("WebTutorialActivity.EXTRA_WEBSITE_FRAGMENT", websiteFragment);

    }
}
