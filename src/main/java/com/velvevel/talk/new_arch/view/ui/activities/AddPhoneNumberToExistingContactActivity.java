/*
 * Hosts an AddressBookContactsFragment and passes it the phone number that the launching intent
 * put under DialpadActivity.inputPhoneNumberKey, or null when that extra is absent.
 */
package com.velvevel.talk.new_arch.view.ui.activities;

import android.os.Bundle;

import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.databinding.LinearContainerBinding;
import com.velvevel.talk.new_arch.view.ui.fragments.AddressBookContactsFragment;

public class AddPhoneNumberToExistingContactActivity extends WowBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        LinearContainerBinding container = LinearContainerBinding.inflate(getLayoutInflater());
		setContentView(container.getRoot());

        String number = null;
        if (getIntent() != null && getIntent().hasExtra(DialpadActivity.inputPhoneNumberKey)) {
            number = getIntent().getStringExtra(DialpadActivity.inputPhoneNumberKey);
        }

		AddressBookContactsFragment fragment = null;
		// A fresh start builds a new fragment. After recreation, the fragment manager has already
		// restored the earlier one, which is found by the tag used when adding it.
		if (savedInstanceState == null) {
			fragment = new AddressBookContactsFragment(number);
		} else {
			String tag = "AddPhoneNumberToExistingContactFragment";
			fragment = (AddressBookContactsFragment) getSupportFragmentManager().findFragmentByTag(tag);
		}

		// The isAdded check keeps a restored fragment from being added twice; a failed lookup adds
		// nothing.
		if (fragment != null && !fragment.isAdded()) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(container.container.getId(), fragment, "AddPhoneNumberToExistingContactFragment")
					.commit();
		}
	}
}
