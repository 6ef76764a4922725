/*
 * Hosts a ShareContactFragment and returns the contact it picks to the caller. The activity
 * becomes the fragment's listener on attach. A pick puts the value under "SHARE_CONTACT_ID" on the
 * launching intent, sets result code 6 and closes. Back closes without setting a result here. Each
 * close hides the keyboard first.
 */
package com.velvevel.talk.new_arch.view.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.databinding.LinearContainerBinding;
import com.velvevel.talk.new_arch.business.util.KeyboardUtils;
import com.velvevel.talk.new_arch.view.ui.fragments.ShareContactFragment;
import com.velvevel.talk.utils.AppLogger;

public class ShareContactActivity extends WowBaseActivity implements ShareContactFragment.ShareContactListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearContainerBinding container = LinearContainerBinding.inflate(getLayoutInflater());
        setContentView(container.getRoot());

        ShareContactFragment fragment = null;
        if (savedInstanceState == null) {
            fragment = new ShareContactFragment();
        } else {
            String tag = "ShareContactFragment";
            fragment = (ShareContactFragment) getSupportFragmentManager().findFragmentByTag(tag);
        }

        // A fragment not found after recreation is not replaced with a new one.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(container.container.getId(), fragment, "ShareContactFragment")
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        AppLogger.debug("ShareContactActivity", "onAttachFragment");
        if (fragment instanceof ShareContactFragment) {
            ((ShareContactFragment) fragment).setListener(this);
        }
    }

    @Override
    public void onQueryChanged(String number) {
        // The launching intent is reused as the result data.
        getIntent().putExtra("SHARE_CONTACT_ID", number);
        setResult(6, getIntent());
        // The isFinishing guard stops a second callback from finishing the activity again.
        if (!isFinishing()) {
            KeyboardUtils.hideKeyboard(this);
            finish();
        }
    }

    @Override
    public void onBackClicked() {

        if (!isFinishing()) {
            KeyboardUtils.hideKeyboard(this);
            finish();
        }
    }
}
