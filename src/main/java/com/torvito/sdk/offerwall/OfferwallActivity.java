/*
 * Hosts OfferwallFragment in the layout placeholder and gives it a copy of the launching intent's
 * extras. It sets the secure window flag, which keeps the window's contents out of screenshots and
 * non-secure displays. Back presses go first to the fragment, found by the tag used when it was
 * added.
 */
package com.torvito.sdk.offerwall;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torvito.sdk.R;

public class OfferwallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offerwall);

        Intent args = getIntent();
        Bundle bundle = new Bundle();
        // The extras are copied into a new Bundle that becomes the fragment's arguments.
        bundle.putAll(args.getExtras());

        // Runs on every onCreate, including re-creation, and always replaces whatever sits in the
        // placeholder.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.fragment_placeholder,
                        OfferwallFragment.newInstance(bundle),
                        "offerwall_fragment_tag"
                )
                .commit();

        Window w = getWindow();
        if (w != null) {
            w.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Override configuration is ignored on API 25 and below
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) return;
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onBackPressed() {
        boolean handled = false;

        if (getSupportFragmentManager() != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("offerwall_fragment_tag");
            if (fragment != null && fragment instanceof OfferwallFragment) {
                // Falls back to the default back behavior only when the fragment returns false or
                // is not found.
                handled = ((OfferwallFragment) fragment).onBackPressed();
            }
        }

        if (!handled) super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent. onCreate does not run again, so
        // the fragment keeps the arguments from the first intent.
        setIntent(intent);
    }

}
