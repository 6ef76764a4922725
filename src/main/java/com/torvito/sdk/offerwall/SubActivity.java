package com.torvito.sdk.offerwall;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.torvito.sdk.R;
import com.torvito.sdk.common.ImageViewerFragment;

public class SubActivity extends AppCompatActivity {
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override configuration is applied only above API 25 (N_MR1); on API 25 and below it
        // is dropped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
            super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Values for the TYPE extra; each also becomes the fragment tag of the page it creates, but
     * FAQ_PAGE has no case of its own, so it and any unknown value fall to the default page tagged
     * OTHER_PAGE.
     */
    public static final String HISTORY_PAGE = "history_page";
    public static final String GIGS_CAT_PAGE = "gigs_category_page";
    public static final String GIGS_ITEM_PAGE = "gigs_item_page";
    public static final String HELP_PAGE = "help_page";
    public static final String OTHER_PAGE = "other_page";
    public static final String AUTO_REDIRECT_PAGE = "auto_redirect_page";
    public static final String FAQ_PAGE = "faq_page";
    public static final String IMAGE_VIEWER = "image_viewer_page";

    public static final String TYPE = "page_type";
    public static final String URL = "url";

    @Override
    public void onBackPressed() {
        // Only the GIGS_CAT_PAGE fragment is asked; every other page, the gig item page included,
        // gets the default back behaviour.
        OfferwallFragment offerwallFragment = (OfferwallFragment) getSupportFragmentManager().findFragmentByTag(GIGS_CAT_PAGE);
        if ((offerwallFragment != null && offerwallFragment.canGoBack())) {
            offerwallFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up mirrors back, except that with nothing to go back to the activity finishes
                // directly.
                OfferwallFragment offerwallFragment = (OfferwallFragment) getSupportFragmentManager().findFragmentByTag(GIGS_CAT_PAGE);
                if ((offerwallFragment != null && offerwallFragment.canGoBack())) {
                    offerwallFragment.goBack();
                } else {
                    finish();
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offerwall);
        Window window = getWindow();
        if (window != null) {
            // FLAG_SECURE: block screenshots and screen recording
            window.setFlags(8192, 8192);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        if (intent != null) {
            String page_type = intent.getStringExtra(TYPE);
            String params = intent.getStringExtra("offerwall_params");
            // Extras are copied into a new bundle, so the fragment's arguments are a separate map
            // from the intent's; an intent without extras gives an empty bundle.
            Bundle extras = new Bundle();
            if (intent.getExtras() != null) {
                extras.putAll(intent.getExtras());
            }

            // Example: TYPE "gigs_item_page" creates OfferwallFragmentGigsItem from the copied
            // extras, so its GIGS_LINK, GIGS_TITLE and GIGS_FILTER_LINK values come straight from
            // the launching intent.
            switch (page_type) {
                case GIGS_CAT_PAGE:
                    // This runs on every onCreate, so a recreated activity replaces any restored
                    // fragment with a new one built from the intent.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_placeholder, OfferwallFragment.newInstance(extras), GIGS_CAT_PAGE)
                            .commit();
                    break;
                case GIGS_ITEM_PAGE:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_placeholder, OfferwallFragmentGigsItem.newInstance(extras), GIGS_ITEM_PAGE)
                            .commit();
                    break;
                case HISTORY_PAGE:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_placeholder, OfferwallFragmentHistory.newInstance(intent.getExtras()), HISTORY_PAGE)
                            .commit();
                    break;
                case HELP_PAGE:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_placeholder, OfferwallFragmentHelp.newInstance(extras), HELP_PAGE)
                            .commit();
                    break;
                case AUTO_REDIRECT_PAGE:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_placeholder, AutoRedirectWebViewFragment.newInstance(extras), AUTO_REDIRECT_PAGE)
                            .commit();
                    break;
                case IMAGE_VIEWER:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_placeholder, ImageViewerFragment.newInstance(extras), IMAGE_VIEWER)
                            .commit();
                    break;
                default:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_placeholder, WebviewFragment.newInstance(extras), OTHER_PAGE)
                            .commit();
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new intent; the page already shown stays as it is.
        setIntent(intent);
    }
}
