/*
 * Lets the user pick a country through a SearchCountryFragment shown below a toolbar, and returns
 * the picked ISO code to the caller. The activity registers itself as the fragment's listener on
 * attach. When the fragment reports a pick, the code goes on the launching intent under
 * "COUNTRY_RESULT_ISO", is returned with RESULT_OK, and the activity finishes. The toolbar button,
 * the back key and the home item also close the screen.
 */
package com.velvevel.talk.new_arch.view.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;
import com.velvevel.talk.databinding.FrameToolbarBinding;
import com.velvevel.talk.new_arch.view.ui.fragments.SearchCountryFragment;
import com.velvevel.talk.utils.AppLogger;

public class SearchCountryActivity extends WowBaseActivity implements SearchCountryFragment.CountrySearchListener {
	
	private static final String TAG = "SearchCountryActivity";

    private FrameToolbarBinding binding;

	private void onCloseClicked(View view) {
        onBackPressed();
    }

	@Override
	public void onQueryChanged(String countryISO) {
        AppLogger.debug(TAG, "the country picked is ... :" + countryISO);
        // The launching intent is reused as the result data, so the caller gets back its own
        // extras plus this one.
        getIntent().putExtra("COUNTRY_RESULT_ISO", countryISO);
        setResult(RESULT_OK, getIntent());
        finish();
	}

    @Override
	public void onAttachFragment(Fragment fragment) {
		AppLogger.debug(TAG, "onAttachFragment");
		if (fragment instanceof SearchCountryFragment) {
			((SearchCountryFragment) fragment).setListener(this);
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppLogger.debug(TAG, "onBackPressed");
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        binding = FrameToolbarBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

        binding.toolbar.closeButton.setText(R.string.Done);
        // The button is labelled Done but closes the screen the same way the back key does.
        binding.toolbar.closeButton.setOnClickListener(this::onCloseClicked);

        SearchCountryFragment fragment;
		if (savedInstanceState == null) {
			fragment = new SearchCountryFragment();
		} else {
			String tag = "SearchCountryFragment";
			fragment = (SearchCountryFragment)getSupportFragmentManager().findFragmentByTag(tag);
			// If the restored fragment cannot be found, a new one is made so the container is not
			// left empty.
			if(fragment == null)
				fragment = new SearchCountryFragment();
		}
		
        // commitAllowingStateLoss lets the add go through even after state was saved, in which
        // case the transaction is not part of the saved state.
        if (!fragment.isAdded())
            getSupportFragmentManager()
            	.beginTransaction()
            	.add(R.id.container, fragment, "SearchCountryFragment")
            	.commitAllowingStateLoss();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toolbar home item finishes the activity and returns true to mark the event as
		// handled.
		if (item.getItemId() == android.R.id.home) {
			AppLogger.debug(TAG, "onOptionsItemSelected home");
			finish();
			return true;
		}

		AppLogger.debug(TAG, "onOptionsItemSelected default");
		return super.onOptionsItemSelected(item);
	}
}
