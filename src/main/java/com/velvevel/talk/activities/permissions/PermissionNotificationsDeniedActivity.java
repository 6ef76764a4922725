/*
 * Second notification-permission prompt, reached when the first one is declined and set up with
 * NOTIFICATION_PERMISSIONS_DENIED. Whatever the user picks, it records an event with a "2" in its
 * name and moves on to CreateAccountActivity, finishing itself. So the two branches differ only in
 * the analytics event and the toast on acceptance. Its source tag is borrowed from the first
 * notification screen, so both prompts report the same source.
 */
package com.velvevel.talk.activities.permissions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.onboarding.CreateAccountActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.PermissionType;
import com.velvevel.talk.views.permissions.ListeningLayout;
import com.velvevel.talk.views.permissions.PermissionNotificationsDeniedLayout;

public class PermissionNotificationsDeniedActivity extends PermissionBaseActivity {
	
	private ListeningLayout.PermissionListener permissionListener = new ListeningLayout.PermissionListener() {
		
		/**
		 * When the user clicks on the button to allow access to notifications 
		 */
		@Override
		public void onPermissionAccepted() {
			
			//Saving analytics
			AppContainer.getInstance().getOfflineManager().trackEvent("A_NotificationPermission2_OK", null);
			
			Toast.makeText(PermissionNotificationsDeniedActivity.this, "Android M support needed", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(PermissionNotificationsDeniedActivity.this, CreateAccountActivity.class);
            // This path starts CreateAccountActivity and finishes this screen, as the
            // decline path does.
            startActivity(intent);
			finish();
		}

		/**
		 * When the user declines access to notifications
		 */
		@Override
		public void onPermissionDeclined() {
			
			//Saving analytics
        	AppContainer.getInstance().getOfflineManager().trackEvent("A_NotificationPermission2_NO", null);
			
			// Same destination as the accept branch, with no extras, so the account screen cannot
			// tell which choice was made.
			Intent intent = new Intent(PermissionNotificationsDeniedActivity.this, CreateAccountActivity.class);
            startActivity(intent);
			finish();
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setupPermission(PermissionType.NOTIFICATION_PERMISSIONS_DENIED);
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
		// The root of activity_permission_notifications_denied must be a
		// PermissionNotificationsDeniedLayout, or the cast throws.
		return (PermissionNotificationsDeniedLayout) View.inflate(PermissionNotificationsDeniedActivity.this, R.layout.activity_permission_notifications_denied, null);
	}
	
	@Override
	protected void applyPermissionSource() {
		// Shares the first notification screen's tag instead of defining its own.
		permissionHandler.setSource(PermissionNotificationsActivity.notificationsSource);
	}
}
