/*
 * Second camera-permission screen, set up with CAMERA_PERMISSIONS_AVATAR_NOT_SET. Acceptance
 * behaves like the first camera screen: it opens ChooseAvatarActivity with FORWARD_TO_CAMERA.
 * Declining leaves onboarding for MainActivity instead of returning to avatar choice. Analytics
 * events carry a "2" in their names, which separates this screen from the first in reports, while
 * the source tag stays the shared camera one.
 */
package com.velvevel.talk.activities.permissions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.onboarding.ChooseAvatarActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.PermissionType;
import com.velvevel.talk.views.permissions.ListeningLayout;
import com.velvevel.talk.views.permissions.PermissionCameraAvatarNotSetLayout;

public class PermissionCameraAvatarNotSetActivity extends PermissionBaseActivity {
	
	private ListeningLayout.PermissionListener permissionListener = new ListeningLayout.PermissionListener() {
		
		/**
		 * When the user clicks on the button to allow access to camera 
		 */
		@Override
		public void onPermissionAccepted() {
			
			//Saving analytics
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CameraPermission2_OK", null);
			
			Toast.makeText(PermissionCameraAvatarNotSetActivity.this, "Android M support needed", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(PermissionCameraAvatarNotSetActivity.this, ChooseAvatarActivity.class);
        	// With this extra the avatar screen is told to go straight on to the camera, the same
        	// as from the first camera screen.
        	intent.putExtra(ChooseAvatarActivity.FORWARD_TO_CAMERA, true);
            startActivity(intent);
            finish();
		}

		/**
		 * When the user declines access to camera
		 */
		@Override
		public void onPermissionDeclined() {
			
			//Saving analytics
        	AppContainer.getInstance().getOfflineManager().trackEvent("A_CameraPermission2_NO", null);
        	
			// Declining here skips avatar selection entirely and ends onboarding.
			leaveToMain();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setupPermission(PermissionType.CAMERA_PERMISSIONS_AVATAR_NOT_SET);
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
		// The root of activity_permission_camera_avatar_not_set must be a
		// PermissionCameraAvatarNotSetLayout, or the cast throws.
		return (PermissionCameraAvatarNotSetLayout) View.inflate(PermissionCameraAvatarNotSetActivity.this, R.layout.activity_permission_camera_avatar_not_set, null);
	}
	
	@Override
	protected void applyPermissionSource() {
		// Uses the first camera screen's tag rather than a new one, so both screens report
		// "camera" as their source.
		permissionHandler.setSource(PermissionCameraActivity.cameraSource);
	}
	
	/**
	 * Called only from the decline path. Onboarding is marked finished before MainActivity is
	 * started; then this screen is finished so Back does not return to it. Unlike the contacts
	 * screen, no FLAG_ACTIVITY_CLEAR_TOP is added.
	 */
	private void leaveToMain() {
		AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(this);
		
		startActivity(new Intent(PermissionCameraAvatarNotSetActivity.this, MainActivity.class));
		this.finish();
	}
}
