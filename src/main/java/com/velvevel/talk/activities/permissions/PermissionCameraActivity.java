/*
 * Camera-permission screen in onboarding that leads into avatar selection. onCreate passes
 * CAMERA_PERMISSIONS to the base class, and the overridden hooks below supply the inflated layout,
 * the listener and the source tag. Each user choice records an analytics event, starts
 * ChooseAvatarActivity and finishes this screen. Only acceptance adds the extra that forwards to
 * the camera.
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
import com.velvevel.talk.views.permissions.PermissionCameraLayout;

public class PermissionCameraActivity extends PermissionBaseActivity {

	/**
	 * Public so other screens can reuse it; PermissionCameraAvatarNotSetActivity passes this same
	 * tag, so both camera screens report the same source.
	 */
	public static String cameraSource = "camera";
	
	/**
	 * Kept in a field so every call to getPermissionListener returns the same instance.
	 */
	private ListeningLayout.PermissionListener permissionListener = new ListeningLayout.PermissionListener() {
		
		/**
		 * When the user clicks on the button to allow access to camera 
		 */
		@Override
		public void onPermissionAccepted() {
			
			//Saving analytics
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CameraPermission_OK", null);
			
			Toast.makeText(PermissionCameraActivity.this, "Android M support needed", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(PermissionCameraActivity.this, ChooseAvatarActivity.class);
        	// Only the accept path sets FORWARD_TO_CAMERA; the decline path opens the same
        	// activity with no extra.
        	intent.putExtra(ChooseAvatarActivity.FORWARD_TO_CAMERA, true);
            startActivity(intent);
            // Calling finish() after startActivity takes this screen off the back stack, so Back
            // from avatar selection does not come back here.
            finish();
		}

		/**
		 * When the user declines access to camera
		 */
		@Override
		public void onPermissionDeclined() {
			
			//Saving analytics
        	AppContainer.getInstance().getOfflineManager().trackEvent("A_CameraPermission_NO", null);
			
			Intent intent = new Intent(PermissionCameraActivity.this, ChooseAvatarActivity.class);
            startActivity(intent);
			finish();
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setupPermission(PermissionType.CAMERA_PERMISSIONS);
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
		// The cast needs the root view of activity_permission_camera to be a
		// PermissionCameraLayout, or it throws ClassCastException; a null parent means the view is
		// inflated unattached.
		return (PermissionCameraLayout) View.inflate(PermissionCameraActivity.this, R.layout.activity_permission_camera, null);
	}
	
	@Override
	protected void applyPermissionSource() {
		// permissionHandler is inherited from the base class.
		permissionHandler.setSource(cameraSource);
	}
}
