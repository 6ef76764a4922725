/*
 * Hosts a ConversationSelectionFragment that receives content shared into the app: optional text,
 * optional media URIs and the intent's MIME type. Only values present in the intent go into the
 * fragment's arguments, and only on a fresh start. After recreation, the restored fragment is
 * reused by its tag. The activity registers as the fragment's finish listener on attach and
 * closes, hiding the keyboard, when the fragment is done or back is pressed.
 */
package com.velvevel.talk.new_arch.view.ui.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.databinding.LinearContainerBinding;
import com.velvevel.talk.new_arch.business.util.KeyboardUtils;
import com.velvevel.talk.new_arch.view.ui.fragments.ConversationSelectionFragment;
import com.velvevel.talk.utils.AppLogger;

import java.util.ArrayList;

public class ShareViaActivity extends WowBaseActivity implements ConversationSelectionFragment.FinishListener {

	public static String EXTRA_SHARED_TEXT = "BUNDLE_SHARED_TEXT_VIA_WOWAPP";
	
	public static String EXTRA_SHARED_MEDIA = "BUNDLE_SHARED_IMAGE_VIDEO_VIA_WOWAPP";
	public static String EXTRA_SHARED_MEDIA_TYPE = "BUNDLE_SHARED_IMAGE_VIDEO_VIA_WOWAPP_INTENT_TYPE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearContainerBinding container = LinearContainerBinding.inflate(getLayoutInflater());
		setContentView(container.getRoot());

		String sharedText = null;
		if (getIntent() != null && getIntent().hasExtra(EXTRA_SHARED_TEXT)) {
			sharedText = getIntent().getStringExtra(EXTRA_SHARED_TEXT);
		}

		ArrayList<Uri> sharedMedia = null;
		String type = null;
		if (getIntent() != null && getIntent().hasExtra(EXTRA_SHARED_MEDIA)) {
			sharedMedia = getIntent().getParcelableArrayListExtra(EXTRA_SHARED_MEDIA);
			// The type is read only together with media, so a text-only share passes no type.
			type = getIntent().getType();
		}
		
		ConversationSelectionFragment fragment = null;
		if (savedInstanceState == null) {
			fragment = new ConversationSelectionFragment();
			Bundle bundle = new Bundle();
			
			// Absent values are left out of the bundle rather than stored as null, so the fragment
			// sees them as missing keys.
			if (sharedText != null) {
				bundle.putString(EXTRA_SHARED_TEXT, sharedText);
			}
			
			if (sharedMedia != null) {
				bundle.putParcelableArrayList(EXTRA_SHARED_MEDIA, sharedMedia);
			}
			
			if (type != null) {
				bundle.putString(EXTRA_SHARED_MEDIA_TYPE, type);
			}
			
			fragment.setArguments(bundle);
		} else {
			String tag = "ShareViaFragment";
			fragment = (ConversationSelectionFragment)getSupportFragmentManager().findFragmentByTag(tag);
		}
		
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager()
            	.beginTransaction()
            	.add(container.container.getId(), fragment, "ShareViaFragment")
            	.commit();
        }
	}
	
	/**
	 * Set on every attach, so a fragment restored after recreation also reports back to this
	 * activity.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		AppLogger.debug("ShareViaActivity", "onAttachFragment");
		if (fragment instanceof ConversationSelectionFragment) {
			((ConversationSelectionFragment) fragment).setFinishListener(this);
		}
	}

	@Override
	public void onFinished() {
		KeyboardUtils.hideKeyboard(this);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Default back handling runs first, then the keyboard is hidden and finish is called.
		super.onBackPressed();
		KeyboardUtils.hideKeyboard(this);
		finish();
	}
}
