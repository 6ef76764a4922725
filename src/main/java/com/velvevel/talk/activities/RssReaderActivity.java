/*
 * Hosts the news reader screen, which can appear over the lock screen, and reports how long each
 * visible session lasted.
 */
package com.velvevel.talk.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.TabbedRootFrag;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RssReaderActivity extends AppCompatActivity
{
    private long resumeTs;

    @Override
    protected void onResume()
    {
        super.onResume();

        // Marks the start of the session. onPause subtracts this, so a resume at 1000 ms and a
        // pause at 4500 ms give a duration of 3500.
        resumeTs = System.currentTimeMillis();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        JSONObject eventProperties = new JSONObject();
        // A JSON failure is ignored, so the event is still tracked, just without a duration.
        try { eventProperties.put("duration", System.currentTimeMillis() - resumeTs); } catch (JSONException e) {}
        AppContainer.getInstance().getOfflineManager().trackEvent("A_RM_Newsreader_SessLength", eventProperties);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        
        ScreenUtils.setupScreen(this);


        setContentView(R.layout.activity_rss_reader);
    }

    @Override
    public void onBackPressed()
    {
        TabbedRootFrag tHFrag = (TabbedRootFrag) getSupportFragmentManager().findFragmentById(R.id.fragmentRssReader);
        // The fragment gets the first chance at the back press; the activity handles it only if
        // the fragment does not consume it.
        if ( !tHFrag.consumeOnBackPressed() )
            super.onBackPressed();
    }
}
