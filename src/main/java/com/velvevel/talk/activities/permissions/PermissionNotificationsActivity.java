/*
 * Notification-permission screen set up with NOTIFICATION_PERMISSIONS. Acceptance records an event
 * and goes on to CreateAccountActivity. Declining opens PermissionNotificationsDeniedActivity,
 * which asks again. That screen sends both of its choices to CreateAccountActivity, so both
 * branches end at account creation. Each route finishes the current screen.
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
import com.velvevel.talk.views.permissions.PermissionNotificationsLayout;

public class PermissionNotificationsActivity extends PermissionBaseActivity {
	
	/**
	 * Public so PermissionNotificationsDeniedActivity can report the same source tag.
	 */
	public static String notificationsSource = "notifications";
	
	private ListeningLayout.PermissionListener permissionListener = new ListeningLayout.PermissionListener() {
		
		/**
		 * When the user clicks on the button to allow access to notifications 
		 */
		@Override
		public void onPermissionAccepted() {
			
			//Saving analytics
			AppContainer.getInstance().getOfflineManager().trackEvent("A_NotificationPermission1_OK", null);
			
			Toast.makeText(PermissionNotificationsActivity.this, "Android M support needed", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(PermissionNotificationsActivity.this, CreateAccountActivity.class);
	        startActivity(intent);
	        finish();
			
		}

		/**
		 * When the user declines access to notifications
		 */
		@Override
		public void onPermissionDeclined() {
			
			//Saving analytics
        	AppContainer.getInstance().getOfflineManager().trackEvent("A_NotificationPermission1_NO", null);
        	
			// A decline here does not skip ahead; it routes through the second notification screen
			// before account creation.
			Intent intent = new Intent(PermissionNotificationsActivity.this, PermissionNotificationsDeniedActivity.class);
	        startActivity(intent);
	        // Finishing here means Back from the denied screen does not reopen this first prompt.
	        finish();
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setupPermission(PermissionType.NOTIFICATION_PERMISSIONS);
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
		// The root of activity_permission_notifications must be a PermissionNotificationsLayout,
		// or the cast throws.
		return (PermissionNotificationsLayout) View.inflate(PermissionNotificationsActivity.this, R.layout.activity_permission_notifications, null);
	}

	@Override
	protected void applyPermissionSource() {
		permissionHandler.setSource(notificationsSource);
	}
}
