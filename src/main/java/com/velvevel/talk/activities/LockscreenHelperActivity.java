/*
 * Briefly opens a window that asks the system to dismiss the keyguard, then finishes itself 150 ms
 * after each resume with no exit animation.
 */
package com.velvevel.talk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

public class LockscreenHelperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getIntent().setExtrasClassLoader(Intent.class.getClassLoader());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The delayed finish is posted on the content view, so if that view is null the activity
        // does not close itself.
        View v = findViewById(android.R.id.content);
        if (v != null) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, 150);
        }
    }
}
