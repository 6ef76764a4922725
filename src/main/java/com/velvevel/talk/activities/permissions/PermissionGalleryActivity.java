/*
 * Gallery-permission screen used during avatar setup, set up with GALLERY_PERMISSIONS. Both
 * choices record an analytics event and return to ChooseAvatarActivity, finishing this screen.
 * Acceptance adds FORWARD_TO_GALLERY so avatar selection continues with the gallery; declining
 * returns with no extra, so the user can pick another way to set an avatar.
 */
package com.velvevel.talk.activities.permissions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.onboarding.ChooseAvatarActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.PermissionType;
import com.velvevel.talk.views.permissions.ListeningLayout;
import com.velvevel.talk.views.permissions.PermissionGalleryLayout;

public class PermissionGalleryActivity extends PermissionBaseActivity {
	
	/**
	 * Source tag handed to the inherited permissionHandler in applyPermissionSource.
	 */
	public static String gallerySource = "gallery";
	
	/**
	 * A single instance held in a field, returned by getPermissionListener on each call.
	 */
	private ListeningLayout.PermissionListener permissionListener = new ListeningLayout.PermissionListener() {
		
		/**
		 * When the user clicks on the button to allow access to gallery 
		 */
		@Override
		public void onPermissionAccepted() {
			
			//Saving analytics
			AppContainer.getInstance().getOfflineManager().trackEvent("A_BrowsePhotos_OK", null);
			
			Toast.makeText(PermissionGalleryActivity.this, "Android M support needed", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(PermissionGalleryActivity.this, ChooseAvatarActivity.class);
        	// This extra is set only on acceptance and is the only difference between the two
        	// intents.
        	intent.putExtra(ChooseAvatarActivity.FORWARD_TO_GALLERY, true);
            startActivity(intent);
            finish();
		}

		/**
		 * When the user declines access to gallery
		 */
		@Override
		public void onPermissionDeclined() {
			
			//Saving analytics
        	AppContainer.getInstance().getOfflineManager().trackEvent("A_BrowsePhotos_NO", null);
			
			Intent intent = new Intent(PermissionGalleryActivity.this, ChooseAvatarActivity.class);
            startActivity(intent);
            // finish() keeps this screen off the back stack on both paths.
            finish();
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setupPermission(PermissionType.GALLERY_PERMISSIONS);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected ListeningLayout.PermissionListener getPermissionListener() {
		return permissionListener;
	}

	@Override
	protected ListeningLayout<?> createPermissionLayout() {
		// The root view of activity_permission_gallery must be a PermissionGalleryLayout, or the
		// cast throws.
		return (PermissionGalleryLayout) View.inflate(PermissionGalleryActivity.this, R.layout.activity_permission_gallery, null);
	}

	@Override
	protected void applyPermissionSource() {
		permissionHandler.setSource(gallerySource);
	}
}
